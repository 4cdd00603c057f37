/*
 * An X509 trust manager that hands every check to the platform's default trust manager, so
 * certificate chains are accepted or rejected as the system store decides. TrustAllSocketFactory
 * installs it in its TLS context.
 */
package com.soltatia.qimingdao.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
   final TrustAllSocketFactory owner;
   // 使用系统证书库校验证书
   private final X509TrustManager systemManager;

   TrustAllManager(TrustAllSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
      this.owner = owner;
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null key store makes the factory use the default system trust material.
      factory.init((KeyStore) null);
      X509TrustManager found = null;
      // The first X509TrustManager returned is used. If there is none, construction fails with
      // KeyStoreException.
      for (TrustManager manager : factory.getTrustManagers()) {
         if (manager instanceof X509TrustManager) {
            found = (X509TrustManager) manager;
            break;
         }
      }
      if (found == null) {
         throw new KeyStoreException("No X509TrustManager available");
      }
      this.systemManager = found;
   }

   @Override
   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      systemManager.checkClientTrusted(chain, authType);
   }

   @Override
   public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Throws CertificateException when the system manager rejects the server chain, which fails
      // the handshake.
      systemManager.checkServerTrusted(chain, authType);
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
      return systemManager.getAcceptedIssuers();
   }
}
