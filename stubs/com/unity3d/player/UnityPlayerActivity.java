/*
 * Stand-in for Unity's player activity, the engine that hosts this code; no registry serves it.
 * It is a plain Activity, nothing more.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
