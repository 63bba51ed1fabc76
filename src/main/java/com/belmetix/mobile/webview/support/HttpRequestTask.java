/*
 * Sends one HTTP GET or POST from an AsyncTask and reports to a TaskCallback: onStart before the
 * request, onResult with the returned integer afterwards, and onCancel if the task is cancelled.
 * The params are a URL string, a Boolean that selects GET, and a header map that may be null. The
 * response is never read and the returned value is always 0. Request failures are only logged.
 */
package com.belmetix.mobile.webview.support;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class HttpRequestTask extends AsyncTask<Object, Object, Integer> {

	/**
	 * This may be null; every callback site checks it first.
	 */
	private TaskCallback listener;

	public HttpRequestTask(TaskCallback listener) {
		super();
		this.listener = listener;
	}

	@Override
	protected void onCancelled() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	protected void deliverResult(Integer bannerId) {
		if (listener != null) {
			listener.onResult(bannerId);
		}
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
	}

	protected Integer sendRequest(Object... params) {
		// The params must come in this order and with these types. Fewer than three values, or
		// other types, throw before any request is built.
		String url = (String) params[0];
		boolean isget = (Boolean) params[1];
		Map sendHeaders = (Map) params[2];
		HttpParams httpParameters = new BasicHttpParams();
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpUriRequest request = null;
		// A false flag sends a POST with no body.
		if (isget) {
			request = new HttpGet(url);
		} else {
			request = new HttpPost(url);
		}

		Integer bannerId = 0;
		if (sendHeaders != null) {
			Iterator keys = sendHeaders.keySet().iterator();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				// Each header value is cast to String, and addHeader adds the header rather than
				// replacing an existing one.
				request.addHeader(key, (String) sendHeaders.get(key));
			}
		}

		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(request);
			Log.d("Sample SDK", "Posted request to " + url + " Headers are " + sendHeaders + " Response is "
					+ httpResponse.getStatusLine());
		} catch (ClientProtocolException e) {
			Log.e("Sample SDK", "Unknow http request client protocol", e);
		} catch (IOException e) {
			Log.e("Sample SDK", "Error posting http request", e);
		}
		// The response is not read; shutting down releases its connection.
		httpClient.getConnectionManager().shutdown();

		return bannerId;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(Integer bannerId) {
		// AsyncTask skips this method for a cancelled task and calls onCancelled instead, so the
		// listener gets either onResult or onCancel.
		deliverResult(bannerId);
	}

}
