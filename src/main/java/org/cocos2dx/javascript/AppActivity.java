/*
 * Adds a full-frame welcome image to the engine's frame in onCreate and keeps it until
 * removeWelcomeImage takes it out. Each lifecycle override runs the Cocos2dxActivity step first
 * and then passes the event to ChannelAction, so the channel sees each event after the engine has
 * handled it. Util.context points at this activity from onCreate on.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.drabero.tdgame.ChannelAction;
import com.drabero.tdgame.R;
import com.drabero.tdgame.Util;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets Util.context, shows the welcome image until the JS says the game is
 * ready, starts the channel SDK and hands every lifecycle call on to ChannelAction.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Kept so removeWelcomeImage can take the same view back out of mFrameLayout; null until
     * onCreate runs.
     */
    private ImageView welcomeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the engine's onCreate but before ChannelAction.initWithActivity, so it already
        // points at this activity when the channel starts.
        Util.context = this;
        welcomeImage = new ImageView(this);
        welcomeImage.setImageResource(R.drawable.welcome);
        // FIT_XY stretches the image over the whole frame and ignores its aspect ratio.
        welcomeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // mFrameLayout is made by super.onCreate, so this must stay after that call.
        mFrameLayout.addView(welcomeImage);
        ChannelAction.initWithActivity(this, mFrameLayout);
        // A logout reported by the channel reaches Util.exitLogin through this callback.
        ChannelAction.setExitLoginCallback(Util::exitLogin);
    }

    /**
     * Removing a view that is no longer in the frame does nothing, so a second call is harmless.
     */
    public void removeWelcomeImage() {
        mFrameLayout.removeView(welcomeImage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelAction.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelAction.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelAction.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelAction.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelAction.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelAction.onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; ChannelAction
        // decides what happens.
        ChannelAction.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelAction.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelAction.onActivityResult(requestCode, resultCode, data);
    }
}
