/*
 * Application class that only runs the base SDK application's own startup.
 */
package com.drabero.tdgame.quick;

public class GameApplication extends com.qqsyuc.GameApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
