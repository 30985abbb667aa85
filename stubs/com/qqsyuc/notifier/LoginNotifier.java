/*
 * Stand-in for the channel SDK's login result listener.
 */
package com.qqsyuc.notifier;

import com.qqsyuc.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String message);
}
