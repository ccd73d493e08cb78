package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for China Telecom's billing SDK, which can't be had here. It charges nothing:
 * every payment is answered unpaid (failed), unless a test's own call to answerNext sets the next answer.
 */
public class EgamePay {

	private static final int FAILED = 2;
	private static int next = FAILED;

	/** For tests: the next payment answers 1 paid, 0 cancelled, else failed; those after it are unpaid again. */
	public static void answerNext(int answer) {
		next = answer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		int answer = next;
		next = FAILED;
		if (answer == 1) {
			listener.paySuccess(params);
		} else if (answer == 0) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
