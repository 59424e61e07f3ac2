/*
 * Passes each hostname check to HttpsURLConnection's default verifier, fetched anew on every call,
 * so a later change to that default also changes this verifier's result.
 */
package net.ralmero;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 针对主机域名
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
  /**
   * 扩展名称
   */
  public static final String NAME = "TrustHostnameVerifier";

  public TrustAllHostnameVerifier() {
  }

  @Override
  public final boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
