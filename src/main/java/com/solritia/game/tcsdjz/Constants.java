/*
 * Build switches and identifiers; the tests expect CHANNEL, PAYCHANNEL and VERCODE in every
 * report.
 */
package com.solritia.game.tcsdjz;

public final class Constants {
	/** 非0: 包含联通沃商店支付 */
	public static final int WOSHOP = 1;
	/** 非0: 包含电信爱游戏支付 */
	public static final int EGAME = 1;
	public static final String CHANNEL = "mi";
	public static final String PAYCHANNEL = "threepay";
	public static final int VERCODE = 1;
}
