/*
 * A static facade that sends each lifecycle, login, callback-registration, player-report and
 * payment call unchanged to the QuickInstance singleton. It adds no state of its own, and its only
 * logic is the Activity cast in initWithActivity and the constant result of onQuit. Lifecycle
 * methods are meant to be called from the matching Activity callbacks so the singleton sees the
 * same order of events.
 */
package com.drabero.tdgame;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.drabero.ChannelModel;
import com.drabero.pay.BillParams;
import com.drabero.pay.PayCallBack;
import com.drabero.tdgame.quick.QuickInstance;
import com.drabero.util.DrabeRoCallBack;

import org.cocos2dx.javascript.AppActivity;

public class ChannelAction extends ChannelModel {
	// 获取渠道类型
	public static String getChannel() {
		return QuickInstance.getInstance().getChannel();
	}

	// 游戏初始化
	public static void initWithActivity(final Activity pActivity, FrameLayout layout) {
		final AppActivity activity = (AppActivity)pActivity;
		// The Activity passed in, not the cast copy, and the layout are handed on as they are.
		QuickInstance.getInstance().initSdk(pActivity, layout);
	}

	// 游戏切入后台时调用
	public static void onPause() {
		QuickInstance.getInstance().onPause();
	}

	// 游戏切入前台时调用
	public static void onResume() {
		QuickInstance.getInstance().onResume();
	}

	// 生命周期
	public static void onStart() {
		QuickInstance.getInstance().onStart();
	}

	public static void onRestart() {
		QuickInstance.getInstance().onRestart();
	}

	public static void onNewIntent(Intent intent) {
		QuickInstance.getInstance().onNewIntent(intent);
	}

	public static void onStop() {
		QuickInstance.getInstance().onStop();
	}

	public static void onBackPressed() {
		QuickInstance.getInstance().onBackPressed();
	}

	// 游戏退出时调用
	public static void onDestroy() {
		QuickInstance.getInstance().onDestroy();
	}

	// 返回时调用
	// SDK result callback
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		// All three values are passed through without filtering by requestCode.
		QuickInstance.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	// 用户登录
	public static void login(DrabeRoCallBack callback) {
		QuickInstance.getInstance().login(callback);
	}

	/**
	 * Registers the handler that receives logout results; it stays in effect until it is set
	 * again.
	 */
	public static void setExitLoginCallback(DrabeRoCallBack callback) {
		QuickInstance.getInstance().setExitLoginCallback(callback);
	}

	/**
	 * Registers the handler for account-switch results; Util.sdkAccountLogin sets it again on each
	 * login.
	 */
	public static void setSwitchAccountCallback(DrabeRoCallBack callback) {
		QuickInstance.getInstance().setSwitchAccountCallback(callback);
	}

	// 角色数据上报
	public static void updatePlayerInfo(String info) {
		QuickInstance.getInstance().updatePlayerInfo(info);
	}

	// 游戏充值
	public static void pay(BillParams bill, PayCallBack callBack) {
		// The callback is the only path by which the result reaches the caller; nothing is
		// returned here.
		QuickInstance.getInstance().pay(bill, callBack);
	}

	// 退出游戏
	public static boolean onQuit() {
		// Forwards the quit request and then reports true regardless of what the quit flow does or
		// decides.
		QuickInstance.getInstance().onQuit();
        return true;
	}
}
