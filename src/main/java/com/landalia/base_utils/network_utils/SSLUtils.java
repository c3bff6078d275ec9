/*
 * Builds an SSL socket factory from a context initialised with the platform's default key and
 * trust managers. It also offers a hostname verifier that delegates to the default
 * HttpsURLConnection verifier. If the context cannot be made, getSSLContext returns null, the
 * dereference then throws, and the catch turns the factory result into null as well.
 */
package com.landalia.base_utils.network_utils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class SSLUtils {

   public static SSLSocketFactory createSSLSocketFactory() {
      try {
         // SSL 上下文
         SSLContext sslContext = getSSLContext();
         // SSL Socket Factory
         return sslContext.getSocketFactory();

      } catch (Exception exception) {
         return null;
      }
   }

   /**
    * SSLContext
    */
   private static SSLContext getSSLContext() {
      try {
         SSLContext sslContext = SSLContext.getInstance("SSL");
         // Null key and trust managers make init use the installed defaults; only the random
         // source is supplied.
         sslContext.init(null, null, new SecureRandom());
         return sslContext;

      } catch (NoSuchAlgorithmException | KeyManagementException e) {
         e.printStackTrace();
      }

      return null;
   }

   public static class TrustAllHostnameVerifier implements HostnameVerifier {
      @Override
      public boolean verify(String hostname, SSLSession session) {
         return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
      }
   }
}
