/*
 * Splash screen on a white background that closes itself once the SDK splash stops.
 */
package com.drabero.tdgame.quick;

import android.graphics.Color;

import com.qqsyuc.GameSplashActivity;

public class SplashActivity extends GameSplashActivity{


	@Override
	public void onSplashStop() {
		finish();
	}

	@Override
	public int getBackgroundColor() {

		return Color.WHITE;
	}

}
