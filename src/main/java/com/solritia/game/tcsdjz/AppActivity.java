/*
 * Sets up the payment layer when the activity is created and, as the payment callback, shows each
 * outcome in a toast and reports it; DeviceUtil gets the context first because its lookups need
 * it.
 */
package com.solritia.game.tcsdjz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.talrenor.ipay.PayCallback;
import com.talrenor.ipay.ThreePay;
import com.talrenor.util.DeviceUtil;

/**
 * 游戏主界面(引擎部分不在此处): 启动支付, 显示并上传支付结果
 */
public class AppActivity extends Activity implements PayCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceUtil.setContext(getApplicationContext());
		// The flag is true here, since both WOSHOP and EGAME are 1.
		ThreePay.initializeApp(this, Constants.WOSHOP != 0 || Constants.EGAME != 0);
		ThreePay.initPaySDK(this);
		ThreePay.getLoginUrl();
	}

	@Override
	public void sucBack(String product, String msg) {
		payResult(msg);
	}

	@Override
	public void failBack(String product, String msg) {
		payResult(msg);
	}

	@Override
	public void cancelBack(String product, String msg) {
		payResult(msg);
	}

	/**
	 * All three outcomes end here, so success, failure and cancel are shown and reported alike;
	 * the report's values are read back from ThreePay.
	 */
	private void payResult(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		ThreePay.getPayUrl("", ThreePay.getPayMothed(), ThreePay.getPrice(), ThreePay.getPayRet(), ThreePay.getPayMsg());
	}
}
