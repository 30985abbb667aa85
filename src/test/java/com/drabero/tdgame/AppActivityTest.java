/*
 * Drives the activity through Robolectric. The tests cover the start-up state, the order in which
 * lifecycle events reach the SDK log, the exit dialog, and the removal of the welcome image.
 */
package com.drabero.tdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qqsyuc.Sdk;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Child 0 of the content view is the frame that holds the welcome image.
     */
    private static ViewGroup gameFrame(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    @Test
    public void startShowsWelcomeImageInitsSdkAndRunsSplash() throws Exception {
        Activity activity = AppHost.start().get();

        assertSame(activity, Util.context);
        assertTrue(gameFrame(activity).getChildAt(0) instanceof ImageView);
        // Init success is logged under the "drabero" tag. The splash counts as done once the
        // LifecycleMonitor log shows it DESTROYED, which AppHost does after the splash finishes.
        assertTrue(ShadowLog.getLogsForTag("drabero").stream().anyMatch(log -> log.msg.endsWith("初始化成功")));
        assertTrue(ShadowLog.getLogsForTag("LifecycleMonitor").stream().anyMatch(
                log -> log.msg.contains("SplashActivity") && log.msg.endsWith("DESTROYED")));
    }

    @Test
    public void lifecycleReachesSdk() throws Exception {
        ActivityController<? extends Activity> app = AppHost.start();
        // Clears the start-up logs, so only the calls below are compared.
        ShadowLog.clear();

        // Robolectric's restart() calls onRestart and then onStart, which is why the expected list
        // holds onRestart, onStart, onResume in that order.
        app.pause().stop().restart().resume().newIntent(new Intent("again"));
        shadowOf(app.get()).callOnActivityResult(7, Activity.RESULT_OK, null);
        app.pause().stop().destroy();

        // "onActivityResult 7 -1" comes from request code 7 and RESULT_OK, whose value is -1.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 7 -1", "onPause", "onStop", "onDestroy"),
                ShadowLog.getLogsForTag(Sdk.TAG).stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void exitGameAndBackShowTheGameExitDialogAndCancelStays() throws Exception {
        Activity activity = AppHost.start().get();

        Util.exitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog. Idling the main looper lets that dismissal run
        // before isShowing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Back must open a new dialog, not a different object than before, and must not finish the
        // activity.
        activity.onBackPressed();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(back != dialog && back.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gameInitOverRemovesWelcomeImage() throws Exception {
        Activity activity = AppHost.start().get();

        Util.gameInitOver();

        // A count of 0 shows the welcome image was the frame's only child.
        assertEquals(0, gameFrame(activity).getChildCount());
    }
}
