/*
 * An SSLSocketFactory built on a trust store that merges the caller's key store with the
 * platform's default trusted issuers; the merge runs before the superclass constructor receives
 * the store.
 */
package com.valtatix.tubar.sdk.sina;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * An SSL socket factory whose trust store is the given key store, to which the system's trusted
 * certificates are added, so servers with either kind of certificate are trusted.
 */
public class KeyStoreSSLSocketFactory extends SSLSocketFactory {

	public KeyStoreSSLSocketFactory(KeyStore store) throws GeneralSecurityException {
		// The static helper runs inside the super call because super must be the first statement;
		// it fills store in place, so the caller's KeyStore object changes too.
		super(withSystemCertificates(store));
	}

	private static KeyStore withSystemCertificates(KeyStore store) throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing null makes the factory use the platform's default trust store.
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				X509Certificate[] certificates = ((X509TrustManager) manager).getAcceptedIssuers();
				for (int i = 0; i < certificates.length; i++) {
					// Aliases run system-0, system-1 and so on, replacing any entry already under
					// such an alias. The store must already be loaded, or setCertificateEntry
					// throws KeyStoreException, which passes out as GeneralSecurityException.
					store.setCertificateEntry("system-" + i, certificates[i]);
				}
			}
		}
		return store;
	}
}
