package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine's activity: a plain Activity that loads the game's native library. */
public class Cocos2dxActivity extends Activity {
	static {
		System.loadLibrary("game");
	}
}
