/*
 * Base class for the carrier billing adapters. init fills three static tables keyed by product id:
 * the repeat-billing flag, the price in fen and the description. pay copies the chosen product's
 * price and description into instance fields, and a subclass then calls its own SDK. Subclasses
 * set paycode, payRet, payMsg, payMothed and initFinish. The getters only report these fields, so
 * they show the last pay attempt and the SDK callback that answered it.
 */
package com.talrenor.ipay;

import android.app.Activity;

import java.util.HashMap;

public abstract class  AbstractPay implements IPayable {

	/**
	 * These maps are static, so every subclass instance shares them; calling init again just puts
	 * the same keys with the same values.
	 */
	protected static HashMap<String, String> flagMap = new HashMap<String, String>();
	protected static HashMap<String, String> priceMap = new HashMap<String, String>();
	protected static HashMap<String, String> descMap = new HashMap<String, String>();
	protected Activity activity = null;
	protected PayCallback pcb = null;
	/**
	 * 支付控件初始化是否完成
	 */
	protected boolean initFinish = false;
	/**
	 * 支付狗默认价格 单位分
	 */
	protected String fPrice = "100";
	/**
	 * 道具描述
	 */
	protected String describe = "";
	protected String product = "";
	/**
	 * 真实支付所需参数
	 */
	protected String paycode = "";
	/**
	 * payRet and payMsg are written by the subclass result callbacks: "1" for success, "2" for
	 * failure and "0" for cancel. They stay empty until the first result arrives.
	 */
	protected String payRet = "";
	protected String payMsg = "";
	protected String payMothed="";

	@Override
	public void init(Activity activity, PayCallback pcb) {
		this.activity = activity;
		this.pcb = pcb;
				
		// The four arrays are parallel, so index i in each array describes the same product. For
		// example, "revive" at index 9 gets flag "1", price "400" and description "复活". A new
		// product must be added at the same position in all four arrays. If a later array is
		// shorter, the loop throws ArrayIndexOutOfBoundsException.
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
			    "onecent",			//  特惠礼包1分
			};
		// 0为不可重复计费，1为可重复计费
		String[] flagArray = {
			    "1", 
			    "0",
			    "1",				//  道具包
			    "0",				//  皮肤1
			    "0",				//  皮肤2
			    "1",
			    "1",
			    "1",
			    "1",
			    "1",				//  复活
			    "1",				//  复活1
			    "0",				//  蛇蛇小礼包
			    "0",				//  特惠礼包
			};
		//默认价格
		String[] priceArray = {
			    "1500", 
			    "3000",
			    "2000",				//  道具包
			    "3000",				//  皮肤1
			    "2500",				//  皮肤2
			    "200",
			    "600",
			    "800",
			    "1000",
			    "400",				//  复活
			    "2000",				//  复活1
			    "10",				//  蛇蛇小礼包
			    "1",				//  特惠礼包
			};
		//道具描述
		String[] descArray = {
			    "有钱才任性",            //  金币包
			    "就要你好看",            //  皮肤包
			    "冲榜有豪礼",            //  道具包
			    "火爆表情登场",           //  皮肤1
			    "贱萌角色集合号",         //  皮肤2
			    "金币x200",
			    "金币x610",
			    "金币x820",
			    "金币x1040",
			    "复活",			//  复活
			    "立即复活",		    //  复活1
			    "蛇蛇小礼包",		    //  蛇蛇小礼包
			    "特惠礼包",             //  特惠礼包
			};
		
		for(int i = 0; i < gidArray.length; i++) {
			flagMap.put(gidArray[i], flagArray[i]);
			priceMap.put(gidArray[i], priceArray[i]);
			descMap.put(gidArray[i], descArray[i]);
		}
	}

	@Override
	public void pay(String product) {
		// product is kept so that the subclass SDK callbacks can report which item the result
		// belongs to.
		this.product = product;
		try {
		// HashMap.get returns null for an unknown product instead of throwing. In that case fPrice
		// and describe become null, and getPrice then returns null rather than the "100" default.
		fPrice = priceMap.get(product);
		} catch (Exception e) {
		}
		try {
		describe = descMap.get(product);
		} catch (Exception e) {
		}	}

	@Override
	public String getPayCode() {
		return paycode;
	}
	
	@Override
	public String getPrice() {
		return fPrice;
	}
	
	public String getProduct() {
		return product;
	}

	@Override
	public String getDescribe() {
		return describe;
	}

	@Override
	public String getPayRet() {
		return payRet;
	}
	@Override
	public String getPayMothed() {
		return payMothed;
	}	
	
	@Override
	public String getPayMsg() {
		return payMsg;
	}

	@Override
	public boolean isInitFinish() {
		return initFinish;
	}
	
}
