package org.cocos2dx.exten;

import android.util.Log;

/** Stand-in for the game engine's side, which is not here: it logs what it is handed. */
public class GameUtil {

	private static final String TAG = "GameUtil";

	public static void initSwitch(String ret) {
		Log.i(TAG, "initSwitch " + ret);
	}

	public static void ExchangeRet(String ret) {
		Log.i(TAG, "ExchangeRet " + ret);
	}
}
