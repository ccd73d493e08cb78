package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for China Mobile's game billing SDK, which can't be had here. It charges nothing:
 * every billing is answered unpaid (failed), unless a test's own call to answerNext sets the next answer.
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static final int FAILED = 2;
	private static Activity activity;
	private static int nextCode = FAILED;
	private static Object nextObj = "";

	/** For tests: the next billing answers resultCode with obj; those after it are unpaid again. */
	public static void answerNext(int resultCode, Object obj) {
		nextCode = resultCode;
		nextObj = obj;
	}

	public static void initializeApp(Activity act) {
		activity = act;
	}

	public static void doBilling(Activity act, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		int code = nextCode;
		Object obj = nextObj;
		answerNext(FAILED, "");
		callback.onResult(code, billingIndex, obj);
	}

	/** Asks the player to confirm the exit. */
	public static void exit(Activity act, final GameExitCallback callback) {
		new AlertDialog.Builder(act).setMessage("退出游戏?")
				.setPositiveButton("退出", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show();
	}

	/** Ends the activity the SDK was initialised with. */
	public static void exitApp() {
		activity.finish();
	}
}
