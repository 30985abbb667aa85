/*
 * Stand-in for the channel SDK's switch-account result listener.
 */
package com.qqsyuc.notifier;

import com.qqsyuc.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String message);
}
