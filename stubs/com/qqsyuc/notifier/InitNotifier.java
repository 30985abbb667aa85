/*
 * Stand-in for the channel SDK's init result listener.
 */
package com.qqsyuc.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
