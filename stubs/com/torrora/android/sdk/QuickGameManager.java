/*
 * Stand-in for the sign-in and billing SDK, which no registry serves. It signs in one guest
 * account at a time, made at sign-in, and answers every payment unpaid; the other calls keep what
 * they are given and log one line.
 */
package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class QuickGameManager {

    private static final String TAG = "QuickGameManager";
    private static QuickGameManager instance;

    private final SecureRandom random = new SecureRandom();
    private SDKCallback sdkCallback;
    private QGUserBindCallback userBindCallback;
    private String channelId = "";
    private QGUserData user;
    private QGRoleInfo roleInfo;
    /** Always false here: no payment goes through this stand-in. */
    private boolean paid;

    public interface SDKCallback {
        void onInitFinished(boolean isSuccess);

        void onLoginFinished(QGUserData userData, QGUserHolder loginState);

        void onLogout();
    }

    public interface QGPaymentCallback {
        void onPaySuccess(String orderId, String payInfo, String extraParams);

        void onPayFailed(String orderId, String payInfo, String errorMessage);

        void onPayCancel(String orderId, String payInfo, String extra);
    }

    public interface QGUserBindCallback {
        void onBindInfoChanged(String uid, boolean b, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5);

        void onexitUserCenter();
    }

    public static synchronized QuickGameManager getInstance() {
        if (instance == null) {
            instance = new QuickGameManager();
        }
        return instance;
    }

    public void init(Activity activity, String productCode, String adCode, SDKCallback callback) {
        sdkCallback = callback;
        channelId = productCode;
        Log.i(TAG, "init productCode=" + productCode + " adCode=" + adCode);
        callback.onInitFinished(true);
    }

    public void setUserBindCallback(QGUserBindCallback callback) {
        userBindCallback = callback;
    }

    public String getChannelId() {
        return channelId;
    }

    public void login(Activity activity) {
        signIn("login");
    }

    public void freeLogin(Activity activity) {
        signIn("freeLogin");
    }

    private void signIn(String openType) {
        String uid = String.valueOf(100000000 + random.nextInt(900000000));
        user = new QGUserData(uid, "guest" + uid, UUID.randomUUID().toString().replace("-", ""), openType);
        Log.i(TAG, openType + " uid=" + uid);
        sdkCallback.onLoginFinished(user, new QGUserHolder(1));
    }

    public void logout(Activity activity) {
        user = null;
        Log.i(TAG, "logout");
        sdkCallback.onLogout();
    }

    public QGUserData getUser() {
        return user;
    }

    public QGUserBindInfo getUserBindInfo() {
        return user == null ? null : new QGUserBindInfo(user.getUid());
    }

    public String getDeviceId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getCountryInfo() {
        return Locale.getDefault().getCountry();
    }

    public void updateRoleInfo(boolean isCreateRole, QGRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        Log.i(TAG, "updateRoleInfo create=" + isCreateRole + " " + roleInfo);
    }

    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
        Log.i(TAG, "pay order=" + orderInfo.getProductOrderId() + " amount=" + orderInfo.getAmount() + " role=" + roleInfo.getRoleId());
        if (paid) {
            callback.onPaySuccess(orderInfo.getProductOrderId(), orderInfo.getGoodsId(), orderInfo.getExtrasParams());
        } else {
            callback.onPayFailed(orderInfo.getProductOrderId(), orderInfo.getGoodsId(), "unpaid");
        }
    }

    public void enterUserCenter(Activity activity) {
        QGUserBindInfo bindInfo = getUserBindInfo();
        Log.i(TAG, "enterUserCenter " + bindInfo);
        if (bindInfo != null) {
            boolean[] bound = bindInfo.getBound();
            userBindCallback.onBindInfoChanged(user.getUid(), bound[0], bound[1], bound[2], bound[3], bound[4], bound[5]);
        }
    }

    public void callFacebookShare(Activity activity, String serverId, String roleId) {
        Log.i(TAG, "share serverId=" + serverId + " roleId=" + roleId);
    }

    public void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public void closeFloatView(Activity activity) {
        Log.i(TAG, "closeFloatView");
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
