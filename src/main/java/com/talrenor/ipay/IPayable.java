/*
 * Contract each payment channel implements: init takes the activity and the callback for results,
 * pay starts a purchase, and the getters describe it.
 */
package com.talrenor.ipay;

import android.app.Activity;

/**
 * 支付抽象接口
 */
public interface IPayable {

	void init(Activity activity, PayCallback pcb);

	void pay(String product);

	String getPayCode();

	String getPrice();

	String getDescribe();

	String getPayRet();

	String getPayMothed();

	String getPayMsg();

	boolean isInitFinish();
}
