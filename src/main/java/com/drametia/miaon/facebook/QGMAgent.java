/*
 * Bridges a Unity game to the QuickGameManager SDK. Unity calls public methods on the instance
 * that onCreate registers, and most of them store any role or order data in fields, then post an
 * action code to mHandler, which calls the SDK with the stored activity. The handler reads
 * whatever those fields hold when it runs, so the last stored role or order wins. SDK results
 * arrive through the inner callback classes, which report to Unity as colon-separated strings sent
 * to a configurable object and method. onCreate must run first: it sets the static instance and
 * activity, reads the product keys and initializes the SDK.
 */
package com.drametia.miaon.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.drametia.miaon.push.LogMan;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class QGMAgent { 

    /**
     * Action codes carried in Message.what from SendHandlerMsg to mHandler; they must stay
     * distinct because the handler picks its branch by comparing against each in one if-else
     * chain.
     */
    public static final int ACTION_LOGIN = 100;
    public static final int ACTION_SUBMIT_EXTENT_DATA = 101;
    public static final int ACTION_SWITCH_ACCOUNT = 102;
    public static final int ACTION_EXIT_GAME = 103;
    public static final int ACTION_USER_CENTER = 104;
    public static final int ACTION_ANTI = 105;
    public static final int ACTION_OTHER = 106;
    public static final int ACTION_LOGOUT = 107;
    public static final int ACTION_CREATE_FLOW_VIEW = 108;
    public static final int ACTION_SHARE = 109;
    public static final int ACTION_INIT_GAEA_CONFIG = 110;
    public static final int ACTION_SHOW_TOAST = 111;
    public static final int ACTION_PAY = 112;
    public static final int ACTION_REMOVE_FLOW_VIEW = 113;
    public static final int ACTION_ENTER_USERCENTER = 114;

    /**
     * Filled from QuickGameManager.getInstance in onCreate and null before that, which the
     * lifecycle forwarders and several getters check.
     */
    private QuickGameManager sdkInstance = null;

    /**
     * Both keys are read from meta-data in onCreate with their first two characters removed;
     * QGProductKey is also sent to Unity as the appId field of a successful login.
     */
    private String QGProductKey;
    private String AdProductKey;
    /**
     * Target object and method for every UnitySendMessage call; these defaults hold until
     * InitCallBackFuncInfo replaces them.
     */
    private String CALL_BACK_FUNC_NAME = "HJResultCallBack";
    private String OBJECT_RECEIVE_RESULT = "MainCamera";
    /**
     * Latest role strings from UpdateRoleInfo, read by the role-update and share branches of
     * mHandler.
     */
    private QGMRoleInfo mQGMRoleInfo;
    /**
     * SDK role object built by the role-update branch; the pay branch refuses to run while it is
     * null, so a role must be submitted before paying.
     */
    private QGRoleInfo _CACHE_RoleInfo;
    /**
     * Pending order from PayByOrderInfo, replaced by each call.
     */
    private QGMOrderInfo mQGMOrderInfo;
    private String HJ_FALSE = "FALSE";
    private String HJ_TRUE = "TRUE";

    /**
     * Set by onCreate, so Inst returns null before the first onCreate and the most recently
     * created agent afterwards.
     */
    private static QGMAgent inst;
    /**
     * Activity used for every SDK call, toast and UI-thread hop; only onCreate sets it, and the
     * activity arguments of the lifecycle methods don't replace it.
     */
    private static Activity currentActivity;

    public QGMAgent() {
    }

    /**
     * Returns the role cached by the last handled role update, or null if none has been handled.
     */
    public QGRoleInfo GetRoleInfo() {
        return _CACHE_RoleInfo;
    }
    /**
     * Asks the SDK for the current user on each call instead of keeping a copy.
     */
    public QGUserData GetUserData() {
        return sdkInstance.getUser();
    }
    public static QGMAgent Inst() {
        return inst;
    }

    /**
     * Activity.onCreate 处理
     * @param currentActivity
     */
    public void onCreate(Activity currentActivity) {

        // Registered before the SDK setup, so Inst returns this object even if the meta-data
        // lookup below throws.
        inst = this;

        QGMAgent.currentActivity = currentActivity;
        // One callback object receives init, login and logout results for this agent.
        SampleSDKCallback sdkCallback = new SampleSDKCallback();
        sdkInstance = QuickGameManager.getInstance();

        // If the package lookup throws, init is skipped, but the bind callback and the SDK
        // onCreate below still run.
        try {
            ApplicationInfo appInfo = currentActivity.getApplicationContext().getPackageManager().
                    getApplicationInfo(currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            //quickgame sdk 需要的key
            // The first two characters are dropped: "ab1234" becomes "1234".
            QGProductKey = appInfo.metaData.getString("com.torrora.productcode").substring(2);

            // 广告的SDK的key
            AdProductKey = appInfo.metaData.getString("com.ad.productcode").substring(2);

            // Init results arrive later through SampleSDKCallback.onInitFinished.
            sdkInstance.init(currentActivity, QGProductKey, AdProductKey, sdkCallback);
            LogMan.DebugMsg(String.format("QKAgent QGProductCode: %s  AdProductCode: %s ", QGProductKey, AdProductKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Bind changes reach Unity through SampleQGUserBindCallback from here on.
        sdkInstance.setUserBindCallback(new SampleQGUserBindCallback());

        //sdk需要 activity生名周期
        sdkInstance.onCreate(currentActivity);

    }

    /**
     * Unity三方对QGMAgent 的操作
     */

    public void Login() {
        // Only queues the action; the SDK login runs when mHandler handles it, and the outcome
        // returns through onLoginFinished.
        SendHandlerMsg(ACTION_LOGIN);
    }

    public void LogOut() {
        SendHandlerMsg(ACTION_LOGOUT);
    }

    public void SubmitExtendData(String actionType, String roleName, String rolrID, String zoneName, String zoneId, String roleLevel, String vipLevel, String roleBalance, String rolePartyName) {
    }

    public void Share() {
        SendHandlerMsg(ACTION_SHARE);
    }

    /**
     * The handler treats a switch the same as a fresh login call.
     */
    public void SwitchAccount() {
        SendHandlerMsg(ACTION_SWITCH_ACCOUNT);
    }

    public void enterUserCenter() {
        SendHandlerMsg(ACTION_ENTER_USERCENTER);
    }

    /**
     * The handler finishes the current activity rather than calling the SDK.
     */
    public void ExitGame() {
        SendHandlerMsg(ACTION_EXIT_GAME);
    }

    public void AntiAddictionQuery() {
        SendHandlerMsg(ACTION_ANTI);
    }

    public void Other() {
        SendHandlerMsg(ACTION_OTHER);
    }


    public void Pay(String productID, String uid, String orderID, String notifyID, String price, String msg, String callbackMsg, String url, String productName, String currencyUnit) {

    }

    public void PayByOrderInfo(String orderSubject, String productOrderId, String extrasParams, String payParam, String goodsId, String suggestCurrency, String amount) {
        // An empty productOrderId is replaced by a random UUID with its four dashes removed,
        // giving 32 hex characters; for example 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123e4567e89b12d3a456426614174000.
        String newOrderNo = productOrderId;
        if (productOrderId.length() <= 0) {
             newOrderNo = UUID.randomUUID().toString().replace("-", "");
        }
        // Stored before the message is posted, so a second call before the handler runs makes both
        // pay messages use the later order.
        mQGMOrderInfo = new QGMOrderInfo(orderSubject, newOrderNo, extrasParams, payParam, goodsId, suggestCurrency, amount);
        SendHandlerMsg(ACTION_PAY);
    }

    public void UpdateRoleInfo(String actionType, String roleName, String roleId, String serverName, String vipLevel, String roleLevel, String serverId, String roleBalance, String rolePartyName) {
        // actionType travels with the role; only the exact value createRole later tells the SDK
        // this is a new role.
        mQGMRoleInfo = new QGMRoleInfo(actionType, roleName, roleId, serverName, vipLevel, roleLevel, serverId, roleBalance, rolePartyName);
        SendHandlerMsg(ACTION_SUBMIT_EXTENT_DATA);
    }

    /**
     * Activity生命周期
     */
    public void onStart(Activity currentActivity) {
        // Lifecycle calls are forwarded only once onCreate has fetched the SDK instance.
        if (sdkInstance != null) {
            sdkInstance.onStart(currentActivity);
        }
    }
    public void onRestart(Activity currentActivity) {

    }
    public void onResume(Activity currentActivity) {
        if (sdkInstance != null) {
            sdkInstance.onResume(currentActivity);
        }
    }
    public void onPause(Activity currentActivity) {
        if (sdkInstance != null) {
            sdkInstance.onPause(currentActivity);
        }
    }
    public void onStop(Activity currentActivity) {
        if (sdkInstance != null) {
            sdkInstance.onStop(currentActivity);
        }
    }
    public void onSaveInstanceState(Bundle outState) {

    }
    public void onDestroy(Activity currentActivity) {
        if (sdkInstance != null) {
            sdkInstance.onDestroy(currentActivity);
        }
    }
    public void onConfigurationChanged(Activity currentActivity) {

    }
    /**
     * Only the request code, result code and intent are passed to the SDK.
     */
    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        if (sdkInstance != null) {
            sdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sdkInstance != null) {
            try {
                // Any exception from the SDK is caught and dropped, so this method always returns
                // normally.
                sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 创建悬浮窗口
     */
    public void CreateFlowView() {

        // 显示
        SendHandlerMsg(ACTION_CREATE_FLOW_VIEW);
    }

    public void RemoveFlowView(){
        // 隐藏
        SendHandlerMsg(ACTION_REMOVE_FLOW_VIEW);
    }

    /**
     * 获取渠道号
     */
    public String GetChannel() {
        // Returns an empty string instead of null before onCreate.
        if (sdkInstance != null)  {
            return sdkInstance.getChannelId();
        }
        return "";
    }

    public void freeLogin() {
        // Calls the SDK directly on the caller's thread instead of going through mHandler.
        sdkInstance.freeLogin(currentActivity);
    }

    public String getUser() {
        // Gives the SDK user's toString text, or an empty string when the SDK has no user.
        QGUserData userData = sdkInstance.getUser();
        if (userData == null)  {
            return "";
        }
        return userData.toString();
    }

    public String getCountryInfo() {
        return sdkInstance == null ? "" : sdkInstance.getCountryInfo();
    }

    public String getUserBindInfo() {
        QGUserBindInfo userBindInfo = sdkInstance.getUserBindInfo();
        if (userBindInfo == null) {
            return "";
        } else {
            return userBindInfo.toString();
        }
    }

    /**
     * Any exception from the SDK, or a missing SDK instance, yields an empty string.
     */
    public String getDeviceId() {
        String deviceId = "";
        try {
            if (sdkInstance == null) return deviceId;
            deviceId = sdkInstance.getDeviceId(currentActivity);
        } catch(Exception e) {

        }
        return deviceId;
    }


    /**
     * Starts false; only InitCallBackFuncInfo with the exact string TRUE turns tips on.
     */
    private boolean bOpenTip = false;
    /**
     * Text handed from ShowTaost to the toast branch; a later call before the handler runs
     * replaces it.
     */
    private String showMsg = null;

    public void ShowTaost(String msg) {
        // Does nothing until tips are on; the toast itself is shown by mHandler.
        if (bOpenTip) {
            showMsg = msg;
            SendHandlerMsg(ACTION_SHOW_TOAST);
        }
    }

    /**
     * 给 UI 线程发送消息
     * @param action
     */
    public void SendHandlerMsg(int action) {
        // The message joins the queue of the looper mHandler was built on, so the SDK call runs
        // there, in the order actions were sent, whatever thread calls this.
        Message msg = new Message();
        msg.what = action;
        mHandler.sendMessage(msg);
    }

    /**
     * 从 Unity 获取 信息的回调
     * @param objectReceiveResult
     * @param callBackFuncName
     * @param openStr "TRUE" "FALSE"
     */
    public void InitCallBackFuncInfo(String objectReceiveResult, String callBackFuncName, String openStr) {

        // Callbacks from now on report to the new target; anything sent earlier went to the
        // defaults.
        OBJECT_RECEIVE_RESULT = objectReceiveResult;
        CALL_BACK_FUNC_NAME = callBackFuncName;
        // Only an exact match enables tips: true in lower case, or null, leaves them off.
        bOpenTip = "TRUE".equals(openStr);


        Log.i("unity", String.format("InitCallBackFuncInfo: openStr: %s   bOpenTip: %s", openStr, bOpenTip));


        // Unity receives init:success as soon as the target is set, independent of the SDK init
        // result.
        String responseData = String.format("%s:%s", "init", "success" );
        UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);
    }

    public void InitGAEAConfig() {
        SendHandlerMsg(ACTION_INIT_GAEA_CONFIG);
    }

    /**
     * Fixed capability answers for Unity: share, user center and float-view control report TRUE,
     * anti-addiction FALSE.
     */
    public String HasHjShare() {
        return HJ_TRUE;
    }

    public String HasAntiAddictionQuery() {
        return HJ_FALSE;
    }

    public String IsShowUserCenter() {
        return HJ_TRUE;
    }

    public String IsCanControlFlowView() {
        return HJ_TRUE;
    }


    /**
     * Holds the strings from UpdateRoleInfo until the role-update branch copies them into a
     * QGRoleInfo.
     */
    private class QGMRoleInfo {
        public String roleName;
        public String roleId;
        public String serverName;
        public String vipLevel;
        public String roleLevel;
        public String serverId;
        public String roleBalance;
        public String rolePartyName;
        public String actionType;

        public QGMRoleInfo(String actionType, String roleName, String roleId, String serverName, String vipLevel, String roleLevel, String serverId, String roleBalance, String rolePartyName) {
            this.roleName = roleName;
            this.roleId = roleId;
            this.serverName = serverName;
            this.vipLevel = vipLevel;
            this.roleLevel = roleLevel;
            this.serverId = serverId;
            this.roleBalance = roleBalance;
            this.rolePartyName = rolePartyName;
            this.actionType = actionType;
        }
    }

    /**
     * Holds order strings until the pay branch converts them; amount stays text here and is parsed
     * only there.
     */
    private class QGMOrderInfo {

        public String orderSubject;
        public String productOrderId;
        public String extrasParams;
        public String payParam;
        public String goodsId;
        public String suggestCurrency;
        public String amount;

        public QGMOrderInfo(String orderSubject, String productOrderId, String extrasParams, String payParam, String goodsId, String suggestCurrency, String amount) {
            this.orderSubject = orderSubject;
            this.productOrderId = productOrderId;
            this.extrasParams = extrasParams;
            this.payParam = payParam;
            this.goodsId = goodsId;
            this.suggestCurrency = suggestCurrency;
            this.amount = amount;
        }
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs this agent.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogMan.DebugMsg(String.format("unity handleMessage: %s", msg.what));
            // Every action is dropped without a callback until onCreate has set both the SDK and
            // the activity.
            if (sdkInstance == null || currentActivity == null) return;
            super.handleMessage(msg);

            if (msg.what == ACTION_LOGIN) {
                sdkInstance.login(currentActivity);
            } else if (msg.what == ACTION_SUBMIT_EXTENT_DATA) {

                // With no prior UpdateRoleInfo there is nothing to submit, so the action is logged
                // and ignored.
                if (mQGMRoleInfo == null) {
                    Log.i("UNITY", String.format("unity updateRoleInfo:  mQGMRoleInfo Exists: %s", mQGMRoleInfo != null));
                    return;
                }
                QGRoleInfo roleInfo = new QGRoleInfo();
                roleInfo.setRoleId(mQGMRoleInfo.roleId);
                roleInfo.setRoleName(mQGMRoleInfo.roleName);
                roleInfo.setRoleLevel(mQGMRoleInfo.roleLevel);
                roleInfo.setVipLevel(mQGMRoleInfo.vipLevel);
                roleInfo.setServerId(mQGMRoleInfo.serverId);
                roleInfo.setServerName(mQGMRoleInfo.serverName);
                roleInfo.setRolePartyName(mQGMRoleInfo.rolePartyName);
                roleInfo.setRoleBalance(mQGMRoleInfo.roleBalance);

                // Cached so later pay messages can attach this role.
                _CACHE_RoleInfo = roleInfo;

                LogMan.DebugMsg(String.format("updateRoleInfo:  roleInfo: %s", roleInfo.toString()));
                // Passes true only for actionType createRole; any other value, null included,
                // passes false.
                sdkInstance.updateRoleInfo("createRole".equals(mQGMRoleInfo.actionType), roleInfo);
            }  else if (msg.what == ACTION_SWITCH_ACCOUNT) {
                sdkInstance.login(currentActivity);
            } else if (msg.what == ACTION_EXIT_GAME) {
                currentActivity.finish();
            } else if (msg.what == ACTION_USER_CENTER) {

            } else if (msg.what == ACTION_ANTI) {

            } else if (msg.what == ACTION_OTHER) {

            }  else if (msg.what == ACTION_LOGOUT) {
                sdkInstance.logout(currentActivity);
            } else if (msg.what == ACTION_CREATE_FLOW_VIEW) {
                sdkInstance.showFloatView(currentActivity);
            } else if (msg.what == ACTION_REMOVE_FLOW_VIEW) {
                sdkInstance.closeFloatView(currentActivity);
            } else if (msg.what == ACTION_ENTER_USERCENTER) {
                sdkInstance.enterUserCenter(currentActivity);
            } else if (msg.what == ACTION_SHARE) {
                // Share needs the server and role ids from the last UpdateRoleInfo; without one it
                // is logged and dropped.
                if (mQGMRoleInfo == null) {
                    Log.i("UNITY", String.format("unity callFacebookShare:  mQGMRoleInfo Exists: %s", mQGMRoleInfo != null));
                    return;
                }
                String serverId = mQGMRoleInfo.serverId;
                String roleId = mQGMRoleInfo.roleId;
                LogMan.DebugMsg(String.format("callFacebookShare: mQGMRoleInfo: %s", mQGMRoleInfo.toString()));
                LogMan.DebugMsg(String.format("callFacebookShare %s  %s", serverId, roleId));
                sdkInstance.callFacebookShare(currentActivity, serverId, roleId);
            } else if (msg.what == ACTION_PAY) {
                // Needs both a pending order and a submitted role; otherwise the request is logged
                // and Unity gets no pay callback.
                if (mQGMOrderInfo == null || _CACHE_RoleInfo == null) {
                    Log.i("UNITY", String.format("unity pay mQGMOrderInfo %s, _CACHE_RoleInfo: %s", mQGMOrderInfo != null, _CACHE_RoleInfo != null));
                    return;
                }

                // A new callback per order; its outcome reaches Unity as an sdkpay message.
                SamplePaymentCallback mPaymentCallback = new SamplePaymentCallback();
                QGOrderInfo orderInfo = new QGOrderInfo();
                orderInfo.setOrderSubject(mQGMOrderInfo.orderSubject);
                orderInfo.setGoodsId(mQGMOrderInfo.goodsId);
                orderInfo.setProductOrderId(mQGMOrderInfo.productOrderId);
                // Unity sends the amount in hundredths, so 1999 becomes 19.99; text that is not a
                // number makes parseDouble throw NumberFormatException.
                orderInfo.setAmount(Double.parseDouble(mQGMOrderInfo.amount) / 100);
                orderInfo.setExtrasParams(mQGMOrderInfo.extrasParams);
                orderInfo.setPayParam(mQGMOrderInfo.payParam);
                orderInfo.setSuggestCurrency(mQGMOrderInfo.suggestCurrency);

                LogMan.DebugMsg(String.format("pay: GoodsId: %s  Amount: %s  SuggestCurrency: %s OrderSubject: %s", orderInfo.getGoodsId(), orderInfo.getAmount(), orderInfo.getSuggestCurrency(), orderInfo.getOrderSubject()));

                sdkInstance.pay(currentActivity, orderInfo, _CACHE_RoleInfo, mPaymentCallback);
            } else if (msg.what == ACTION_INIT_GAEA_CONFIG) {

            } else if (msg.what == ACTION_SHOW_TOAST) {
                // Shows the latest showMsg through the application context.
                Toast.makeText(currentActivity.getApplicationContext(), showMsg, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Each SDK result is moved onto the UI thread through the current activity before it is logged
     * or reported.
     */
    private class SampleSDKCallback implements QuickGameManager.SDKCallback {
        @Override
        public void onInitFinished(final boolean isSuccess) {
            // The init outcome is only logged; Unity is not told here.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String msg = "";
                    if (isSuccess) {
                        msg = "channelId:" + sdkInstance.getChannelId() + "初始化成功";
                        LogMan.DebugMsg( msg);
                    } else {
                        msg = "初始化失败->";
                        LogMan.DebugMsg( msg);
                    }
                }
            });
        }

        @Override
        public void onLoginFinished(final QGUserData qgUserData, final QGUserHolder loginState) {

             currentActivity.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     String msg = "";
                     LogMan.DebugMsg(String.format("Login result: %s", loginState.getStateCode()));


                     String responseData = "";

                     // State code 1 counts as success; any other code reports failure.
                     if (loginState.getStateCode() == 1) {
                         QGUserData userData = sdkInstance.getUser();
                         if (userData != null) {
                             msg = "登录成功>uid:" + userData.getUid() + " displayUid>:" + userData.getdisplayUid();
                             String token = userData.getToken();
                             String appId = QGProductKey;
                             String uid = userData.getUid();
                             String openType = userData.getOpenType();
                             String userName = userData.getUserName();
                             String displayUid = userData.getdisplayUid() ;
                             // Success sends eight fields:
                             // login:1:token:appId:uid:openType:userName:displayUid. appId is
                             // the trimmed product key. A value containing ':' shifts the later
                             // fields.
                             responseData = String.format("%s:%s:%s:%s:%s:%s:%s:%s", "login", "1", token, appId, uid, openType, userName, displayUid);

                         } else {
                             // A success with no user sends the same seven-field error string as a
                             // failed login, one field shorter than the eight-field success form.
                             responseData = String.format("%s:%s:%s:%s:%s:%s:%s", "login", "err", "err", "err", "err", "err" , "err");
                         }
                         if (LogMan.bOpenDebug) {
                             Toast.makeText(currentActivity, msg, Toast.LENGTH_LONG).show();
                         }
                     } else {
                         msg = "登录失败->";
                         responseData = String.format("%s:%s:%s:%s:%s:%s:%s", "login", "err", "err", "err", "err", "err", "err");
                         if (LogMan.bOpenDebug) {
                             Toast.makeText(currentActivity, msg, Toast.LENGTH_LONG).show();
                         }
                     }


                     // Exactly one login message reaches Unity for each SDK login result.
                     UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);
                 }

             });

        }
        @Override
        public void onLogout() {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LogMan.bOpenDebug) {
                        Toast.makeText(currentActivity, "退出登录", Toast.LENGTH_LONG).show();
                    }

                    // Logout always reports logout:success to Unity.
                    String responseData = String.format("%s:%s", "logout", "success");
                    UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);
                }
            });
        }
    }

    /**
     * Each payment outcome reaches Unity as sdkpay, then a status, then the order id; success adds
     * the user token and extras.
     */
    private class SamplePaymentCallback implements QuickGameManager.QGPaymentCallback {
        @Override
        public void onPaySuccess(final String orderId, final String payInfo, final String extraParams) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LogMan.bOpenDebug) {
                        Toast.makeText(currentActivity, "支付成功", Toast.LENGTH_LONG).show();
                    }


                    QGUserData userData = sdkInstance.getUser();
                    // The token stays empty when the SDK has no user, keeping the five-field
                    // shape.
                    String token = "";
                    if (userData != null) {
                        token = userData.getToken();
                    }
                    String responseData = String.format("%s:%s:%s:%s:%s", "sdkpay", "paysuccess", orderId, token, extraParams );
                    UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);


                }
            });
        }

        @Override
        public void onPayFailed(final String orderId, String payInfo, final String errorMessage) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LogMan.bOpenDebug) {
                        Toast.makeText(currentActivity, "支付失败:" + errorMessage, Toast.LENGTH_LONG).show();
                    }

                    // Failure reports the status createzplayordersuccess with the order id; the
                    // error message appears only in the debug toast.
                    String responseData = String.format("%s:%s:%s", "sdkpay", "createzplayordersuccess", orderId);
                    UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);
                }
            });

        }

        @Override
        public void onPayCancel(final String orderId, String payInfo, String extra) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LogMan.bOpenDebug) {
                        Toast.makeText(currentActivity, "支付取消", Toast.LENGTH_LONG).show();
                    }
                    String responseData = String.format("%s:%s:%s", "sdkpay", "canceled", orderId);
                    UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);
                }
            });
        }
    }

    /**
     * Runs on whichever thread the SDK calls it on, without moving to the UI thread as the other
     * callbacks do.
     */
    private class SampleQGUserBindCallback implements QuickGameManager.QGUserBindCallback {

        @Override
        public void onBindInfoChanged(String s, boolean b, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5) {
            // Only the string and the first three flags are sent, each flag as 1 or 0: s with
            // true, false, true gives BindUser:s:1:0:1.
            String responseData = String.format("%s:%s:%s:%s:%s", "BindUser", s, b?1:0, b1?1:0, b2?1:0);
            UnityPlayer.UnitySendMessage(OBJECT_RECEIVE_RESULT, CALL_BACK_FUNC_NAME, responseData);
        }

        @Override
        public void onexitUserCenter() {

        }
    }
}
