/*
 * Logs like LogMan, but is switched on by its own bOpenDebug flag.
 */
package com.drametia.miaon.push;

import android.util.Log;

public class Util {
	
	public static boolean bOpenDebug = false; 
	private static String TAG = "unity";
	
	public static void DebugMsg(String mMsg){
		if(!bOpenDebug){
			return; 
			}
		
		// Null or empty messages are skipped.
		if(mMsg==null||mMsg.length()<=0){
			return;
		}
		
		Log.i(TAG, mMsg );
		
	}
	
}
