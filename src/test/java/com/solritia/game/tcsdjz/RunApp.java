package com.solritia.game.tcsdjz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.talrenor.ipay.ThreePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: the app under Robolectric with a SIM of -Doperator (none if not given);
 * the game's part buys -Dproduct, redeems -Dcode, asks to exit and confirms. Not in the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		AppActivity activity = Launch.launch(System.getProperty("operator"));
		ThreePay.pay(System.getProperty("product", "jinbi"));
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("payMothed=" + ThreePay.getPayMothed() + " price=" + ThreePay.getPrice()
				+ " payRet=" + ThreePay.getPayRet() + " payMsg=" + ThreePay.getPayMsg());
		Launch.gameUtilLog("initSwitch opType=Charge");
		int toasts = ShadowToast.shownToastCount();
		ThreePay.getExchangeUrl(System.getProperty("code", ""));
		if (ShadowToast.shownToastCount() > toasts) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		Launch.gameUtilLog("ExchangeRet");
		ThreePay.MiguExitGame(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameUtil")) {
			System.out.println("GameUtil." + item.msg);
		}
		System.out.println("activity finished: " + activity.isFinishing());
	}
}
