/*
 * Builds an Apache HttpClient whose HTTPS sockets come from this factory's own TLS SSLContext,
 * backed by TrustAllManager, rather than from the parent class's context. createHttpClient
 * assembles the client and the constructor prepares the context. The socket methods create sockets
 * from that context and check the host name on layered connections.
 */
package com.soltatia.qimingdao.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class TrustAllSocketFactory extends SSLSocketFactory {
   SSLContext sslContext;

   /**
    * Any exception during setup returns a plain DefaultHttpClient that does not use this factory.
    */
   public static HttpClient createHttpClient() {
      try {
         KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
         // The empty key store only satisfies the parent constructor; trust decisions come from
         // sslContext.
         trustStore.load(null, null);
         SSLSocketFactory factory = new TrustAllSocketFactory(trustStore);
         // This verifier is the one createSocket(Socket, ...) applies to each layered connection.
         factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
         BasicHttpParams params = new BasicHttpParams();
         HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
         HttpProtocolParams.setContentCharset(params, "UTF-8");
         SchemeRegistry registry = new SchemeRegistry();
         PlainSocketFactory plainFactory = PlainSocketFactory.getSocketFactory();
         registry.register(new Scheme("http", plainFactory, 80));
         registry.register(new Scheme("https", factory, 443));
         // The pooled manager from the tsccm package lets several threads share one client.
         ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
         return new DefaultHttpClient(manager, params);
      } catch (Exception e) {
         return new DefaultHttpClient();
      }
   }

   public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
      super(truststore);
      this.sslContext = SSLContext.getInstance("TLS");
      TrustAllManager tm = new TrustAllManager(this);
      // Null key managers and a null random source leave those to the provider's defaults; only
      // the trust manager is set here.
      this.sslContext.init(null, new TrustManager[]{tm}, null);
   }

   @Override
   public Socket createSocket() throws IOException {
      // Returns an unconnected socket from the TLS context, not from the parent factory.
      return this.sslContext.getSocketFactory().createSocket();
   }

   @Override
   public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
      SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
      // A host name mismatch throws IOException here, so the socket is never returned to the
      // caller.
      getHostnameVerifier().verify(host, sslSocket);
      return sslSocket;
   }
}
