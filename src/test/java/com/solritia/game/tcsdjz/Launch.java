package com.solritia.game.tcsdjz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.talrenor.ipay.IPayable;
import com.talrenor.ipay.ThreePay;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import tcsapp.TcsAppServer;

/** Starts the app as its host does: the server stand-in, a SIM of the given operator (none when null), the launcher activity. */
final class Launch {

	private static TcsAppServer server;

	static AppActivity launch(String operator) throws Exception {
		if (server == null) {
			server = new TcsAppServer();
			System.setProperty("threepay.server", server.address());
			System.setProperty("javax.net.ssl.trustStore", server.keyStore());
			System.setProperty("javax.net.ssl.trustStorePassword", TcsAppServer.PASSWORD);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		}
		// reports of an earlier start still on their way finish first, and what they hand the game is dropped
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(ThreePay.class.getName() + "$")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();
		// ThreePay keeps its payer and SIM flag statically: a new start begins without them
		threePayField("payers").set(null, null);
		threePayField("phone_state").set(null, false);
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		ShadowTelephonyManager sim = shadowOf(telephony);
		if (operator == null) {
			sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		} else {
			sim.setSimOperator(operator);
		}
		sim.setDeviceId("860000000000001");
		sim.setSubscriberId("460010000000001");
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		gameUtilLog("initSwitch opType=login");
		return activity;
	}

	static IPayable payer() throws Exception {
		return (IPayable) threePayField("payers").get(null);
	}

	/** Waits for what GameUtil was handed that starts with prefix, running the main thread's posts meanwhile. */
	static String gameUtilLog(String prefix) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameUtil")) {
				if (item.msg.startsWith(prefix)) {
					return item.msg;
				}
			}
			Thread.sleep(20);
		}
		fail("GameUtil was not handed " + prefix);
		return null;
	}

	private static Field threePayField(String name) throws NoSuchFieldException {
		Field field = ThreePay.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
