/*
 * Reads SIM and device identifiers through a statically stored context; setContext must run before
 * any other method, since each one gets the TelephonyManager from that context.
 */
package com.talrenor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备与SIM卡信息
 */
public class DeviceUtil {

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static int getSIMStatus() {
		return telephony().getSimState();
	}

	/**
	 * 由SIM卡的MCC+MNC得到运营商
	 */
	public static String getOperator() {
		// The MCC+MNC string: 46001 gives chinaunicom, while an unlisted code such as 46020, or an
		// empty string, falls to unknown.
		String code = telephony().getSimOperator();
		if (code == null) {
			return "unknown";
		}
		switch (code) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return "chinamobile";
		case "46001":
		case "46006":
		case "46009":
			return "chinaunicom";
		case "46003":
		case "46005":
		case "46011":
			return "chinatele";
		default:
			return "unknown";
		}
	}

	/**
	 * getDeviceId and getSubscriberId need the phone-state permission and may return null.
	 */
	public static String getIMEI() {
		return telephony().getDeviceId();
	}

	public static String getIMSI() {
		return telephony().getSubscriberId();
	}
}
