package com.obderio.mobilerecharge;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Plain HTTP calls to the recharge server: GET a URL, or POST form fields, and return the body.
 * Any failure, a non-2xx status included, is thrown to the caller.
 */
public class CustomHttpClient {

	/**
	 * Used for both connect and read timeouts: 30 * 1000 = 30000 ms for each wait.
	 */
	private static final int TIMEOUT_MILLIS = 30 * 1000;

	public static String executeHttpGet(String url) throws Exception {
		HttpURLConnection con = open(url);
		return read(con);
	}

	/** Runs executeHttpGet on a background thread: the body, or what it threw, for {@link #result}. */
	public static Object fetch(String url) {
		try {
			return executeHttpGet(url);
		} catch (Exception e) {
			return e;
		}
	}

	/** Back on the UI thread: the body that {@link #fetch} got, or its exception thrown again. */
	public static String result(Object fetched) throws Exception {
		// An Exception stored by fetch is thrown again unchanged, so the caller sees the same
		// failure executeHttpGet raised.
		if (fetched instanceof Exception) {
			throw (Exception) fetched;
		}
		return (String) fetched;
	}

	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : postParameters) {
			// The ampersand goes only between pairs; an empty list posts an empty body.
			if (form.length() > 0) {
				form.append('&');
			}
			// Names and values are URL-encoded as UTF-8; a null value is sent as an empty field,
			// e.g. "pin=".
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		HttpURLConnection con = open(url);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = con.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		return read(con);
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(TIMEOUT_MILLIS);
		con.setReadTimeout(TIMEOUT_MILLIS);
		return con;
	}

	private static String read(HttpURLConnection con) throws Exception {
		try {
			// Reading the status sends the request; any status outside 200..299 is thrown before
			// the body is read.
			int status = con.getResponseCode();
			if (status < 200 || status > 299) {
				throw new Exception("HTTP " + status + " from " + con.getURL());
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
