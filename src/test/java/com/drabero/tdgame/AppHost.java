package com.drabero.tdgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Android host's part, played by Robolectric: launches the manifest's launcher activity
 * through create, start and resume, then runs the activity that it starts (the SDK's splash)
 * until it finishes.
 * As a run, `mvn test -Dtest=AppHost`, it starts the app and its log shows on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        ActivityController<? extends Activity> app = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(Class.forName(
                started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy();
        }
        return app;
    }

    @Test
    public void run() throws ClassNotFoundException {
        start();
    }
}
