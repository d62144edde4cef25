/*
 * Writes a message to Android's info log under the "unity" tag, but only when bOpenDebug is true.
 */
package com.drametia.miaon.push;

import android.util.Log;

public class LogMan {
	
	public static boolean bOpenDebug = false;
	private static String TAG = "unity";
	
	public static void DebugMsg(String mMsg){
		if(!bOpenDebug){
			return; 
			}
		
		// Null or empty messages are dropped.
		if(mMsg==null||mMsg.length()<=0){
			return;
		}
		
		Log.i(TAG, mMsg );
		
	}
	
}
