/*
 * Billing adapter for the Unicom Utils SDK. init fills the base tables, maps products to billing
 * codes and marks itself ready without calling the SDK. pay sends the mapped code to the Utils
 * singleton with this object as the result listener. PayResult turns codes 1, 2 and 3 into
 * success, failure and cancel; any other code is reported as a failure.
 */
package com.talrenor.payer;

import android.app.Activity;

import com.unicom.dcLoader.Utils;
import com.talrenor.ipay.AbstractPay;
import com.talrenor.ipay.PayCallback;

import java.util.HashMap;

import org.ci.lqap;

public class WoshopPay extends AbstractPay implements Utils.UnipayPayResultListener {
	/**
	 * This static map is filled from the parallel arrays by index. The last two products share the
	 * code "012".
	 */
	private static HashMap<String, String> payCodeMap = new HashMap<String, String>();

	public void init(Activity activity, PayCallback pcb) {
		super.init(activity, pcb);
		String[] gidArray = {
			    "jinbi",			//  金币包
			    "skin",				//  皮肤包
			    "prop",				//  道具包
			    "skin1",			//  皮肤1
			    "skin2",			//  皮肤2			    
			    "Golds001",
			    "Golds002",
			    "Golds003",
			    "Golds004",
			    "revive",			//  复活
			    "revive_1",			//  复活1
			    "onejiao",			//  蛇蛇小礼包
			    "onecent",			//  特惠礼包
		};
		String[] goodIdArray = {
			    "001", 
			    "002",
			    "003",				//  道具包
			    "004",				//  皮肤1
			    "005",				//  皮肤2			    
			    "006",
			    "007",
			    "008",
			    "009",
			    "010",			    //  复活
			    "011",			    //  复活1
			    "012",			    //  蛇蛇小礼包
			    "012"			    //  特惠礼包
		};	
		
		for(int i = 0; i < gidArray.length; i++) {
			payCodeMap.put(gidArray[i], goodIdArray[i]);
		}
		payMothed="woshop";
		this.initFinish=true;
		
	}

	@Override
	public void pay(String product) {
		super.pay(product);
		try {
		// An unknown product gives a null code. Any exception from the SDK call is swallowed, so
		// pcb is not notified from here.
		paycode=payCodeMap.get(product);
		Utils instances = Utils.getInstances();
		lqap.cc();
		instances.pay(activity, paycode, this);
		} catch (Exception e) {
		}
		
	}

	@Override
	public void PayResult(String arg0, int resultCode, int arg2, String arg3) {
		// payRet first takes the raw code, but every branch below overwrites it, so the raw value
		// never remains.
		payRet=String.valueOf(resultCode);
		String msg="";
		switch (resultCode) {
		case 1:
			msg="buy success";
			payRet="1";
			payMsg="buy success";
			this.pcb.sucBack(product, msg);
			break;
		case 2:
			msg="buy fail";
			payRet="2";
			payMsg="buy fail";
			this.pcb.failBack(product, msg);
			break;
		case 3:
			msg="buy cancel";
			payRet="0";
			payMsg="buy cancel";
			this.pcb.cancelBack(product, msg);
			break;
		// Unrecognised codes are treated as a failure with payRet "2", so the caller always
		// receives one of the three callbacks.
		default:
			msg="\u05a7buy result unknow";
			payRet="2";
			payMsg="buy result unknow";
			this.pcb.failBack(product, msg);
			break;
		}
	}
}
