/*
 * Checks what the account notifiers turn into on the JS side. Each test starts the app again
 * through AppHost, and the JS calls are read from the bridge log with Js.await.
 */
package com.drabero.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qqsyuc.Platform;
import com.qqsyuc.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startApp() throws Exception {
        AppHost.start();
    }

    @Test
    public void loginGivesLoginSuccessAndSdkCancelOrFailureGivesLoginFail() throws Exception {
        // Login signs in a guest whose user name is "guest" plus the UID, so the name contains
        // platformAccountID (see the check below).
        Util.sdkAccountLogin("");
        JSONObject account = new JSONObject(Js.await("Platform.loginSuccess"));
        assertFalse(account.getString("platformAccountID").isEmpty());
        assertFalse(account.getString("platformToken").isEmpty());
        String userName = new JSONObject(account.getString("extraParam")).getString("userName");
        assertTrue(userName.contains(account.getString("platformAccountID")));

        Platform.getInstance().getLoginNotifier().onCancel();
        assertEquals("{}", Js.await("Platform.loginFail"));
        // Clearing the log stops Js.await from returning the loginFail line left by the cancel.
        ShadowLog.clear();
        Platform.getInstance().getLoginNotifier().onFailed("-1", "network");
        assertEquals("{}", Js.await("Platform.loginFail"));
    }

    @Test
    public void switchAccountAfterLoginGivesLoginSwitchAccount() throws Exception {
        // Logs in first, so the switch below happens on a signed-in session.
        Util.sdkAccountLogin("");
        Js.await("Platform.loginSuccess");
        UserInfo other = new UserInfo();
        other.setUID("42");
        other.setUserName("other");
        other.setToken("t42");

        Platform.getInstance().getSwitchAccountNotifier().onSuccess(other);

        JSONObject account = new JSONObject(Js.await("Platform.loginSwitchAccount"));
        assertEquals("42", account.getString("platformAccountID"));
        assertEquals("t42", account.getString("platformToken"));
        assertEquals("{\"userName\":\"other\"}", account.getString("extraParam"));
        // With the log cleared, any loginSwitchAccount line after this point could only come from
        // the call below, which must send nothing to the JS.
        ShadowLog.clear();
        Util.loginSwitchAccount(1, "{}");
        assertFalse(Js.ran("Platform.loginSwitchAccount"));
    }

    @Test
    public void logoutGivesExitLogin() throws Exception {
        // No login happens first; exitLogin must still reach the JS, with an empty argument.
        Platform.getInstance().getLogoutNotifier().onSuccess();

        assertEquals("", Js.await("Platform.exitLogin"));
    }
}
