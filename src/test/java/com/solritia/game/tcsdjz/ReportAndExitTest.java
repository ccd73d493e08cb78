/*
 * Checks what reaches the engine stub GameUtil: the login report at start, the charge report after
 * a purchase, the exchange request, and the exit dialog. Launch.gameUtilLog polls for each logged
 * string, since the reports arrive asynchronously while the main looper is idled.
 */
package com.solritia.game.tcsdjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talrenor.ipay.ThreePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportAndExitTest {

	/**
	 * The device part every report carries: the IDs Launch gives the SIM, then CHANNEL, PAYCHANNEL
	 * and VERCODE from Constants.
	 */
	private static final String DEVICE = "deviceId=860000000000001&imsi=460010000000001&cusid=mi&channel=threepay&versionCode=1";

	@Test
	public void startReportsTheLogin() throws Exception {
		Launch.launch("46001");
		assertEquals("initSwitch opType=login&" + DEVICE, Launch.gameUtilLog("initSwitch opType=login"));
	}

	@Test
	public void payOutcomeIsReported() throws Exception {
		Launch.launch("46001");
		ThreePay.pay("jinbi");
		// jinbi on a woshop SIM costs 1500 and, with the stub's default answer, fails with result
		// 2; the message arrives with no space.
		assertEquals("initSwitch opType=Charge&" + DEVICE + "&payMothed=woshop&chargeMoney=1500&chargeResult=2&resultMsg=buyfail",
				Launch.gameUtilLog("initSwitch opType=Charge"));
	}

	@Test
	public void exchangeCodeIsSentAndWarnsOnlyWithoutNetwork() throws Exception {
		AppActivity activity = Launch.launch("46001");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The expected code=VIP2026%26x shows spaces dropped and & escaped as %26, so the code
		// cannot split the query.
		ThreePay.getExchangeUrl("VIP 2026&x");
		// The warning shows, yet the request still goes out and its answer still reaches GameUtil.
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		assertEquals("ExchangeRet opType=Exchange&" + DEVICE + "&code=VIP2026%26x",
				Launch.gameUtilLog("ExchangeRet opType=Exchange"));

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// Clears earlier toasts so the count below sees only this call.
		ShadowToast.reset();
		ThreePay.getExchangeUrl("VIP");
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void exitEndsTheGameOnlyWhenConfirmed() throws Exception {
		AppActivity activity = Launch.launch("46000");
		ThreePay.MiguExitGame(activity);
		// Cancelling must leave the activity running; idle runs posted work before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		ThreePay.MiguExitGame(activity);
		// Confirming must finish the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
