package com.drabero;

import com.drabero.config.DrabeRoConstant;
import com.drabero.util.DrabeRoCallBack;
import com.drabero.util.XLog;

/**
 * Base of the channel fronts, for the ad, update and enter-game calls that a channel may offer.
 * This channel has no ad network, update service or enter-game report: the calls log what was
 * asked, and no reward video can load.
 */
public class ChannelModel {

	public static void checkPlatformUpdate() {
		XLog.e("checkPlatformUpdate: 本渠道无更新检查");
	}

	public static void enterGame(String gameRole) {
		XLog.e("enterGame: " + gameRole);
	}

	public static void openBanner() {
		XLog.e("openBanner: 本渠道无banner");
	}

	public static void openRewardVideo(String json, DrabeRoCallBack callBack) {
		XLog.e("openRewardVideo: " + json);
		callBack.onResult(DrabeRoConstant.CODE_LOAD_FAIL, "{}");
	}
}
