package com.drabero.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startShowsWelcomeImageInitsSdkAndRunsSplash() throws Exception {
        Activity activity = AppHost.start();

        assertSame(activity, Util.context);
        ViewGroup game = activity.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) game.getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof ImageView);
        assertTrue(logged("drabero", "初始化成功"));
        assertTrue(ShadowLog.getLogsForTag("LifecycleMonitor").stream().anyMatch(
                log -> log.msg.contains("SplashActivity") && log.msg.endsWith("DESTROYED")));
    }
}
