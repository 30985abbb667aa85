/*
 * Wraps the qqsyuc SDK in a single shared object that the game drives for init, login, role
 * reporting, payment, exit and activity lifecycle. initSdk(Activity, FrameLayout) must come first:
 * it stores the activity, opens the splash, registers the notifiers and starts SDK init. Every SDK
 * result arrives later through those notifiers, which answer through callbacks kept in fields by
 * login, pay and the two setters. Login is deferred when init has not finished, and the init
 * success notifier then starts it. Payment copies the role built by updatePlayerInfo, so a role
 * report must come before any pay call.
 */
package com.drabero.tdgame.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;

import com.qqsyuc.Payment;
import com.qqsyuc.Platform;
import com.qqsyuc.Sdk;
import com.qqsyuc.User;
import com.qqsyuc.entity.GameRoleInfo;
import com.qqsyuc.entity.OrderInfo;
import com.qqsyuc.entity.UserInfo;
import com.qqsyuc.notifier.ExitNotifier;
import com.qqsyuc.notifier.InitNotifier;
import com.qqsyuc.notifier.LoginNotifier;
import com.qqsyuc.notifier.LogoutNotifier;
import com.qqsyuc.notifier.PayNotifier;
import com.qqsyuc.notifier.SwitchAccountNotifier;
import com.qqsyuc.utility.AppConfig;
import com.drabero.config.DrabeRoConstant;
import com.drabero.pay.BillParams;
import com.drabero.pay.PayCallBack;
import com.drabero.util.XLog;
import com.drabero.util.DrabeRoCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *          快速接入这边回调会比较多
 * @ClassName: QuickInstance
 * @Package com.drabero.tdgame.quick
 * @Description: 快速SDK封装类
 */

public class QuickInstance {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static QuickInstance instance = null;
	private final static String TAG = "QuickInstance";
	private String mToken = "",mSsoid = "";
	private String mChannel = "quicksdk_";
	/**
	 * Stored by initSdk(Activity, FrameLayout); every SDK call in this class passes it, so nothing
	 * here works before that method runs.
	 */
	private static Activity mActivity;
	private static String mAppSecret = "";
	/**
	 * Static, so they outlive instances; set by login and the two setters and read only inside the
	 * notifiers.
	 */
	private static DrabeRoCallBack loginCallback, exitLoginCallback,
			switchAccountCallback;
	/**
	 * Set only by the init success notifier; login reads it to choose between starting login at
	 * once and leaving it to that notifier.
	 */
	private boolean mSdkInit = false;
	/**
	 * Starts null; updatePlayerInfo creates and refreshes it, and pay copies fields out of it.
	 */
	private GameRoleInfo mRoleInfo = null;
	private BillParams mBillParams;
	private PayCallBack mPayCallBack;
	public static QuickInstance getInstance() {
		if (instance == null) {
			instance = new QuickInstance();
		}
		return instance;
	}

	/**
	 * initSdk(Activity, FrameLayout) calls this before starting init, so the notifiers are in
	 * place when the init result comes back.
	 */
	private void initQkNotifiers() {
		Platform.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onFailed(String code, String message) {
				// Each failure starts a new init at once; no attempt count or delay is kept.
				XLog.e("初始化失败:" + code + " 0");
				// 初始化失败时重新初始化
				initSdk();
			}

			@Override
			public void onSuccess() {
				mSdkInit = true;

				XLog.e("初始化成功");
				// A non-null loginCallback means login was asked for before init finished, so that
				// pending login is started here.
				if (loginCallback != null)
					User.getInstance().login(mActivity);
			}

		})

		.setLoginNotifier(new LoginNotifier() {
			@Override
			public void onCancel() {
				XLog.e("取消登陆");
				// Cancel and failure both answer with an empty JSON object as the body.
				loginCallback.onResult(DrabeRoConstant.CODE_CANCEL, "{}");

			}

			@Override
			public void onFailed(String code, String message) {
				XLog.e("登陆失败:" + code);
				loginCallback.onResult(DrabeRoConstant.CODE_FAIL, "{}");
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null userInfo produces no callback at all.
				if (null != userInfo) {
					String content = "登陆成功\n\rUserID:  " + userInfo.getUID()
							+ "\n\rUserName:  " + userInfo.getUserName();

					XLog.e(content);
					// Builds a body such as
					// {"platformAccountID":"123","platformToken":"t","extraParam":"{\"userName\":\"bob\"}"};
					// extraParam holds a JSON string, not a nested object.
					try {
						JSONObject extra = new JSONObject();
						extra.put("userName", userInfo.getUserName());

						JSONObject json = new JSONObject();
						json.put("platformAccountID", userInfo.getUID());
						json.put("platformToken", userInfo.getToken());
						json.put("extraParam", extra.toString());
						loginCallback.onResult(DrabeRoConstant.CODE_SUCCESS, json.toString());
					} catch (JSONException e) {
						// On a JSONException the error is only printed and the login callback is
						// never called.
						e.printStackTrace();
					}

				}
			}
		}).setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onFailed(String code, String des) {
				// Logout failure is only logged; exitLoginCallback is not told.
				XLog.e("注销失败:" + code);
			}

			@Override
			public void onSuccess() {
				XLog.e("注销成功");
				// Called with CODE_SUCCESS and an empty body on every logout.
				exitLoginCallback.onResult(DrabeRoConstant.CODE_SUCCESS, "");
			}

		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onCancel() {
				// Cancel and failure of a switch are only logged; switchAccountCallback hears only
				// about success.
				XLog.e("取消切换账号");
			}

			@Override
			public void onFailed(String code, String des) {
				XLog.e("切换账号失败:" + code);
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				// Success sends the same body shape as login, but to switchAccountCallback.
				if (null != userInfo) {
					String content = "切换账号成功\n\rUserID:  " + userInfo.getUID()
							+ "\n\rUserName:  " + userInfo.getUserName();

					XLog.e(content);
					try {
						JSONObject extra = new JSONObject();
						extra.put("userName", userInfo.getUserName());

						JSONObject json = new JSONObject();
						json.put("platformAccountID", userInfo.getUID());
						json.put("platformToken", userInfo.getToken());
						json.put("extraParam", extra.toString());
						switchAccountCallback.onResult(DrabeRoConstant.CODE_SUCCESS, json.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		})
		.setPayNotifier(new PayNotifier() {
			// Every pay result hands back the BillParams saved by the latest pay call; the
			// cpOrderId passed in is only logged.
			@Override
			public void onCancel(String cpOrderId) {
				XLog.e("支付取消，cpOrderID:" + cpOrderId);
				mPayCallBack.onResult(DrabeRoConstant.CODE_PAY_CANCEL, mBillParams);

			}

			@Override
			public void onFailed(String cpOrderId, String message,
					String trace) {
				XLog.e("支付失败:pay failed,cpOrderID:" + cpOrderId + ",message:"
						+ message);
				// Failure reports the generic CODE_FAIL, while cancel uses CODE_PAY_CANCEL.
				mPayCallBack.onResult(DrabeRoConstant.CODE_FAIL, mBillParams);
			}

			@Override
			public void onSuccess(String sdkOrderId, String cpOrderID,
					String extrasParams) {
				XLog.e("支付成功，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderID);
				mPayCallBack.onResult(DrabeRoConstant.CODE_SUCCESS, mBillParams);

			}

		})
		.setExitNotifier(new ExitNotifier() {

			@Override
			public void onFailed(String code, String message) {
				XLog.e("退出失败：" + code);
			}

			@Override
			public void onSuccess() {


				// A confirmed exit ends the process: System.exit runs first, then killProcess on
				// this process's own pid.
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

    /**
     * Joins the fixed prefix with the configured channel type, so a type of 12 gives quicksdk_12.
     */
    public String getChannel(){
        return mChannel+ AppConfig.getInstance().getChannelType();
    }

	public void initSdk() {
		// Starts SDK init with fixed product credentials; the result is delivered to the init
		// notifier, which may call this again.
		Sdk.getInstance().init(mActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");

	}

	public void initSdk(Activity activity, FrameLayout frameLayout) {
		mActivity = activity;
		// The splash starts before the SDK is set up, and SplashActivity closes itself when the
		// SDK splash stops.
		activity.startActivity(new Intent(activity, SplashActivity.class));
		XLog.e("quick初始化");
        // Tells the platform the game is not in landscape.
        Platform.getInstance().setIsLandScape(false);
		initQkNotifiers();
		initSdk();
		Sdk.getInstance().onCreate(mActivity);
	}

	public void login(DrabeRoCallBack callBack) {
		XLog.e("quick开始登录SDK");
		// The callback is stored inside the posted Runnable, so it is set only once the UI thread
		// runs it, and the login starts there too.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loginCallback = callBack;
				// 未初始化完成时，由初始化成功回调发起登录
				if (mSdkInit)
					User.getInstance().login(mActivity);

			}
		});

	}

	public void loginFail() {

	}

	/**
	 * Like the lifecycle methods below, this only forwards to Sdk with the stored activity.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
	}

	/**
	 * Back press goes through the same exit flow as onQuit.
	 */
	public void onBackPressed() {
		onQuit();
	}

	public void onDestroy() {
		Sdk.getInstance().onDestroy(mActivity);
	}

	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	public void onPause() {
		Sdk.getInstance().onPause(mActivity);
	}

	public void onQuit() {
		// When the platform shows its own exit dialog, exit is called directly; otherwise a local
		// confirm dialog comes first, and only its positive button calls exit.
		if (Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(mActivity);
		}else {

            new AlertDialog.Builder(mActivity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 退出SDK
                            Sdk.getInstance().exit(mActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
	}

	public void onRestart() {
		Sdk.getInstance().onRestart(mActivity);
	}

	public void onResume() {
		Sdk.getInstance().onResume(mActivity);
	}

	public void onStart() {
		Sdk.getInstance().onStart(mActivity);
	}

	public void onStop() {
		Sdk.getInstance().onStop(mActivity);
	}

	/**
	 * 支付
	 */
	public void pay(BillParams billParams, PayCallBack payCallBack) {
		// Kept for the PayNotifier, which answers the pending order with them.
		mBillParams = billParams;
		// A later pay call replaces both, so any result that arrives afterwards is reported with
		// the newer bill and callback.
		mPayCallBack = payCallBack;

		XLog.e("pure支付开始:"+billParams.userId+":"+billParams.productName+" 自定义:"+billParams.extraData);

		// If encoding fails, the empty string stays and is sent as the extras; on success a=1&b=2
		// becomes a%3D1%26b%3D2.
		String encodedExtraData = "";
		try {
			encodedExtraData = URLEncoder.encode(billParams.extraData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Copies part of the role saved by updatePlayerInfo into a fresh object; mRoleInfo is null
		// until that method has run once.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(mRoleInfo.getServerID());
		gameRoleInfo.setServerName(mRoleInfo.getServerName());
		gameRoleInfo.setGameRoleName(mRoleInfo.getGameRoleName());
		gameRoleInfo.setGameRoleID(mRoleInfo.getGameRoleID());
		gameRoleInfo.setGameUserLevel(mRoleInfo.getGameRoleLevel());
		gameRoleInfo.setVipLevel(mRoleInfo.getVipLevel());
		gameRoleInfo.setGameBalance(mRoleInfo.getGameBalance());
		gameRoleInfo.setPartyName(mRoleInfo.getPartyName());
		gameRoleInfo.setRoleCreateTime(mRoleInfo.getRoleCreateTime());

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(billParams.orderId);// 订单号唯一
		orderInfo.setGoodsName(billParams.productName);
		orderInfo.setGoodsDesc(billParams.productDesc);
		// The count is fixed at 1 and the amount is billParams.price as given.
		orderInfo.setCount(1);
		orderInfo.setAmount(billParams.price);
		// 设置商品ID和经过url编码的自定义数据
		orderInfo.setGoodsID(billParams.itemId + "");
		orderInfo.setExtrasParams(encodedExtraData);
		// The outcome comes back later through the pay notifier, not from this call.
		Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
	}

	/**
	 * Read by the logout notifier on each successful logout.
	 */
	public void setExitLoginCallback(DrabeRoCallBack exitLoginCallback) {
		QuickInstance.exitLoginCallback = exitLoginCallback;
	}

	public void setSwitchAccountCallback(DrabeRoCallBack switchAccountCallback) {
		QuickInstance.switchAccountCallback = switchAccountCallback;
	}

    public void updatePlayerInfo(String data){
        try {
            // Every key below is required: a missing key or a value that cannot be read as the
            // asked type throws JSONException, which is printed and skips both the update and the
            // report.
            JSONObject jsonObject = new JSONObject(data);
            XLog.e("Samer updatePlayerInfo "+jsonObject);

            int serverID = jsonObject.getInt("serverId");
            String serverName = jsonObject.getString("serverName");
            int userID = jsonObject.getInt("userId");
            int roleId = jsonObject.getInt("playerId");
            String roleName = jsonObject.getString("playerName");
            int roleLevel = jsonObject.getInt("playerLevel");
            int vipLevel = jsonObject.getInt("vipLevel");
            int power = jsonObject.getInt("fightPower");
            int type = jsonObject.getInt("reportType");
            int sex = jsonObject.getInt("sex");
            int gold = jsonObject.getInt("gold");//账户余额
            String createTime =  jsonObject.getString("createTime");


            // Created once and then changed in place, so pay always copies the latest report.
            if(mRoleInfo == null)mRoleInfo = new GameRoleInfo();

            mRoleInfo.setServerID(serverID+"");
            mRoleInfo.setServerName(serverName);
            mRoleInfo.setGameRoleName(roleName);
            mRoleInfo.setGameRoleID(roleId+"");
            mRoleInfo.setGameUserLevel(roleLevel+"");
            mRoleInfo.setVipLevel(vipLevel+"");
            mRoleInfo.setGameBalance(gold+"");
            mRoleInfo.setPartyName("");
            mRoleInfo.setRoleCreateTime(createTime);
            mRoleInfo.setPartyId("");//公会ID
            // sex 1 maps to 男 and any other value maps to 女.
            mRoleInfo.setGameRoleGender(sex==1?"男":"女");
            mRoleInfo.setGameRolePower(power+"");
            mRoleInfo.setPartyRoleId(roleId+"");
            mRoleInfo.setPartyRoleName("");
            mRoleInfo.setProfessionId("1");
            mRoleInfo.setProfession("");
            mRoleInfo.setFriendlist("无");



            // 1 上报为创建角色，2、3 上报为更新角色
            switch (type){
                case 1:
                    // true marks a newly created role, while types 2 and 3 send false.
                    User.getInstance().setGameRoleInfo(mActivity,mRoleInfo,true);
                    break;
                case 2:
                    User.getInstance().setGameRoleInfo(mActivity,mRoleInfo,false);
                    break;
                case 3:
                    User.getInstance().setGameRoleInfo(mActivity,mRoleInfo,false);
                    break;
                // Other reportType values still update mRoleInfo above but send nothing to the
                // SDK.
                default:
                    //什么都不做
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
