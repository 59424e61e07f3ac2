/*
 * Hostname verifier that defers every check to HttpsURLConnection's default verifier, so it
 * accepts exactly what that verifier accepts.
 */
package app.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier{

    public static final String VERIFIER_NAME = "TrustHostnameVerifier";

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
