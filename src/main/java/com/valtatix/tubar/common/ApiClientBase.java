/*
 * Lazily builds one HttpClient that every instance shares through the static field. Constructing
 * any instance is what makes sure apiClient exists before a subclass uses it.
 */
package com.valtatix.tubar.common;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Holds the one HttpClient that the API requests share. The first instance creates it, with a
 * thread-safe connection pool, so requests from several threads can use it at once.
 */
public class ApiClientBase {
	protected static HttpClient apiClient;

	public ApiClientBase() {
		// Locking on the class stops two threads that construct at the same moment from each
		// building a client. The null check inside the lock makes every later construction skip
		// the setup.
		synchronized (ApiClientBase.class) {
			if (apiClient == null) {
				HttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
				// A request fails if connecting takes more than 10 s, or if the socket waits more
				// than 20 s for data.
				HttpConnectionParams.setConnectionTimeout(params, 10000);
				HttpConnectionParams.setSoTimeout(params, 20000);
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
				// The pooled manager lets the one client serve concurrent requests. Plain http is
				// registered on port 80 and https on port 443.
				apiClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
			}
		}
	}
}
