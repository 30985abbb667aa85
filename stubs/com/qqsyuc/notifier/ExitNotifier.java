/*
 * Stand-in for the channel SDK's exit result listener.
 */
package com.qqsyuc.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
