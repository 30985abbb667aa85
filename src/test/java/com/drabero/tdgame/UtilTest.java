/*
 * Covers the other Util bridge calls against a started app: reward video, the channel calls with
 * no effect, the clipboard, the permission check, saving a picture to the gallery, vibration,
 * values from the manifest, and the JS log line. Results are read from Robolectric shadows and the
 * "drabero" log tag.
 */
package com.drabero.tdgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Vibrator;
import android.provider.MediaStore;

import com.qqsyuc.utility.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Set in startApp and used for system services and the shadow application.
     */
    private Activity activity;

    @Before
    public void startApp() throws Exception {
        activity = AppHost.start().get();
        ShadowLog.clear();
    }

    /**
     * Matches on the end of the message, so any prefix the logger adds does not matter.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("drabero").stream().anyMatch(log -> log.msg.endsWith(text));
    }

    @Test
    public void rewardVideoAnswersLoadFail() throws Exception {
        Util.openRewardVideo("{}");

        // ChannelModel always answers load fail, and the JS sees that as resultCode 3.
        assertEquals("{\"resultCode\":3}", Js.await("Platform.showVideoCallback"));
    }

    @Test
    public void bannerUpdateCheckAndEnterGameReachChannelModel() {
        Util.openBanner();
        Util.checkPlatformUpdate();
        Util.enterGame("{\"roleId\":99}");

        assertTrue(logged("openBanner: 本渠道无banner"));
        assertTrue(logged("checkPlatformUpdate: 本渠道无更新检查"));
        assertTrue(logged("enterGame: {\"roleId\":99}"));
    }

    @Test
    public void copyTblPutsTextOnClipboard() {
        // The clip must be plain text, and its first item must hold the exact string.
        Util.copyTBL("invite 123");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(clipboard.getPrimaryClipDescription().hasMimeType("text/plain"));
    }

    @Test
    public void permissionIsOneOnlyForGrantedWriteExternalStorage() {
        // Util takes the short name. Granting the full "android.permission.WRITE_EXTERNAL_STORAGE"
        // turns the answer from 0 to 1. CAMERA is never granted, so it stays 0.
        assertEquals(0, Util.checkIsGrandPermission("WRITE_EXTERNAL_STORAGE"));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals(1, Util.checkIsGrandPermission("WRITE_EXTERNAL_STORAGE"));
        assertEquals(0, Util.checkIsGrandPermission("CAMERA"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savePictureRewritesAsPngInsertsIntoGalleryAndSendsScan() throws Exception {
        File picture = new File(activity.getCacheDir(), "shot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // Text that is not JSON must change nothing and send no broadcast.
        Util.savePicture("not json");
        File text = new File(activity.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "keep".getBytes());
        // A file that is not an image keeps its contents ("keep"), and no scan broadcast is sent
        // for it.
        Util.savePicture(new JSONObject().put("fileName", "notes").put("filePath", text.getPath()).toString());
        assertEquals("keep", new String(Files.readAllBytes(text.toPath())));
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        // The JPEG is rewritten in place as PNG, so its first four bytes become 0x89 'P' 'N' 'G'.
        Util.savePicture(new JSONObject().put("fileName", "shot").put("filePath", picture.getPath()).toString());

        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(picture)) {
            in.read(head);
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().stream().anyMatch(
                insert -> insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + picture.getAbsolutePath(), scan.getData().toString());
    }

    @Test
    public void shakePhoneVibratesForMs() {
        // The argument is the vibration length in milliseconds.
        Util.shakePhone(300);

        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void appInfoAndShareIdsComeFromManifest() {
        // Version name 1.0.25 and code 25 come from the package info. The package, the game name
        // and the share ids come from the test manifest and its meta-data.
        assertEquals("1.0.25", Util.getVersionName());
        assertEquals(25, Util.getVersionCode());
        assertEquals("com.qqsy.btzz", Util.getPKGName());
        assertEquals("TD Game", Util.getGameName());
        assertEquals("YOUR_WX_APP_ID", Util.getWxAppId());
        assertEquals("YOUR_QQ_APP_ID", Util.getQqAppId());
        assertEquals("YOUR_QQ_APP_SECRET", Util.getQqSecret());
    }

    @Test
    public void channelIsQuicksdkAndChannelType() {
        // The channel name is "quicksdk_" followed by the channel type from AppConfig.
        assertEquals("quicksdk_" + AppConfig.getInstance().getChannelType(), Util.getChannel());
    }

    @Test
    public void printLogWritesJsLine() {
        // The text is logged under "drabero" with the prefix "[Javascript-Test-Print]=> ".
        Util.print_log("hello");

        assertTrue(logged("[Javascript-Test-Print]=> hello"));
    }
}
