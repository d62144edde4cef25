/*
 * Connects a game activity to the QK customer-service plugin. onCreate must run first: it stores
 * the activity that every later call passes to the plugin, launches the plugin, and reads the
 * product code from the manifest meta-data. Requests to show the service panel or the floating
 * menu are posted to a Handler, so the plugin calls run later on that Handler's looper. The
 * lifecycle methods call the plugin directly. The panel is filled from the user and role data of
 * QGMAgent.Inst() and the stored product code.
 */
package com.drametia.miaon.qk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.drametia.miaon.facebook.QGMAgent;
import com.drametia.miaon.push.LogMan;

@SuppressLint("HandlerLeak")
public class QKAgent {

    private Activity currentActivity;
    private String productCode; //Read from the AndroidManifest.xml meta-data, without its first two characters.

    /**
     * Message codes sent through SendHandlerMsg; each one selects one branch in handleMessage, so
     * the values must stay distinct.
     */
    private static final int ACTION_SHOWCUSTOM = 0;
    private static final int ACTION_HIDE_FLOAT_MENU = 1;
    private static final int ACTION_SHOW_FLOAT_MENU = 2;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs this QKAgent, and every queued action runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (ACTION_HIDE_FLOAT_MENU == msg.what ){
                QKCustomService.getInstance().closeFloatMenu(currentActivity);
            }else if(ACTION_SHOW_FLOAT_MENU == msg.what ){
                QKCustomService.getInstance().showFloatMenu(currentActivity);
            }else if( msg.what == ACTION_SHOWCUSTOM){

                // Each missing-data check logs and returns, so the request is dropped and no panel
                // appears until an agent and logged-in user exist.
                if(QGMAgent.Inst() == null){
                    LogMan.DebugMsg("QGMAgent.Inst() Is Null.");
                    return;
                }
                QGUserData userData = QGMAgent.Inst().GetUserData();

                if(userData == null){
                    LogMan.DebugMsg("userData Is Null.");
                    return;
                }

                // The plugin is launched again with an empty bean right before each panel is
                // shown, in the same way as lauchCustomService.
                CustomServiceBean customServiceBean = new CustomServiceBean();

                /**初始化SDK**/
                QKCustomService.getInstance().launch(currentActivity, customServiceBean);

                /** 显示客服面板**/
                QKCustomService.getInstance().showCustomService(currentActivity, getCustomServiceBean(QGMAgent.Inst().GetRoleInfo() ,userData.getUid(),userData.getUserName()));
            }
        }

    };

    public void onCreate(Activity currentActivity)
    {
        this.currentActivity = currentActivity;
        // Launch happens before the meta-data lookup, so the plugin is started even when reading
        // the product code fails.
        lauchCustomService();
        try {
            ApplicationInfo applicationInfo = currentActivity.getApplicationContext().getPackageManager()
                    .getApplicationInfo(currentActivity.getPackageName(), PackageManager.GET_META_DATA);

            // substring(2) drops the first two characters, so a stored value "xy123" yields "123".
            productCode = applicationInfo.metaData.getString("com.qk.plugin.customservice.productCode").substring(2);
            LogMan.DebugMsg( String.format("QKAgent productCode: %s ",productCode) );

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void lauchCustomService()
    {
        CustomServiceBean customServiceBean = new CustomServiceBean();

        /**初始化SDK**/
        QKCustomService.getInstance().launch(currentActivity, customServiceBean);
    }

    /** 显示客服面板**/
    public void showCustom()
    {
        SendHandlerMsg(ACTION_SHOWCUSTOM);
    }


    /**
     * Queues the code on mHandler instead of acting at once, so the actions run asynchronously in
     * the order they were sent.
     */
    public void SendHandlerMsg( int nMessage )
    {
        Message msg = new Message();
        msg.what = nMessage;
        mHandler.sendMessage(msg);
    }

    /** 显示客服悬浮按钮**/
    public void showFloatMenu()
    {
        SendHandlerMsg(ACTION_SHOW_FLOAT_MENU);
    }

    /** 隐藏客服悬浮**/
    public void closeFloatMenu()
    {
        SendHandlerMsg(ACTION_HIDE_FLOAT_MENU);
    }

    /** 返回游戏主Activity onResume()**/
    public void onResume()
    {
        // Uses the activity stored by onCreate, so these forwarders expect onCreate to have run.
        QKCustomService.getInstance().onResume(currentActivity);
    }

    /** 返回游戏主Activity onStop()**/
    public void onStop()
    {
        QKCustomService.getInstance().onStop(currentActivity);
    }

    /** 返回游戏主Activity onDestroy()**/
    public void onDestroy()
    {
        QKCustomService.getInstance().onDestroy(currentActivity);
    }

    /** 构建客服信息**/
    private CustomServiceBean getCustomServiceBean( QGRoleInfo roleInfo,String userId,String userName )
    {
        // Every role field is read from roleInfo without a check, so roleInfo must be non-null.
        // The bean joins the account identity with the role details and the product code from
        // onCreate.
        CustomServiceBean customServiceBean = new CustomServiceBean();

        /** 设置游戏角色用户ID*/
        customServiceBean.setUid(userId);

        /** 设置游戏用户/角色 名称**/
        customServiceBean.setUsername(userName);
        /** 设置游戏角色余额*/
        customServiceBean.setRoleBalance( roleInfo.getRoleBalance());

        /** 设置游戏角色Id**/
        customServiceBean.setRoleId( roleInfo.getRoleId());

        /** 设置游戏角色名称**/
        customServiceBean.setRoleName(roleInfo.getRoleName());

        /** 设置游戏角色帮派**/
        customServiceBean.setRolePartyName(roleInfo.getRolePartyName());

        /** 设置游戏角色服务器**/
        customServiceBean.setRoleServerName(roleInfo.getServerName());
        /** 产品id**/
        customServiceBean.setProductCode(productCode);
        /** VIP等级，**/
        customServiceBean.setVipLevel( roleInfo.getVipLevel());

        return customServiceBean;
    }
}
