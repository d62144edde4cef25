/*
 * Offers a static API for account login, role, event, lifecycle and push-message calls. Every
 * method body is empty, so no call records anything or changes any state, and callers need no
 * particular call order.
 */
package com.drametia.miaon.gaeaagent;

import android.content.Context;

public class GataAgent {

	/**
	 * Ignores nothing and computes nothing: it returns an empty string, as getAppId,
	 * getVersionName and getChannel do, whatever Context they receive.
	 */
	public static String GAEALOG() {
		return "";
	}

	public static void initApplication( Context context ) {

	}
	public static void initContext(Context context) {
	}

	public static void gaeaLogin( String account ) {
		
	}

	public static void roleLogin(String roleName, String serviceId, String service) {
	}
	
	public static void roleLogout() {
	}

	public static void setEvent(String eventName) {
	}

	public static void setEvent(String eventName, String eventValue) {
	}

	public static void setLevel(String level) {
	}

	public static void setEventWithHashMap( String eventName, String params ) {
	}
	
	public static void beginEvent(String eventName) {
	}
	
	/**
	 * The Boolean is never unboxed, so null is accepted here and in setCollectDeviceInfo without
	 * error.
	 */
	public static void setCollectAndroidID(Boolean mValue)
	{
	}
	
	public static void setCollectDeviceInfo(Boolean mValue)
	{
	}
	
	public static void roleCreate(String roleName, String service)
	{
	}
	
	public static void endEvent(String eventName, String key)
	{ 
	}

	public static void onPause()
	{
	}

	public static void onResume()
	{
	}

	public static String getAppId( Context context )
	{
		return "";
	}

	public static String getVersionName( Context context )
	{
		return "";
	}

	public static String getChannel( Context context )
	{
		return "";
	}


	public static void onStart() {
	}

	public static void onRestart() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}

	public static void receivePushMessage( String message )
	{
	}

	public static void openPushMessage( String message )
	{
	}

	public static void registDeviceToken( String token )
	{
	}
}
