/*
 * Fetches a URL with a blocking GET on the calling thread, reads the whole body as UTF-8 and hands
 * it with the caller's type to ThreePay.resultUrl.
 */
package com.talrenor.util;

import com.talrenor.ipay.ThreePay;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * GET请求, 返回内容交给 ThreePay.resultUrl
	 */
	public static void performGetRequest(int type, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			StringBuilder body = new StringBuilder();
			try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
				char[] buffer = new char[1024];
				int n;
				while ((n = reader.read(buffer)) > 0) {
					body.append(buffer, 0, n);
				}
			} finally {
				// Runs after the reader closes, even when reading throws.
				conn.disconnect();
			}
			ThreePay.resultUrl(type, body.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
