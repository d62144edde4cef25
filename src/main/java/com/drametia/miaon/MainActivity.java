/*
 * Sets up the voice engine, the crash reporter and three agents in onCreate, then offers public
 * methods that mostly forward straight to mQGMAgent, GataAgent or mQKAgent. Lifecycle and result
 * callbacks are passed to the same agents, so they follow the activity's state. Other methods read
 * device data (API level, IMEI, MAC, battery, Wi-Fi and cell signal), restart the process, or
 * unzip an archive on a worker thread. During unzipping, progress and completion are sent as JSON
 * to UnityPlayer's PatcherMain object. A SharedPreferences flag makes the first-launch event fire
 * once.
 */
package com.drametia.miaon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.drametia.miaon.facebook.QGMAgent;
import com.drametia.miaon.gaeaagent.GataAgent;
import com.drametia.miaon.push.LogMan;
import com.drametia.miaon.qk.QKAgent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Set to this activity in onCreate. Every device query and crash-reporter setter below goes
	 * through it, so none of them may run before onCreate.
	 */
	private Context currentContext;
	
	/**
	 * Receives onCreate and every lifecycle and result callback the activity overrides, and backs
	 * the account, payment and flow-view methods.
	 */
	private QGMAgent mQGMAgent=new QGMAgent();

	/**
	 * Gets only onCreate, onStop, onResume and onDestroy from the lifecycle, plus the custom and
	 * float-menu calls.
	 */
	private QKAgent mQKAgent=new QKAgent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentContext = this;
		InitGVoice();
		InitQGSDK();
		InitGaeaSDK();
		InitBugly();
		mQKAgent.onCreate(this);
		// Runs last, after GataAgent has its context from InitGaeaSDK, because on first launch it
		// reports an event through GataAgent.
		checkFirstLogin();
	}

	private void InitGaeaSDK() {
		GataAgent.initContext(currentContext);
	}

	private void InitQGSDK() {
		mQGMAgent.onCreate(this);
	}

	private void InitGVoice() {
		// If getInstance returns null, voice setup is skipped without any error.
		if (GCloudVoiceEngine.getInstance() != null) {
			GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
		}
	}

	private void InitBugly(){
		// Set up with the application context and then switched on.
		CrashReport.initCrashReport(getApplicationContext());
		CrashReport.enableBugly(true);
	}
	
	/**
	 * This and the methods down to EnterUserCenter pass their arguments unchanged to mQGMAgent.
	 * The String-returning ones hand back its answer as is.
	 */
	public void Login()
	{
		mQGMAgent.Login();
	}
	public void SwitchAccount()
	{
		mQGMAgent.SwitchAccount();
	}
	public void LogOut()
	{
		mQGMAgent.LogOut();
	}
	public void ExitGame()
	{
		mQGMAgent.ExitGame();
	}
	public void AntiAddictionQuery()
	{
		mQGMAgent.AntiAddictionQuery();
	}
	public void Other()
	{
		mQGMAgent.Other();
	}
	public void CreateFlowView()
	{
		mQGMAgent.CreateFlowView();
	}
	public void Share()
	{
		mQGMAgent.Share();
	}
	public void InitGAEAConfig()
	{
		mQGMAgent.InitGAEAConfig();
	}
	public void SubmitExtendData(String channel_id, String extend_data, String channel_uid, String channel_server, String channel_username, String channel_level, String userId, String channel_password, String user_token_sign)
	{
		mQGMAgent.SubmitExtendData(channel_id, extend_data, channel_uid, channel_server, channel_username, channel_level, userId, channel_password, user_token_sign);
	}
	public void Pay(String channel_id, String extend_data, String channel_uid, String channel_server, String channel_username, String channel_level, String channel_rolename, String channel_cpoid, String channel_money, String channel_productName)
	{
		mQGMAgent.Pay(channel_id, extend_data, channel_uid, channel_server, channel_username, channel_level, channel_rolename, channel_cpoid, channel_money, channel_productName);
	}
	public String HasHjShare()
	{
		return mQGMAgent.HasHjShare();
	}
	public String GetChannel()
	{
	    return mQGMAgent.GetChannel();
	}
	public String HasAntiAddictionQuery()
	{
		return mQGMAgent.HasAntiAddictionQuery();
	}
	public String IsShowUserCenter()
	{
		return mQGMAgent.IsShowUserCenter();
	}
	public String IsCanControlFlowView()
	{
		return mQGMAgent.IsCanControlFlowView();
	}
	public void RemoveFlowView()
	{
		mQGMAgent.RemoveFlowView();
	}
	public void EnterUserCenter(){
		LogMan.DebugMsg( "enterUserCenter" );
		mQGMAgent.enterUserCenter();
	}



	// 初始化应用渠道CODE码
	public void SetAppChannel(String AppChannel) {
		// Any exception from the reporter is logged through LogMan and swallowed, so the caller
		// never sees it.
		try {
			CrashReport.setAppChannel(currentContext, AppChannel);
		}catch (Exception e){
			LogMan.DebugMsg(e.toString());
		}

	}

	// 设置应用版本
	public void SetAppVersion(String AppVersion) {
		// Unlike SetAppChannel, nothing here catches an exception.
		CrashReport.setAppVersion(currentContext, AppVersion);
	}

	// 用户场景tag，可在Bugly网站设置每个tag下的用户信息，助于解决特定场景下发生的问题。
	public void SetUserSceneTag(String TagID) {
		try {
			// TagID arrives as text. A value such as "abc" makes parseInt throw, which is logged
			// and ignored, and no tag is set.
			CrashReport.setUserSceneTag(currentContext, Integer.parseInt(TagID));
		}catch (Exception e){
			LogMan.DebugMsg(e.toString());
		}

	}

	//设置用户标识
	public void SetUserId(String UserID) {
		CrashReport.setUserId(currentContext, UserID);
	}

	//设置回调类名和登录回调函数名
	public void InitCallBackFuncInfo( String CallBackClassName, String LoginSuccessFunction, String LoginFaultFunction) {
		mQGMAgent.InitCallBackFuncInfo(CallBackClassName, LoginSuccessFunction, LoginFaultFunction);
	}


	  @Override
      protected void onStart() {
          // Each lifecycle hook calls super first and then forwards to GataAgent, mQGMAgent and
          // mQKAgent in that fixed order.
          super.onStart();
          GataAgent.onStart();
          mQGMAgent.onStart(this);
      }
      
      @Override
  	protected void onRestart() {
  		super.onRestart();
  		// Of the agents, only mQGMAgent hears about restarts.
  		mQGMAgent.onRestart(this);
  	}
      
      @Override
  	protected void onStop() {
  		super.onStop();
  		GataAgent.onStop();
  		mQGMAgent.onStop(this);
  		mQKAgent.onStop();
  	}
      
      @Override
      protected void onResume() {
			super.onResume();
			GataAgent.onResume();
			mQGMAgent.onResume(this);
			mQKAgent.onResume();

		}
      
	@Override
	protected void onPause() {
		super.onPause();
		GataAgent.onPause();
		// mQKAgent gets onResume but no matching pause call.
		mQGMAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GataAgent.onDestroy();
		mQGMAgent.onDestroy(this);
		mQKAgent.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mQGMAgent.onNewIntent(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mQGMAgent.onActivityResult(this, requestCode, resultCode, data);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mQGMAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mQGMAgent.onConfigurationChanged(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		mQGMAgent.onSaveInstanceState(outState);
	}
	

	public String GetOSVersion() {
		// The API level as a decimal string, for example 23 becomes "23".
		return String.format("%s",Build.VERSION.SDK_INT);
	}
	

	@RequiresPermission(Manifest.permission.READ_PHONE_STATE)
	public String GetIMEI() {
		try {
			// Any exception, such as a SecurityException without READ_PHONE_STATE, becomes an
			// empty string. getDeviceId itself can still return null.
			return ((TelephonyManager)currentContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}
	
	@RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
	public String GetMacAddr(){
		try {
			// An exception anywhere in the chain, including a null connection info, gives an empty
			// string.
			return ((WifiManager)currentContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

    // 开启自动登录
    public void freeLogin(){
		mQGMAgent.freeLogin();
    }
    
    public String getUser_2(){
		return mQGMAgent.getUser();
    }
    
    public String getCountryInfo(){
		return mQGMAgent.getCountryInfo();
    }
    
    public String getUserBindInfo(){
		return mQGMAgent.getUserBindInfo();
    }
    
    public String getDeviceId_2(){
		return mQGMAgent.getDeviceId();
    }
    
    
	/**
     * channel_id 渠道id String
	 * channel_uid 渠道登录信息中的uid String
     * productNo 产品编号 String
     * productName 物品名称 String
     * productDesc 物品描述 String
     * fee 订单价格(分) String
     * outTransNo 游戏的流水号 String
     */
    public void PayByOrderInfo(String platformOrderInfoJsonStr) throws JSONException
    {
    	// Invalid JSON makes GetJsonArray return null, and nothing is sent. A valid array shorter
    	// than seven makes getString throw a JSONException out of this method.
    	JSONArray datas = GetJsonArray(platformOrderInfoJsonStr);
    	if (datas != null)
    	{
    		// Indexes 0 to 6 are passed in the order of the list above: channel_id, channel_uid,
    		// productNo, productName, productDesc, fee, outTransNo.
    		mQGMAgent.PayByOrderInfo(datas.getString(0), datas.getString(1), datas.getString(2), datas.getString(3), datas.getString(4), datas.getString(5), datas.getString(6));
    	}
    }
        /**
     * channel_id 渠道id String
     * roleId 角色ID String
     * roleLevel 角色级别 String
     * roleName 角色名字 String
     * channel_username 渠道登录用户名字 String
     * productName 物品名字 String
     * serverzone 服务器 String
     * tranNo 订单号 String
     * 
     */ 
    public void UpdateRoleInfo(String roleInfoJsonStr) throws JSONException {
    	JSONArray datas = GetJsonArray(roleInfoJsonStr);
    	if (datas != null)
    	{
    		// Reads indexes 0 through 8, nine strings in all. A shorter array makes getString
    		// throw.
    		mQGMAgent.UpdateRoleInfo(datas.getString(0), datas.getString(1), datas.getString(2), datas.getString(3), datas.getString(4), datas.getString(5), datas.getString(6), datas.getString(7), datas.getString(8));
    	}
	}
    
    /**
     * Prints the stack trace and returns null instead of throwing, so every caller must check for
     * null.
     */
    JSONArray GetJsonArray(String jsonArrayStr)
    {
    	try {
			return new JSONArray(jsonArrayStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    void TestJson(String jsonArrayStr)
    {
    	try {
			JSONArray datas = GetJsonArray(jsonArrayStr);
			// The null test in the loop condition means bad input just logs nothing.
			for(int i = 0; datas != null && i < datas.length(); ++i)
			{
				LogMan.DebugMsg(datas.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

	/*
	 *
	 * GAEA SDK
	 */

	// GAEA SDK 登录 开关
	public void gaeaLogin(String param) {
		// The methods down to endEvent forward unchanged to GataAgent.
		GataAgent.gaeaLogin(param);
	}

	// 角色信息创建
	// roleName 角色名称
	// service 服务器名称
	public void roleCreate(String roleName, String service) {
		GataAgent.roleCreate(roleName, service);
	}
	// 角色信息登录
	// roleName 角色名称
	// serviceId 服务器ID
	// service 服务器名称
	// 以上信息请尽量保证属实
	public void roleLogin(String roleName, String serviceId, String service) {
		GataAgent.roleLogin(roleName, serviceId, service);
	}

	// 角色信息登出
	public void roleLogout() {
		GataAgent.roleLogout();
	}

	// 等级同步
	// level 玩家当前级别
	public void setLevel(String level) {
		GataAgent.setLevel(level);
	}

	//上传Token
	public void registDeviceToken(String value){
		GataAgent.registDeviceToken(value);
	}

	//Push信息接受回调
	public void receivePushMessage(String value){
		GataAgent.receivePushMessage(value);
	}

	//Push信息打开回调
	public void openPushMessage(String value){
		GataAgent.openPushMessage(value);
	}

	public void setEvent(String value){
		GataAgent.setEvent(value);
	}

	public void setEvent(String eventId,String value){
		GataAgent.setEvent(eventId,value);
	}

	public void setEventWithHashMap(String eventId,String map){
		GataAgent.setEventWithHashMap(eventId,map);
	}

	public void beginEvent(String value){
		GataAgent.beginEvent(value);
	}

	public void endEvent(String eventId,String value){
		GataAgent.endEvent(eventId,value);
	}

	public void bindAlias(String account) {
	}

	public void unbindAlias(String account) {
	}

	public void addTags(String tags) {
	}


	public void deleteTags(String tags) {
	}

	public void listTags() {
	}

	public void suspendPush() {
	}

	public void resumePush() {
	}

	public void isSuspended() {
	}

	public void enableStat(int enable) {
	}

	public void showYSDKVPlayer() {
	}

	public String hasYSDKVPlayer() {
		// Answers are the string "FALSE" rather than a boolean, matching the String returns of the
		// other Has-style queries.
		return "FALSE";
	}

	public String canOpenBBS(){
		return "FALSE";
	}

	public void showBBS(){
	}
	public void showCustom(){
		// Forwarded to mQKAgent, like the float-menu pair below.
		mQKAgent.showCustom();
	}

	public String hasGaeaCostomService() {
		return "FALSE";
	}

	public void gaeaCostomService(){
	}

	public void showFloatMenu(){
		mQKAgent.showFloatMenu();
	}

	public void closeFloatMenu(){
		mQKAgent.closeFloatMenu();
	}

	public void InitNewPusTags(String value){
	}

	public void setBadgeModel(int value){
	}

	public void openMIBadge(int value){
	}

	// 首次打开应用时上报事件
	private void checkFirstLogin()
	{
		// The flag survives restarts, so the event fires once per install or data clear.
		SharedPreferences sp = getSharedPreferences("ztjytmp",Context.MODE_PRIVATE);
		// A missing key reads as 0, so a fresh install or cleared data takes the first branch.
		int loginFlag = sp.getInt("firstopenapp", 0);
		if(loginFlag == 0)
		{
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("firstopenapp", 1);
			// commit writes synchronously, so the flag is stored before the event is sent. If
			// setEvent then throws, the flag stays 1 and the event is not retried.
			editor.commit();

			LogMan.DebugMsg(String.format("checkFirstLogin setEvent  %s",sp.getInt("firstopenapp", 0)));
			// Goes through the one-argument setEvent, which hands it to GataAgent.
			setEvent("dakaiapp");
		}
		else
		{
			LogMan.DebugMsg(String.format("checkFirstLogin setEvent  %s",sp.getInt("firstopenapp", 0)));
		}
	}

	public String GetAdid(){
		return "";
	}

	public String getVersionName(){
		return GataAgent.getVersionName(currentContext);
	}
	public String getChannelByGaea(){
		return GataAgent.getChannel(currentContext);
	}

	public String getAppIdByGaea(){
		return GataAgent.getAppId(currentContext);
	}

	public void enableDebug(int value){
		// Only 1 turns debug logging on. 0, 2 or any other value turns it off.
		LogMan.bOpenDebug = (1==value);
	}

	public void RestartApp(){
		Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		// FLAG_ONE_SHOT lets this pending intent fire only once.
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity,PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The alarm is held by AlarmManager, outside this process. It fires the launcher intent
		// 500 ms of wall-clock time later, after System.exit below has ended the process, and so
		// relaunches the app.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
		System.exit(0);
	}

	/**
	 * @Description: 手机震动
	 * @param traking_time: 震动时长(毫秒)
	 */
	@RequiresPermission(Manifest.permission.VIBRATE)
	public void Vibrate(int traking_time)
	{
		Vibrator vibrator = (Vibrator) currentContext.getSystemService(Service.VIBRATOR_SERVICE);
		if(vibrator != null && vibrator.hasVibrator())
		{
			// Any vibration already running is cancelled first, so the new duration replaces it
			// instead of overlapping.
			vibrator.cancel();
			vibrator.vibrate(traking_time);
		}
	}

	/**
	 * @Description: 获取当前电量 ==>
	 * @return: int (0-100)
	 */
	public int GetBatteryLevel(){
		IntentFilter lIntent = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// With a null receiver, registerReceiver only returns the last sticky battery intent and
		// subscribes nothing, so there is nothing to unregister.
		Intent lBatteryStatus = currentContext.registerReceiver(null,lIntent);
		// EXTRA_LEVEL is returned as stored, with -1 when the extra is missing.
		return lBatteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	}

	/*
	 * 获取WIFI的信号强度
	 * 默认为 -100
	 */
	@RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
	public int GetWIFISignalStrength(){
		WifiManager lWifiManager = (WifiManager)currentContext.getSystemService(Service.WIFI_SERVICE);
		if(lWifiManager != null){
			WifiInfo lWifiInfo = lWifiManager.getConnectionInfo();
			// getBSSID returns null when no access point is connected, which leads to the -100
			// fallback.
			if(lWifiInfo != null && lWifiInfo.getBSSID() != null)
			{
				// Maps RSSI to one of five levels, 0 to 4. For example -50 dBm is at or above the
				// top threshold and gives 4. The -100 fallback lies outside this range, so a
				// caller can tell the two apart.
				return WifiManager.calculateSignalLevel(lWifiInfo.getRssi(), 5);
			}
		}
		return -100;
	}

	/*
	 * 获取移动网络的信号强度
	 * 默认为 0
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	@RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
	public int GetTeleSignalStrength(){
		int strTele = 0;
		TelephonyManager lTelephonyManager = (TelephonyManager)currentContext.getSystemService(Service.TELEPHONY_SERVICE);
		// A null list from getAllCellInfo is treated like an empty one, giving 0.
		List<CellInfo> lCellInfoList = lTelephonyManager != null ? lTelephonyManager.getAllCellInfo() : null;
		if(lCellInfoList != null){
			// Neighbouring cells are skipped. Every registered cell overwrites strTele, so the last
			// recognized one decides the result. A result of 0 cannot be told apart from "no cell
			// found".
			for(CellInfo lCellinfo:lCellInfoList){
				if (!lCellinfo.isRegistered()) {
					continue;
				}
				if (lCellinfo instanceof CellInfoGsm) {
					// getLevel gives 0 to 4 for each of these cell types.
					strTele = ((CellInfoGsm) lCellinfo).getCellSignalStrength().getLevel();
				}else if (lCellinfo instanceof CellInfoCdma) {
					strTele = ((CellInfoCdma) lCellinfo).getCellSignalStrength().getLevel();
				}else if (lCellinfo instanceof CellInfoLte) {
					strTele = ((CellInfoLte) lCellinfo).getCellSignalStrength().getLevel();
				}else if (lCellinfo instanceof CellInfoWcdma) {
					strTele = ((CellInfoWcdma) lCellinfo).getCellSignalStrength().getLevel();
				}
			}
		}
		return strTele;
	}

	/**
	 * The entry count of the archive, directories included, and the number of entries handled so
	 * far. The worker thread writes both, and each progress message reads both.
	 */
	private int mUnZipTotalFileNum = 0;
	private int mUnZipFileCounter = 0;

	public void UnZipFile(final String zipFile, final String targetFolder) {
		// Reset on the calling thread before the worker starts, so a new run begins from zero.
		mUnZipTotalFileNum = 0;
		mUnZipFileCounter = 0;

		// Returns at once. Results reach the caller only through the UnZipCallback messages sent
		// by the worker.
		Thread newThread = new Thread(new Runnable() {
			@Override
			public void run() {
				UnZipFileTask(zipFile, targetFolder);
			}});
		newThread.start();
	}

	private void UnZipFileTask(String zipFile, String targetFolder) {
		ZipFile zip = null;
		try {
			Log.i("Unity", "Begin UnZip File: " + zipFile);

			BufferedOutputStream bufferedOutputStream;
			final int BUFFER = 4096;
			String strEntry;

			FileOutputStream fileOutputStream;

			byte data[] = new byte[BUFFER];
			int count;

			File destination = new File(targetFolder);
			if (!destination.exists()) {
				destination.mkdirs();
			}

			zip = new ZipFile(zipFile);
			Enumeration zipFileEntries = zip.entries();

			// zip.size counts directory entries too, which is why directories also advance the
			// counter below. On success the counter ends equal to this total.
			mUnZipTotalFileNum = zip.size();

			// Process each entry
			while (zipFileEntries.hasMoreElements()) {
				// grab a zip file entry
				ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
				if (entry.isDirectory()) {
					// Directories are counted but not created or reported. Their folders are made
					// on demand from each file's parent.
					++mUnZipFileCounter;
					continue;
				}

				strEntry = entry.getName();
				// reject entries that would escape the target folder
				for (String segment : strEntry.split("[/\\\\]")) {
					if ("..".equals(segment)) {
						// Caught by the outer catch, so extraction stops at this entry and the
						// completion message carries this text.
						throw new IOException("Invalid zip entry: " + strEntry);
					}
				}
				// Plain string concatenation, so targetFolder must end with a separator.
				// "/data/out/" + "a/b.txt" gives "/data/out/a/b.txt", but "/data/out" would give
				// "/data/outa/b.txt".
				File entryFile = new File(targetFolder + strEntry);
				File entryDestination = entryFile.getParentFile();
				if (!entryDestination.exists()) {
					entryDestination.mkdirs();
				}

				fileOutputStream = new FileOutputStream(entryFile);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream, BUFFER);
				try {
					InputStream inputStream = zip.getInputStream(entry);

					while ((count = inputStream.read(data, 0, BUFFER)) != -1) {
						bufferedOutputStream.write(data, 0, count);
					}

					bufferedOutputStream.flush();
				} finally {
					// Closing the buffered stream also closes the FileOutputStream under it, even
					// when reading fails.
					bufferedOutputStream.close();
				}

				++mUnZipFileCounter;
				// One progress message per file written. Directories raise the counter without a
				// message of their own.
				NotifyUnZipProgress();
			}

			zip.close();

			Log.i("Unity", "UnZip File Successfully");

			// An empty error string tells the receiver the run succeeded. The catch sends the
			// exception message instead.
			NotifyUnZipFinished("");
		} catch (Exception e) {
			Log.e("Unity", "UnZip File Exception: " + e.getMessage());
			NotifyUnZipFinished(e.getMessage());
		} finally {
			// Closes the archive when an exception skipped the close in the try.
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					Log.e("Unity", "UnZip File Exception: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * 发送UnZip信息给Unity...
	 */
	private void NotifyUnZipProgress() {
		try {
			// Sends {"title":"progress","parameter":[total, done]} with both numbers as strings,
			// for example ["12","5"] after 5 of 12 entries.
			JSONObject retObject = new JSONObject();
			JSONArray parameters = new JSONArray();

			parameters.put(Integer.toString(mUnZipTotalFileNum));
			parameters.put(Integer.toString(mUnZipFileCounter));

			retObject.put("title", "progress");
			retObject.put("parameter", parameters);

			UnityPlayer.UnitySendMessage("PatcherMain", "UnZipCallback", retObject.toString());
		} catch (Exception e) {
			Log.e("Unity", e.getMessage());
		}
	}

	/**
	 * 发送UnZip信息给Unity...
	 */
	private void NotifyUnZipFinished(String errInfo) {
		try {
			// Same callback and object as the progress message, with title "completion" and
			// parameter ["finished", errInfo].
			JSONObject retObject = new JSONObject();
			JSONArray parameters = new JSONArray();

			parameters.put("finished");
			parameters.put(errInfo);

			retObject.put("title", "completion");
			retObject.put("parameter", parameters);

			UnityPlayer.UnitySendMessage("PatcherMain", "UnZipCallback", retObject.toString());
		} catch (Exception e) {
			Log.e("Unity", e.getMessage());
		}
	}
}
