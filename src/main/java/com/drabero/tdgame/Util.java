/*
 * Static bridge between the cocos game and the channel layer. Each method forwards a request to
 * ChannelAction or ChannelModel, reads package or manifest data, or does a device task such as
 * clipboard, vibration or saving a picture. Results go back by building JavaScript call text and
 * running it with Cocos2dxJavascriptJavaBridge.evalString inside runOnGLThread, so script code
 * runs on the cocos thread and not on the UI or SDK thread that delivered the callback. Most
 * methods read the shared static context, which must be set to an Activity before they are called.
 * Payment goes pay, ChannelAction.pay, payCallback, Platform.payCallback; login goes
 * sdkAccountLogin, timer, loginCallback, Platform.loginSuccess or loginFail.
 */
package com.drabero.tdgame;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;

import com.drabero.ChannelModel;
import com.drabero.config.DrabeRoConstant;
import com.drabero.pay.BillParams;
import com.drabero.pay.PayCallBack;
import com.drabero.util.PackageUtil;
import com.drabero.util.Tools;
import com.drabero.util.XLog;
import com.drabero.util.DrabeRoCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    static Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
            }
        };
    };
    /**
     * The Activity the helpers work through. The GL-thread callbacks cast it to Cocos2dxActivity
     * and gameInitOver casts it to AppActivity, so it must be an instance of those classes.
     */
    public static Activity context;

    public static String TAG = "Util";

    /**
     * Returns 1 only when the argument is exactly the short name "WRITE_EXTERNAL_STORAGE" and that
     * permission is granted. Otherwise it returns 0. For example, passing the full
     * "android.permission.WRITE_EXTERNAL_STORAGE" string takes the else branch and gives 0.
     * checkSelfPermission needs API 23, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int checkIsGrandPermission(String permission) {
        XLog.e("Tomas 检查是否开启了权限"+permission);
        int granted = 0;
        if("WRITE_EXTERNAL_STORAGE".equals(permission)){
            int permissionCode= context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            XLog.e("Tomas 开启状态 " + permissionCode);
            if(permissionCode == PackageManager.PERMISSION_GRANTED){
                granted = 1;
            }
        } else {
            XLog.e("Tomas 未找到此权限");
        }
        return granted;
    }

    public static void checkPlatformUpdate() {
        XLog.e("调用平台检查更新接口");
        ChannelModel.checkPlatformUpdate();
    }

    /**
     * Replaces whatever is on the clipboard with str as plain text with a null label.
     */
    public static void copyTBL(String str)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboard.setPrimaryClip(ClipData.newPlainText(null, str));
    }

    // 进入游戏上报
    public static void enterGame(final String gameRole) {
        ChannelModel.enterGame(gameRole);
    }

    // 显示banner
    public static void openBanner() {
        // The banner call is posted to the UI thread, so it runs later and this method returns at
        // once.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelModel.openBanner();
            }
        });
    }
    // 弹出退出界面
    public static void exitGame() {
        XLog.e("安卓点击返回键");
        // The catch covers only failures while posting the Runnable; an exception thrown inside
        // onQuit happens later on the UI thread and is not caught here.
        try {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChannelAction.onQuit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //    视频广告
    public static void openRewardVideo(final String json) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelModel.openRewardVideo(json, new DrabeRoCallBack() {
                    @Override
                    public void onResult(final int resultCode, final String strJson) {
                        try {
                            final JSONObject object = new JSONObject();
                            object.put("resultCode", resultCode);
                            ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                                @Override   //	在cocos的线程中执行
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString(
                                            "Platform.showVideoCallback(" + object.toString() + ")");
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static void gameInitOver() {
        // Removing the welcome image touches views, so it is posted to the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AppActivity) context).removeWelcomeImage();
            }
        });
    }

    //接口打印log
    public static void print_log(String msg) {
        XLog.e("[Javascript-Test-Print]=> " + msg);
    }

    public static void sdkAccountSwitch(int openid, int accessToken, int payToken) {

    }

    /**
     * Both arguments are ignored; every call runs Platform.exitLogin() with no data on the GL
     * thread.
     */
    public static void exitLogin(int resultCode, String strJson) {
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
//			在cocos的线程中执行
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Platform.exitLogin()");
            }
        });
    }
    // 保存图片并通知图库
    public static void savePicture(String strJson) {
        // strJson must contain fileName and filePath. The image at filePath is decoded and written
        // back to the same path as a PNG at quality 100, then added to the gallery under fileName.
        // A file that does not decode as an image is left as it is.
        XLog.e("Tomas savePicture"+strJson);
        try {
            Bitmap bmp;
            // Malformed strJson throws JSONException, which the outer catch logs, so nothing is
            // decoded or saved.
            JSONObject pictureInfo =new JSONObject(strJson);
            String fileName=Tools.getJsonString(pictureInfo,"fileName");
            String filePath=Tools.getJsonString(pictureInfo,"filePath");
            bmp = BitmapFactory.decodeFile(filePath);
            if(bmp == null){
                return;
            }

            File picture = new File(filePath);

            // Opening the stream truncates the file at filePath, and the decoded bitmap is then
            // written back as PNG. Try-with-resources closes the stream even when compress or
            // flush throws.
            try (FileOutputStream fos = new FileOutputStream(picture)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 其次把文件插入到系统图库
            try {
                // insertImage copies the file into MediaStore with fileName as its title and no
                // description; its FileNotFoundException is what the catch below handles.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        picture.getAbsolutePath(), fileName, null);
                XLog.e("Tomas getAbsolutePath"+picture.getAbsolutePath());
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picture)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }
    public static void loginSwitchAccount(final int resultCode, final String strJson) {
        XLog.e("切换账号回调:"+resultCode);
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
//			在cocos的线程中执行
            public void run() {
                // Only CODE_SUCCESS is forwarded to JS; other codes are just logged.
                if (resultCode==DrabeRoConstant.CODE_SUCCESS) {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.loginSwitchAccount(" + strJson + ")");
                }
            }
        });
    }

    //    支付回调方法
    public static void payCallback(final int resultCode, final BillParams billParams) {
        try {
            final JSONObject billJson = new JSONObject();
            billJson.put("orderId",billParams.orderId);
            billJson.put("userId", billParams.userId);
            billJson.put("price", billParams.price);
            billJson.put("itemId", billParams.itemId);
            billJson.put("productDesc", billParams.productDesc);
            billJson.put("productName", billParams.productName);


            billJson.put("paySign", billParams.paySign);
            billJson.put("prepayId", billParams.prepayId);
            billJson.put("nonceStr", billParams.nonceStr);
            billJson.put("timeStamp", billParams.timeStamp);
            billJson.put("resultCode", resultCode);
            ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.payCallback(" + billJson.toString() + ")");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //    游戏充值
    public static void pay( String json) {
        XLog.e("主包购买："+json);
        try {
            JSONObject order = new JSONObject(json);
            final BillParams bill=new BillParams();
            System.out.println(order);
            bill.orderId = Tools.getJsonString(order, "orderId");
            bill.userId = Tools.getJsonString(order, "userId");
            bill.price = Tools.getJsonFloat(order, "price");
            bill.itemId = Tools.getJsonString(order, "itemId");
            bill.productDesc =Tools.getJsonString(order, "productDesc");
            bill.productName = Tools.getJsonString(order, "productName");
            bill.extraData =Tools.getJsonString(order, "extraData");
            bill.paySign = Tools.getJsonString(order, "paySign");
            bill.prepayId = Tools.getJsonString(order, "prepayId");
            bill.nonceStr =Tools.getJsonString(order, "nonceStr");
            bill.timeStamp = Tools.getJsonString(order, "timeStamp");
            XLog.e("订单信息："+bill.orderId);

            System.out.println(bill);
            // Each result, success or not, is turned back into a script call through payCallback.
            ChannelAction.pay(bill, new PayCallBack() {
                @Override
                public void onResult(int resultCode, BillParams billParams) {
                    XLog.e("当前支付结果:" + resultCode);
                    payCallback(resultCode, billParams);
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    //游戏登录
    public static void sdkAccountLogin(String params) {
        // Each call registers a fresh login callback before starting the login.
        ChannelAction.login(new DrabeRoCallBack() {
            @Override
            public void onResult(final int resultCode, final String strJson) {
                // Each login result starts a new Timer and runs loginCallback once, 100 ms later,
                // on that timer's thread, then cancels the timer so its thread ends. loginCallback then
                // posts to the cocos thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        XLog.e("登录成功回调1");
                        loginCallback(resultCode,strJson);
                        timer.cancel();
                        return;
                    }
                },100);
            }
        });

        // Switch-account results go to loginSwitchAccount, which forwards only successes to
        // script.
        ChannelAction.setSwitchAccountCallback(new DrabeRoCallBack() {
            @Override
            public void onResult(final int resultCode, final String strJson) {
                loginSwitchAccount(resultCode,strJson);
            }
        });
    }

    //将登录回调返回给JS
    public static void loginCallback(final int resultCode, final String strJson) {
        XLog.e("2登录回调:"+resultCode);
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
//			在cocos的线程中执行
            public void run() {
                // CODE_SUCCESS calls loginSuccess and any other code calls loginFail. In both cases
                // strJson is passed as a JS literal.
                if (resultCode==DrabeRoConstant.CODE_SUCCESS) {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.loginSuccess(" + strJson + ")");
                }else {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.loginFail(" + strJson + ")");
                }
            }
        });
    }
    //分享
    public static void sdkShare(String gaid, int accessToken, int payToken) {

    }
    /**
     * info is passed through unchanged as the player report.
     */
    public static void sdkUpdatePlayerInfo(String info) {
        ChannelAction.updatePlayerInfo(info);
    }

    public static void shakePhone(int time) {
        Vibrator vib = (Vibrator) context.getSystemService(Activity.VIBRATOR_SERVICE);
        // time is taken as milliseconds; the int is widened to the long that vibrate expects.
        vib.vibrate(time);//震动时长
    }
    public static void getRegInfo() {
        int versionCode = PackageUtil.getVersionCode(context);
        String version = PackageUtil.getVersionName(context);
    }
    public static String getVersionName() {
        return PackageUtil.getVersionName(context);
    }

    // 获取游戏包名
    public static Object getPKGName() {
        return context.getPackageName();
    }

    public static int getVersionCode() {
        return PackageUtil.getVersionCode(context);
    }

    public static int getWXCanShow() {
        // Returns the constant 1 without checking configuration or installed apps.
        return 1;
    }
    public static String getWxAppId() {
        // Reads the wxAppId entry from the application's manifest metadata.
        return PackageUtil.getAppMetadata(context, "wxAppId");
    }

    public static int getQQCanShow() {
        // Returns the constant 1 without any check, like getWXCanShow.
        return 1;
    }
    public static String getQqAppId() {
        // Drops the first two characters of the metadata value, so "ab123" would come back as
        // "123".
        return PackageUtil.getAppMetadata(context, "qqAppId").substring(2);
    }

    // 获取qq密匙
    public static String getQqSecret() {
        // Reads the qqAppSecret entry from manifest metadata as it is stored.
        return PackageUtil.getAppMetadata(context, "qqAppSecret");
    }

    public static String getGameName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            // Looks up this app's own ApplicationInfo with no extra flags; the label read below is
            // the name shown to users.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    public static String getChannel() {
        // The channel id comes from the singleton through ChannelAction; it is logged and then
        // returned unchanged.
        String strCid = ChannelAction.getChannel();
        XLog.e("安卓当前渠道号为:"+strCid);
        return strCid;
    }

}
