// Small working replacement of AndroidAsync's HTTP client (com.koushikdutta.async.http), with only the
// members this app calls. The served library calls back on its own thread; this one runs the GET on a
// background thread and hands the answer, or the failure, to the callback on the main thread.
package com.koushikdutta.async.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncHttpClient {

	private static AsyncHttpClient defaultInstance;

	public static synchronized AsyncHttpClient getDefaultInstance() {
		if (defaultInstance == null)
			defaultInstance = new AsyncHttpClient();
		return defaultInstance;
	}

	public static abstract class StringCallback {
		public abstract void onCompleted(Exception e, AsyncHttpResponse source, String result);
	}

	public void get(final String url, final StringCallback callback) {
		final Handler mainThread = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				Exception error = null;
				String result = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						body.write(buffer, 0, n);
					in.close();
					result = body.toString("UTF-8");
				} catch (Exception e) {
					error = e;
				}
				final Exception e = error;
				final String r = result;
				mainThread.post(new Runnable() {
					public void run() {
						callback.onCompleted(e, e == null ? new AsyncHttpResponse() : null, r);
					}
				});
			}
		}).start();
	}
}
