/*
 * Billing adapter for the GameInterface SDK, whose SDK setup happens in ThreePay.initializeApp.
 * init fills the base tables, maps products to billing codes "001" to "013", and marks itself
 * ready at once. pay decides from flagMap whether the item may be billed repeatedly, then starts
 * billing with this object as the callback. onResult maps the result code to payRet, payMsg and
 * one of the three PayCallback methods.
 */
package com.talrenor.payer;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.talrenor.ipay.AbstractPay;
import com.talrenor.ipay.PayCallback;

import java.util.HashMap;

import org.ci.lqap;

public class MiguPay extends AbstractPay implements GameInterface.IPayCallback {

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
			    "013"			    //  特惠礼包
		};	
		
		for(int i = 0; i < gidArray.length; i++) {
			payCodeMap.put(gidArray[i], goodIdArray[i]);
		}
		// initFinish is set without calling any SDK here, so ThreePay.pay accepts purchases as
		// soon as init returns.
		this.initFinish=true;
		payMothed="migu";
	}
	@Override
	public void pay(String product) {
		super.pay(product);
		try {
		paycode=payCodeMap.get(product);
		boolean isRepeated=true;
	    try {
			// Flag "0" makes the item non-repeatable: "skin" gives false and "jinbi" gives true.
			// For a product missing from the map, get returns null and equals throws. The catch
			// keeps the default, so such a product is billed as repeatable.
			if(MiguPay.flagMap.get(product).equals("0"))
			    isRepeated=false;
		} catch (Exception e) {
		} 
	    lqap.cc();
	    GameInterface.doBilling(activity, true, isRepeated,paycode, null, this);
		} catch (Exception e) {
		}
		
	}
	
	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		lqap.dd(resultCode, billingIndex);
		String str="";
		switch (resultCode) {
		case 1: // 计费成功
			// A success code that comes with the extra value "10" is reported as a failed
			// "timeout", with payRet "2".
			if("10".equals(obj.toString())){
				str = "timeout";
				payRet="2";
				payMsg=billingIndex+"buy timeout";
				this.pcb.failBack(product, str);
			} else {
				str = "buy[" + billingIndex + "] success";
				payRet="1";
				payMsg=billingIndex+"buy success";
				this.pcb.sucBack(product, str);
			}
			break;
		case 2: // 计费失败
			payRet="2";
			str = "buy[" + billingIndex + "] fail";
			payMsg=billingIndex+"buy fail";
			this.pcb.failBack(product, str);
			break;
		// Every result code other than 1 and 2 is treated as a cancel.
		default:
			payRet="0";
			str = "buy[" + billingIndex + "] cancel";
			payMsg=billingIndex+"buy cancel";
			this.pcb.cancelBack(product, str);
			break;
		}
	}
}
