package com.unicom.dcLoader;

import android.app.Activity;

/**
 * Stand-in for China Unicom's billing SDK, which can't be had here. It charges nothing:
 * every payment is answered unpaid (2, failed), unless a test's own call to answerNext sets the next answer.
 */
public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	private static final int FAILED = 2;
	private static final Utils instance = new Utils();
	private static int next = FAILED;

	/** For tests: the next payment answers flag (1 paid, 2 failed, 3 cancelled); those after it are unpaid again. */
	public static void answerNext(int flag) {
		next = flag;
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Activity activity, String paycode, UnipayPayResultListener listener) {
		int flag = next;
		next = FAILED;
		listener.PayResult(paycode, flag, 0, "");
	}
}
