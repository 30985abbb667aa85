/*
 * Checks the role report and payment path. Util.sdkUpdatePlayerInfo turns the game's role JSON
 * into createRole or updateRole calls on User. Util.pay builds the OrderInfo and GameRoleInfo that
 * Payment keeps, and each answer from the pay notifier returns to the JS as Platform.payCallback
 * with a resultCode.
 */
package com.drabero.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qqsyuc.Payment;
import com.qqsyuc.Platform;
import com.qqsyuc.Sdk;
import com.qqsyuc.entity.GameRoleInfo;
import com.qqsyuc.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void startApp() throws Exception {
        AppHost.start();
        // Clears the log so sdkLog sees only lines written by the test itself.
        ShadowLog.clear();
    }

    /**
     * Only reportType and playerLevel vary. Server 7, player 99 and the name "hero" show up in
     * each SDK log line.
     */
    private static JSONObject role(int reportType, int level) throws Exception {
        return new JSONObject().put("serverId", 7).put("serverName", "S7").put("userId", 5)
                .put("playerId", 99).put("playerName", "hero").put("playerLevel", level)
                .put("vipLevel", 2).put("fightPower", 1200).put("reportType", reportType)
                .put("sex", 1).put("gold", 300).put("createTime", "1700000000");
    }

    /**
     * Joins the SDK log lines, one per line with a newline at the end, then clears the log so the
     * next call sees only newer lines. An empty string means nothing was logged.
     */
    private static String sdkLog() {
        StringBuilder text = new StringBuilder();
        ShadowLog.getLogsForTag(Sdk.TAG).forEach(log -> text.append(log.msg).append('\n'));
        ShadowLog.clear();
        return text.toString();
    }

    @Test
    public void roleReportIsCreatedForType1UpdatedFor2And3AndNotReportedOtherwise() throws Exception {
        // role(1, 10) gives "createRole 7 99 hero 10". Types 2 and 3 give updateRole, and type 4
        // logs nothing.
        Util.sdkUpdatePlayerInfo(role(1, 10).toString());
        assertEquals("createRole 7 99 hero 10\n", sdkLog());
        Util.sdkUpdatePlayerInfo(role(2, 11).toString());
        assertEquals("updateRole 7 99 hero 11\n", sdkLog());
        Util.sdkUpdatePlayerInfo(role(3, 12).toString());
        assertEquals("updateRole 7 99 hero 12\n", sdkLog());
        Util.sdkUpdatePlayerInfo(role(4, 13).toString());
        assertEquals("", sdkLog());
    }

    @Test
    public void payAfterRoleReportSendsOrderAndRoleAndItsResultReachesJs() throws Exception {
        Util.sdkUpdatePlayerInfo(role(2, 10).toString());
        // This second report has no gold. The payer's level is later expected to be "10", not
        // "30", so this report must not replace the role kept from the first one.
        JSONObject missingGold = role(2, 30);
        missingGold.remove("gold");
        Util.sdkUpdatePlayerInfo(missingGold.toString());

        Util.pay(new JSONObject().put("orderId", "o1").put("userId", "5").put("price", 6)
                .put("itemId", "item9").put("productDesc", "60 gems").put("productName", "gems")
                .put("extraData", "a b&c").put("paySign", "sign").put("prepayId", "pre")
                .put("nonceStr", "n").put("timeStamp", "1700000001").toString());

        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("o1", order.getCpOrderID());
        assertEquals("gems", order.getGoodsName());
        assertEquals("60 gems", order.getGoodsDesc());
        assertEquals("item9", order.getGoodsID());
        // The game sends no count, so the order is expected to carry 1.
        assertEquals(1, order.getCount());
        assertEquals(6.0, order.getAmount(), 0);
        // extraData "a b&c" arrives form-encoded: the space becomes '+' and '&' becomes "%26".
        assertEquals("a+b%26c", order.getExtrasParams());
        GameRoleInfo payer = Payment.getInstance().getLastRoleInfo();
        assertEquals("7", payer.getServerID());
        assertEquals("S7", payer.getServerName());
        assertEquals("hero", payer.getGameRoleName());
        assertEquals("99", payer.getGameRoleID());
        assertEquals("10", payer.getGameRoleLevel());
        // Payment here answers every order at once through onFailed, so the first payCallback has
        // resultCode 1. The bill repeats the order fields the game sent.
        JSONObject bill = new JSONObject(Js.await("Platform.payCallback"));
        assertEquals("o1", bill.getString("orderId"));
        assertEquals("5", bill.getString("userId"));
        assertEquals(6.0, bill.getDouble("price"), 0);
        assertEquals("item9", bill.getString("itemId"));
        assertEquals("sign", bill.getString("paySign"));
        assertEquals("1700000001", bill.getString("timeStamp"));
        assertEquals(1, bill.getInt("resultCode"));

        ShadowLog.clear();
        // onSuccess must give resultCode 0 and onCancel -2. The log is cleared before each call so
        // Js.await reads the new line.
        Platform.getInstance().getPayNotifier().onSuccess("sdk1", "o1", "");
        assertEquals(0, new JSONObject(Js.await("Platform.payCallback")).getInt("resultCode"));
        ShadowLog.clear();
        Platform.getInstance().getPayNotifier().onCancel("o1");
        assertEquals(-2, new JSONObject(Js.await("Platform.payCallback")).getInt("resultCode"));
    }

    @Test
    public void payTextThatIsNotJsonReachesNeitherSdkNorJs() throws Exception {
        // Payment.pay logs every order, so an empty sdkLog shows the text never reached it.
        Util.pay("not json");

        assertEquals("", sdkLog());
        assertFalse(Js.ran("Platform.payCallback"));
    }
}
