/*
 * Wraps Apache HttpClient calls for PUT uploads, GET and form POST requests and returns each
 * response body as a string. The GET and POST helpers append the query, ask for gzip, unwrap a
 * gzip body when the server says it sent one, read it with DeviceHelper.readStream, and always
 * abort the request in a finally block. Plain httpGet and httpPost use the inherited apiClient.
 * The timeout variants use a fresh client: httpGetWithTimeout builds its own, and
 * httpPostWithTimeout gets one from createClient. Apart from httpPut, failures are logged and come
 * back as null.
 */
package com.valtatix.tubar.manager.api;

import android.util.Log;

import com.valtatix.tubar.common.ApiClientBase;
import com.valtatix.tubar.sdk.sina.KeyStoreSSLSocketFactory;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpRequestHelper extends ApiClientBase {

	/**
	 * Sends the file as the raw PUT body. Any exception from building or running the request
	 * reaches the caller, unlike the other helpers.
	 */
	String httpPut(String uploadUrl, String query, File pic) throws Exception {
		String result = "";
		DefaultHttpClient client = new DefaultHttpClient();

		HttpPut httpRequest = new HttpPut(uploadUrl + "?" + query);

		FileEntity mpEntity = new FileEntity(pic, "binary/octet-stream");
		httpRequest.setEntity(mpEntity);
		HttpResponse response;
		response = client.execute(httpRequest);
		// Only a 200 status has its body read; any other status returns the empty string set
		// above, with no cleanup of the response.
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			InputStream inputStream = response.getEntity().getContent();
			try {

				result = DeviceHelper.readStream(inputStream);

			} catch (Exception ex) {
				throw ex;
			} finally {
				// Each cleanup step has its own try so one failure cannot skip the others; an
				// exception from readStream is rethrown only after all three have run.
				try {
					if (mpEntity != null)
						mpEntity.consumeContent();
				} catch (Exception ignored) {
				}

				try {
					httpRequest.abort();
				} catch (Exception ignored) {
				}

				try {
					if (inputStream != null)
						inputStream.close();
				} catch (Exception squish) {
				}
			}
		}
		return result;
	}

	/**
	 * Returns null when the request throws or the response has no entity, so callers must check
	 * for null rather than catch exceptions.
	 */
	public String httpGet(String strUrl, String query) {

		String responseStr = null;
		HttpEntity httpEntity = null;
		InputStream inputStream = null;

		if (query != null && !query.equals("")) {
			strUrl += "?" + query;
		}
		final HttpGet httpRequest = new HttpGet(strUrl);
		HttpParams httpParameters = httpRequest.getParams();
		// Sets a 10000 ms socket read timeout on this request only, leaving the shared client's
		// own settings untouched.
		httpParameters.setParameter("http.socket.timeout", 10000);
		httpRequest.addHeader("Accept-Encoding", "gzip");
		try {
			if (apiClient == null) {
				new ApiClientBase();
			}
			final HttpResponse httpResponse = apiClient
					.execute(httpRequest);
			httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				inputStream = httpEntity.getContent();
				// The stream is decompressed only when the server's Content-Encoding header
				// mentions gzip; a missing header means the body is read as is.
				if (httpEntity.getContentEncoding() != null) {
					if(httpEntity.getContentEncoding().getValue().contains("gzip")){
						inputStream = new GZIPInputStream(inputStream);
					}
				}
				responseStr = DeviceHelper.readStream(inputStream);

				try {
					// Consuming the entity releases the underlying connection back to the client
					// once the body has been read.
					httpEntity.consumeContent();
				} catch (Exception ignored) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// The finally block runs on success, on failure and on early return: it closes
			// whatever stream was opened and aborts the request so its connection is not left
			// held.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
			}

			try {
				httpRequest.abort();
			} catch (Exception ignored) {
			}
		}
		// The logged URL includes the appended query, and the response may be null when the
		// request failed.
		Log.d("DDAI", "Request="+strUrl);
		Log.d("DDAI", "Response="+responseStr);

		return responseStr;
	}
	
	/**
	 * Builds a new DefaultHttpClient on every call, with the given timeout in milliseconds used
	 * for connecting, for socket reads and for this request.
	 */
	public String httpGetWithTimeout(String strUrl, String query,int timeout) {

		String responseStr = null;
		HttpEntity httpEntity = null;
		InputStream inputStream = null;

		if (query != null && !query.equals("")) {
			strUrl += "?" + query;
		}
		final HttpGet httpRequest = new HttpGet(strUrl);
		HttpParams httpParameters = httpRequest.getParams();
		httpParameters.setParameter("http.socket.timeout", timeout);
		
		//设置连接超时和 Socket 超时
		BasicHttpParams httParams = new BasicHttpParams();  
		HttpConnectionParams.setConnectionTimeout(httParams,timeout);
		HttpConnectionParams.setSoTimeout(httParams, timeout);
		final HttpClient httpClient = new DefaultHttpClient(httParams);
		
		httpRequest.addHeader("Accept-Encoding", "gzip");
		try {
			final HttpResponse httpResponse = httpClient.execute(httpRequest);
			httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				inputStream = httpEntity.getContent();
				if (httpEntity.getContentEncoding() != null) {
					if(httpEntity.getContentEncoding().getValue().contains("gzip")){
						inputStream = new GZIPInputStream(inputStream);
					}
				}
				responseStr = DeviceHelper.readStream(inputStream);

				try {
					httpEntity.consumeContent();
				} catch (Exception ignored) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
			}

			try {
				httpRequest.abort();
			} catch (Exception ignored) {
			}
		}
		Log.d("DDAI", "Request="+strUrl);
		Log.d("DDAI", "Response="+responseStr);

		return responseStr;
	}

	/**
	 * Sends the map as a UTF-8 form body; LinkedHashMap keeps insertion order, so parameters go
	 * out in the order they were put.
	 */
	public String httpPost(String apiUrl, java.util.LinkedHashMap paramsDictionary) {

		String responseStr = null;
		InputStream inputStream = null;
		HttpEntity httpEntity = null;
		final HttpPost httpRequest = new HttpPost(apiUrl);
		final java.util.List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// Every value is cast to String before the try, so a non-String value throws
		// ClassCastException straight to the caller instead of returning null.
		for (String key : (Set<String>) paramsDictionary.keySet()) {
			parameters.add(new BasicNameValuePair(key, (String) paramsDictionary.get(key)));
		}
		try {
			HttpEntity httpEntityParms = new UrlEncodedFormEntity(parameters, HTTP.UTF_8);
			httpRequest.setEntity(httpEntityParms);
			httpRequest.addHeader("Accept-Encoding", "gzip");
			final HttpResponse httpResponse = apiClient.execute(httpRequest);

			httpEntity = httpResponse.getEntity();
			// The return still passes through the finally block, so the request is aborted even
			// when there is no body.
			if (httpEntity == null) {
				return null;
			}
			inputStream = httpEntity.getContent();
			if (httpEntity.getContentEncoding() != null) {
				if(httpEntity.getContentEncoding().getValue().contains("gzip")){
					inputStream = new GZIPInputStream(inputStream);
				}
			}
			responseStr = DeviceHelper.readStream(inputStream);

			try {
				httpEntity.consumeContent();
			} catch (Exception ignored) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
			}

			try {
				httpRequest.abort();
			} catch (Exception ignored) {
			}
		}

		return responseStr;
	}
	
	/**
	 * Works like httpPost, but each call uses a fresh client from createClient with the given
	 * timeout.
	 */
	public String httpPostWithTimeout(String apiUrl, java.util.LinkedHashMap paramsDictionary,int timeout) {

		String responseStr = null;
		InputStream inputStream = null;
		HttpEntity httpEntity = null;
		final HttpPost httpRequest = new HttpPost(apiUrl);
		final java.util.List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		for (String key : (Set<String>) paramsDictionary.keySet()) {
			parameters.add(new BasicNameValuePair(key, (String) paramsDictionary.get(key)));
		}
		try {
			HttpEntity httpEntityParms = new UrlEncodedFormEntity(parameters, HTTP.UTF_8);
			httpRequest.setEntity(httpEntityParms);
			httpRequest.addHeader("Accept-Encoding", "gzip");
			HttpClient client = this.createClient(timeout);
			final HttpResponse httpResponse = client.execute(httpRequest);

			httpEntity = httpResponse.getEntity();
			if (httpEntity == null) {
				return null;
			}
			inputStream = httpEntity.getContent();
			if (httpEntity.getContentEncoding() != null) {
				if(httpEntity.getContentEncoding().getValue().contains("gzip")){
					inputStream = new GZIPInputStream(inputStream);
				}
			}
			responseStr = DeviceHelper.readStream(inputStream);

			try {
				httpEntity.consumeContent();
			} catch (Exception ignored) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
			}

			try {
				httpRequest.abort();
			} catch (Exception ignored) {
			}
		}

		return responseStr;
	}
	
	/**
	 * Builds an HTTP/1.1 client whose https scheme uses a KeyStoreSSLSocketFactory over a new,
	 * empty key store. If the key store or the factory cannot be created, it falls back to a plain
	 * DefaultHttpClient that has none of these timeouts or settings.
	 */
	public HttpClient createClient(int timeout) {
        KeyStore store = null;
        try
        {
            store = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null stream and password initializes the store as empty; a KeyStore
            // must be loaded before use.
            store.load(null, null);
        }
        catch (GeneralSecurityException e)
        {
            e.printStackTrace();
            return new DefaultHttpClient();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return new DefaultHttpClient();
        }
        SSLSocketFactory factory = null;
        try
        {
            factory = new KeyStoreSSLSocketFactory(store);
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        }
        catch (GeneralSecurityException e)
        {
            e.printStackTrace();
            return new DefaultHttpClient();
        }
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // Turning off Expect: 100-continue sends the POST body at once instead of waiting for an
        // interim reply from the server.
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        SchemeRegistry registry = new SchemeRegistry();
        // Plain http is registered on port 80 and https on port 443 through the factory above;
        // URLs with other schemes cannot be routed.
        registry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        registry.register(new Scheme("https", factory, 443));
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
                registry);
        // The timeouts are set after the connection manager is built, but they go into the same
        // params object the client receives, so requests still use them.
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);
        HttpClientParams.setCookiePolicy(params,
                CookiePolicy.BROWSER_COMPATIBILITY);
        DefaultHttpClient client = new DefaultHttpClient(ccm, params);
        return client;
    }
}
