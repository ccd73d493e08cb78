/*
 * A static facade that chooses one billing adapter and routes purchases and server reports through
 * it. initializeApp must run first: it stores the activity, which initPaySDK passes to the
 * adapter, and it creates the Handler that exit messages use. initPaySDK picks the adapter from
 * the SIM state and the operator, and pay checks the adapter's readiness before delegating to it.
 * The three URL builders send GET requests on background threads. resultUrl takes the matching
 * type number and posts the response to the UI thread.
 */
package com.talrenor.ipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.solritia.game.tcsdjz.Constants;
import com.talrenor.payer.AgamePay;
import com.talrenor.payer.MiguPay;
import com.talrenor.payer.WoshopPay;
import com.talrenor.util.DeviceUtil;
import com.talrenor.util.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.ci.lqap;
import org.cocos2dx.exten.GameUtil;

/**
 * 第三方支付管理器
 */
public class ThreePay {
	
	/**
	 * handleMessage sends the constant's ordinal as Message.what, and the handler maps it back
	 * with values(). Any new constant needs its own case in the switch.
	 */
	public enum MsgType {
		exitApp

	}
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that calls
	 * initializeApp, so that thread needs a Looper, normally the UI thread.
	 */
	private static Handler handler;
	//支付抽象接口类
	private static IPayable payers = null; 
	private static Activity activity=null;
	private static PayCallback ipcb=null;
	private static	boolean phone_state=false;//是否有可用sim卡
	private static boolean have_third_pay=false;//是否有第三方支付

	 /**
	 * SDK初始化
	 */
	public static void initializeApp(Activity act,boolean have_third_pays) {
		activity=act;
		have_third_pay=have_third_pays;
		ThreePay.initHandler();
		lqap.dm(activity);
		GameInterface.initializeApp(activity);
	}

	private static void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only handleMessage sends to this private handler, so what is always a valid
				// ordinal here.
				MsgType msgtype = MsgType.values()[msg.what];
				switch (msgtype) {
				case exitApp:
					ThreePay.exitApp();
					break;
				default:
					break;
				}
			}
		};
	}

	public static void handleMessage(MsgType msgType) {
		Message msg = new Message();
		msg.what = msgType.ordinal();
		msg.setData(new Bundle());
		// handler stays null until initializeApp has run, so calling this method earlier throws
		// NullPointerException.
		handler.sendMessage(msg);
	}

	/**
	 * 咪咕SDK退出
	 */
	public static void MiguExitGame(Activity act) {
		// A confirmed exit is routed through the handler, so GameInterface.exitApp runs on the
		// handler's thread and not inside the SDK callback.
		GameInterface.exit(act, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				ThreePay.handleMessage(MsgType.exitApp);
			}

			public void onCancelExit() {
			}
		});
	}

	/**
	 * 咪咕退出
	 */
	public static void exitApp() {
		GameInterface.exitApp();
	}

	/**
	 * 初始化
	 */
	public static void initPaySDK(PayCallback pcb) {
		// ipcb is replaced on every call, even when an adapter already exists. The adapter itself
		// keeps the callback it received at its first init.
		ipcb=pcb;			
		// 初始化支付控件
		if (payers != null)
			return;
		
		boolean have_thrid_pay=false;
		// With a ready SIM, China Unicom and a nonzero WOSHOP, the adapter is WoshopPay. With
		// China Telecom and a nonzero EGAME, it is AgamePay. Every other case, including no ready
		// SIM, falls back to MiguPay.
		if(DeviceUtil.getSIMStatus()==TelephonyManager.SIM_STATE_READY)
		{
			phone_state=true;
			
			String operator = DeviceUtil.getOperator();
			if ("chinaunicom".equals(operator) ) {
				if(Constants.WOSHOP != 0){
					have_thrid_pay=true;
					payers = new AgenPay(new WoshopPay());
				}

			} else if ("chinatele".equals(operator) ) {
				if(Constants.EGAME != 0 ){
					have_thrid_pay=true;
					payers = new AgenPay(new AgamePay());
				}
			}
		}
		if(!have_thrid_pay){
			payers = new AgenPay(new MiguPay());
		}
		// payers is non-null at this point. init receives activity, which stays null unless
		// initializeApp ran first.
		if(payers!=null)
			payers.init(activity,ipcb);		
	}
	
	/**
	 * 支付接口
	 */
	public static void pay(String product) {
		if (payers == null) {
			ThreePay.ipcb.failBack(product, "no payers");
		} else {
			if(payers.isInitFinish()){
				// When initializeApp declared a third-party payment and no SIM is ready, the
				// purchase is refused even though the Migu adapter exists. All three refusal paths
				// report the same "no payers" message.
				if (!phone_state&&have_third_pay) {
					ThreePay.ipcb.failBack(product, "no payers");
				} else {
					payers.pay(product);
				}
			} else {
				ThreePay.ipcb.failBack(product, "no payers");
			}
		}
	}
	

	/**
	 * 登录信息上传
	 */
	public static void getLoginUrl() {
		// The system property threepay.server overrides the host and port. Each parameter goes
		// through convertUtf8, which strips spaces and URL-encodes the value.
		StringBuffer format = new StringBuffer("https://" + System.getProperty("threepay.server", "203.0.113.10:8001") + "/app/tcsapp?");
		format.append("opType=login");
		format.append("&deviceId=").append(convertUtf8(DeviceUtil.getIMEI()));
		format.append("&imsi=").append(convertUtf8(DeviceUtil.getIMSI()));
		format.append("&cusid=").append(convertUtf8(Constants.CHANNEL));
		format.append("&channel=").append(convertUtf8(Constants.PAYCHANNEL));

		format.append("&versionCode=").append(convertUtf8(String.valueOf(Constants.VERCODE)));

		// The request runs on a new thread so the network call stays off the caller's thread. The
		// type 1 tells the response handling that this is the login result.
		new Thread() {
			@Override
			public void run() {
				HttpUtils.performGetRequest(1, format.toString());
			}

		}.start();
	}
	
	/**
	 * 充值
	 */
	public static void getPayUrl(String action, final String pfi,String money,String result,String msg) {
		StringBuffer format = new StringBuffer("https://" + System.getProperty("threepay.server", "203.0.113.10:8001") + "/app/tcsapp?");
		format.append("opType=Charge");
		format.append("&deviceId=").append(convertUtf8(DeviceUtil.getIMEI()));
		format.append("&imsi=").append(convertUtf8(DeviceUtil.getIMSI()));
		format.append("&cusid=").append(convertUtf8(Constants.CHANNEL));
		format.append("&channel=").append(convertUtf8(Constants.PAYCHANNEL));
		format.append("&versionCode=").append(convertUtf8(String.valueOf(Constants.VERCODE)));
		
		format.append("&payMothed=").append(convertUtf8(pfi));
		format.append("&chargeMoney=").append(convertUtf8(money));
		format.append("&chargeResult=").append(convertUtf8(result));
		format.append("&resultMsg=").append(convertUtf8(msg));
		
		// action is appended raw, without encoding, so the caller must pass it already encoded and
		// starting with "&".
		format.append(action);
		new Thread() {
			@Override
			public void run() {
				HttpUtils.performGetRequest(2, format.toString());
			}

		}.start();
	}

	@SuppressLint("ShowToast")
	public static void getExchangeUrl(String code) {
		// A missing network only produces a toast; the request below is still sent.
		if (!isNetworkConnected()) {
			try {
				Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		StringBuffer format = new StringBuffer("https://" + System.getProperty("threepay.server", "203.0.113.10:8001") + "/app/tcsapp?");
		format.append("opType=Exchange");
		format.append("&deviceId=").append(convertUtf8(DeviceUtil.getIMEI()));
		format.append("&imsi=").append(convertUtf8(DeviceUtil.getIMSI()));
		format.append("&cusid=").append(convertUtf8(Constants.CHANNEL));
		format.append("&channel=").append(convertUtf8(Constants.PAYCHANNEL));
		format.append("&versionCode=").append(convertUtf8(String.valueOf(Constants.VERCODE)));

		format.append("&code=").append(convertUtf8(code));

		new Thread() {
			@Override
			public void run() {
				HttpUtils.performGetRequest(3, format.toString());
			}

		}.start();
	}

	/**
	 * type matches the first argument that the URL builders pass to performGetRequest: 1 is login,
	 * 2 is charge and 3 is exchange. Any other value is ignored. The work runs on the UI thread,
	 * so activity must already be set.
	 */
	public static void resultUrl(final int type, final String ret) {
		if (type == 1) {
//			上传登陆信息之  返回通知
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					GameUtil.initSwitch(ret);
				}
			});
		} else if (type == 2) {
//			上传支付信息之  返回通知
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GameUtil.initSwitch(ret);
				}
			});
		} else if (type == 3) {
//			兑换码  返回通知
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GameUtil.ExchangeRet(ret);
				}
			});
		}
	}

	public static String getPrice(){		
		// These fallbacks apply before initPaySDK has created an adapter.
		return payers!=null?payers.getPrice():"100";
	}
	
	public static String getPayMothed(){
		return payers!=null?payers.getPayMothed():"no card";
	}

	public static String getPayRet() {
		return payers!=null?payers.getPayRet():"";
	}	
	
	public static String getPayMsg() {
		return payers!=null?payers.getPayMsg():"";
	}	

	/**
	 * null becomes an empty string, and spaces are removed before encoding, so "ab c" becomes
	 * "abc". UTF-8 is always supported in Java, so the catch branch does not run in practice.
	 */
	private static String convertUtf8(String obj) {
		String encode = "";
		try {
			if (obj == null) {
				encode = "";
			} else {
				encode = URLEncoder.encode(obj.replaceAll(" ", ""), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
		}
		return encode;
	}

	private static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			List<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);
			networkTypes.add(ConnectivityManager.TYPE_MOBILE);
			try {
				// The field is read by reflection so that Ethernet counts only where the platform
				// declares TYPE_ETHERNET. If the field is absent, only WiFi and mobile connections
				// count.
				Field f = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET");
				networkTypes.add(f.getInt(null));
			} catch (NoSuchFieldException nsfe) {
			} catch (IllegalAccessException iae) {
				throw new RuntimeException(iae);
			}
			return (networkInfo != null && networkTypes.contains(networkInfo.getType()));
		}
		return false;
	}	
}
