/*
 * X509 trust manager that hands client and server certificate checks to the platform's default
 * X509TrustManager, looked up anew on each check, while reporting no accepted issuers.
 */
package app.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

	@Override
	public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
		platformTrustManager().checkClientTrusted(x509Certificates, s);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
		platformTrustManager().checkServerTrusted(x509Certificates, s);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	/**
	 * 系统默认的证书校验器
	 */
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore initializes the factory with the system default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Lookup failures are rethrown as CertificateException, the only checked exception the
			// check methods may throw.
			throw new CertificateException(e);
		}
		// Reached only when the factory offers no X509TrustManager.
		throw new CertificateException("No default X509TrustManager");
	}
}
