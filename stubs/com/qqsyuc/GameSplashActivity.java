/*
 * Stand-in for the channel SDK's splash screen: it shows a full view in getBackgroundColor(), then
 * calls onSplashStop() once that has been shown.
 */
package com.qqsyuc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class GameSplashActivity extends Activity {

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View background = new View(this);
        background.setBackgroundColor(getBackgroundColor());
        setContentView(background);
        new Handler(getMainLooper()).post(this::onSplashStop);
    }
}
