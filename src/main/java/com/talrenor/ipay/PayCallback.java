/*
 * Three outcome calls, each given the product and a message.
 */
package com.talrenor.ipay;

/**
 * 支付结果回调
 */
public interface PayCallback {

	void sucBack(String product, String msg);

	void failBack(String product, String msg);

	void cancelBack(String product, String msg);
}
