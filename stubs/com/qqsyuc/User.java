/*
 * Stand-in for the channel SDK's account service: login signs in a local guest, made at that
 * moment, and the role reports are kept and logged under Sdk.TAG.
 */
package com.qqsyuc;

import android.app.Activity;
import android.util.Log;

import com.qqsyuc.entity.GameRoleInfo;
import com.qqsyuc.entity.UserInfo;

import java.util.UUID;

public class User {
    private static User instance;
    private GameRoleInfo gameRoleInfo;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(Long.toString(System.currentTimeMillis()));
        userInfo.setUserName("guest" + userInfo.getUID());
        userInfo.setToken(UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login " + userInfo.getUserName());
        Platform.getInstance().loginNotifier.onSuccess(userInfo);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        Log.i(Sdk.TAG, (isCreate ? "createRole " : "updateRole ") + gameRoleInfo.getServerID()
                + " " + gameRoleInfo.getGameRoleID() + " " + gameRoleInfo.getGameRoleName()
                + " " + gameRoleInfo.getGameRoleLevel());
    }
}
