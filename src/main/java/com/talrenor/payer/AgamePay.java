/*
 * Billing adapter for the EgamePay SDK. init fills the base tables, then maps each product id to a
 * tool alias and sets payMothed to "egame". initFinish becomes true only if EgamePay.init does not
 * throw. pay looks up the alias and requests payment with "sms" priority, passing this object as
 * the listener. The three listener methods set payRet and payMsg and forward the product saved by
 * pay to the callback.
 */
package com.talrenor.payer;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.talrenor.ipay.AbstractPay;
import com.talrenor.ipay.PayCallback;

import java.util.HashMap;
import java.util.Map;

import org.ci.lqap;

public class AgamePay extends AbstractPay implements EgamePayListener {

	/**
	 * This static map is shared by all instances and filled from two parallel arrays by index.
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
			    "TOOL1", 
			    "TOOL2",
			    "TOOL3",				//  道具包
			    "TOOL4",				//  皮肤1
			    "TOOL5",				//  皮肤2			    
			    "TOOL6",
			    "TOOL7",
			    "TOOL8",
			    "TOOL9",
			    "TOOL10",			    //  复活
			    "TOOL11",			    //  复活1
			    "TOOL12",			    //  蛇蛇小礼包
			    "TOOL12"			    //  特惠礼包
		};	
		
		for(int i = 0; i < gidArray.length; i++) {
			payCodeMap.put(gidArray[i], goodIdArray[i]);
		}
		payMothed="egame";
		try {
			EgamePay.init(activity);
			lqap.dm(activity);
			// If EgamePay.init throws, initFinish stays false, and ThreePay.pay then reports "no
			// payers" for every purchase.
			this.initFinish=true;
		} catch (Exception e) {
		}
		
	}
	@Override
	public void pay(String product) {
		super.pay(product);
		try {
		// An unknown product gives a null alias. Any exception in this block is swallowed, so this
		// method does not call pcb on failure.
		paycode=payCodeMap.get(product);
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", paycode);
		payParams.put("priority", "sms");
		lqap.cc();
		EgamePay.pay(activity, payParams, this);
		} catch (Exception e) {
		}
		
	}
	
    @Override
    public void paySuccess(Map<String, String> arg0) {
    	payRet="1";
		payMsg="buy success";
		this.pcb.sucBack(product, "success");
    }
	
    @Override
    public void payFailed(Map<String, String> arg0, int arg1) {
		payRet="2";
		payMsg="buy fail";
		this.pcb.failBack(product, "fail");
    }
	
    @Override
    public void payCancel(Map<String, String> arg0) {
    	payRet="0";
		payMsg="buy cancel";
		this.pcb.cancelBack(product, "cancel");
    }
}
