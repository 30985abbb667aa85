/*
 * Billing stand-in for the channel SDK: no order is ever paid. It keeps the last order and role,
 * logs the order under Sdk.TAG and answers it unpaid through the pay notifier's onFailed.
 */
package com.qqsyuc;

import android.app.Activity;
import android.util.Log;

import com.qqsyuc.entity.GameRoleInfo;
import com.qqsyuc.entity.OrderInfo;

public class Payment {
    private static Payment instance;
    private OrderInfo lastOrder;
    private GameRoleInfo lastRoleInfo;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        lastOrder = orderInfo;
        lastRoleInfo = gameRoleInfo;
        Log.i(Sdk.TAG, "pay " + orderInfo.getCpOrderID() + " " + orderInfo.getGoodsName() + " "
                + orderInfo.getAmount());
        Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid: no billing here", "");
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public GameRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }
}
