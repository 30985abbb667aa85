/*
 * Stand-in for the channel SDK's logout result listener.
 */
package com.qqsyuc.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
