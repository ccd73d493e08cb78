/*
 * Drives purchases under Robolectric with a SIM of each operator and checks the channel ThreePay
 * picks, the price and pay code, the toast and the result code. The stub SDKs answer failed unless
 * answerNext sets the next answer, which is why each test's first purchase fails.
 */
package com.solritia.game.tcsdjz;

import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.talrenor.ipay.ThreePay;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {

	/**
	 * Reads the latest toast and ThreePay's stored result, so it must follow the pay call it
	 * checks.
	 */
	private static void assertOutcome(String toast, String payRet) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(payRet, ThreePay.getPayRet());
	}

	@Test
	public void unicomSimBuysThroughWoshop() throws Exception {
		Launch.launch("46001");
		ThreePay.pay("onecent");
		assertEquals("woshop", ThreePay.getPayMothed());
		assertEquals("1", ThreePay.getPrice());
		// Launch.payer reads ThreePay's private payers field, the channel chosen for this SIM.
		assertEquals("012", Launch.payer().getPayCode());
		assertOutcome("buy fail", "2");

		// answerNext affects only the following payment; after it the stub answers failed again.
		Utils.answerNext(1);
		ThreePay.pay("onecent");
		assertOutcome("buy success", "1");
		Utils.answerNext(3);
		ThreePay.pay("onecent");
		assertOutcome("buy cancel", "0");
		Utils.answerNext(9);
		ThreePay.pay("onecent");
		// An unhandled flag such as 9 gives result 2 and a toast with an extra leading character,
		// while getPayMsg holds the text without it.
		assertOutcome("\u05a7buy result unknow", "2");
		assertEquals("buy result unknow", ThreePay.getPayMsg());
	}

	@Test
	public void telecomSimBuysThroughEgame() throws Exception {
		Launch.launch("46003");
		ThreePay.pay("onecent");
		assertEquals("egame", ThreePay.getPayMothed());
		assertEquals("TOOL12", Launch.payer().getPayCode());
		assertOutcome("fail", "2");

		EgamePay.answerNext(1);
		ThreePay.pay("onecent");
		assertOutcome("success", "1");
		EgamePay.answerNext(0);
		ThreePay.pay("onecent");
		assertOutcome("cancel", "0");
	}

	@Test
	public void mobileSimBuysThroughMigu() throws Exception {
		Launch.launch("46000");
		ThreePay.pay("skin2");
		assertEquals("migu", ThreePay.getPayMothed());
		assertEquals("2500", ThreePay.getPrice());
		assertEquals("005", Launch.payer().getPayCode());
		assertOutcome("buy[005] fail", "2");

		// A success code of 1 still counts as timeout with result 2 when the extra value is 10;
		// with 0 it counts as success.
		GameInterface.answerNext(1, "10");
		ThreePay.pay("skin2");
		assertOutcome("timeout", "2");
		GameInterface.answerNext(1, "0");
		ThreePay.pay("skin2");
		assertOutcome("buy[005] success", "1");
		GameInterface.answerNext(3, "");
		ThreePay.pay("skin2");
		assertOutcome("buy[005] cancel", "0");
	}

	@Test
	public void noSimIsRefusedWhenTheBuildHasAThirdPartyPayer() throws Exception {
		// Without a SIM no payer is set up, so the purchase is refused with a toast and the result
		// stays empty.
		Launch.launch(null);
		ThreePay.pay("jinbi");
		assertEquals("no payers", ShadowToast.getTextOfLatestToast());
		assertEquals("", ThreePay.getPayRet());
	}
}
