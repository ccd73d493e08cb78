/*
 * Wraps another IPayable and forwards each call to it unchanged, so callers hold one payer type
 * while the wrapped channel varies.
 */
package com.talrenor.ipay;

import android.app.Activity;

/**
 * 支付代理: 把每个调用转给它包装的支付
 */
public class AgenPay implements IPayable {

	/**
	 * Set once by the constructor and read by every method, so it must not be null.
	 */
	private IPayable payer;

	public AgenPay(IPayable payer) {
		this.payer = payer;
	}

	@Override
	public void init(Activity activity, PayCallback pcb) {
		payer.init(activity, pcb);
	}

	@Override
	public void pay(String product) {
		payer.pay(product);
	}

	@Override
	public String getPayCode() {
		return payer.getPayCode();
	}

	@Override
	public String getPrice() {
		return payer.getPrice();
	}

	@Override
	public String getDescribe() {
		return payer.getDescribe();
	}

	@Override
	public String getPayRet() {
		return payer.getPayRet();
	}

	@Override
	public String getPayMothed() {
		return payer.getPayMothed();
	}

	@Override
	public String getPayMsg() {
		return payer.getPayMsg();
	}

	@Override
	public boolean isInitFinish() {
		return payer.isInitFinish();
	}
}
