package org.ci;

import android.app.Activity;

/** Stand-in for a closed SDK whose work is not known: each call does nothing. */
public class lqap {

	public static void dm(Activity activity) {
	}

	public static void cc() {
	}

	public static void dd(int resultCode, String billingIndex) {
	}
}
