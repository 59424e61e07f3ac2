/*
 * Wraps an SSLSocketFactory built from a caller-supplied trust manager and limits the enabled
 * protocols on each SSLSocket it creates to a list computed once in a static block. The static
 * tlsProtocols array is shared by all instances and read by enableProtocols. Cipher suite queries
 * go to the delegate.
 */
package net.ralmero;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 针对TLS验证通过扩展的SSLSocketFactory
 *
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * 委托的真实SSLSocketFactory
     */
    public javax.net.ssl.SSLSocketFactory delegate;

    /**
     * 对外支持的TLS版本号
     */
    public static String[] tlsProtocols;

    /**
     * 加密套件
     */
    public static String[] cipherSuites;

    static {
        try {
            // An unconnected socket from the default factory is created only to read its supported
            // protocol names.
            SSLSocket defaultSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
            if (null != defaultSocket) {
                List<String> listTls = new LinkedList<>();
                /**
                 * 剔除版本号包含SSL的协议(容易有风险)
                 */
                String[] supportTls = defaultSocket.getSupportedProtocols();
                for (String version : supportTls) {
                    // Names containing SSL in any letter case are dropped, so SSLv3, TLSv1,
                    // TLSv1.2 yields TLSv1, TLSv1.2.
                    if (!version.toUpperCase().contains("SSL")) {
                        listTls.add(version);
                    }
                }
                //真实TLS列表
                tlsProtocols = listTls.toArray(new String[listTls.size()]);
            }
        } catch (IOException e) {
            // An IOException here makes class initialization fail, so the class cannot be used at
            // all.
            throw new RuntimeException(e);
        }

    }

    public TlsSocketFactory(X509TrustManager trustMgr) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider use its default source.
            sslContext.init(null, new X509TrustManager[]{trustMgr}, null);
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider or a rejected trust manager ends in an AssertionError that
            // carries no cause.
            throw new AssertionError();
        }
    }

    public static void enableProtocols(SSLSocket socket) {
        // If the static block produced no list, the socket keeps the protocols the delegate
        // enabled.
        if (null != tlsProtocols) {
            socket.setEnabledProtocols(tlsProtocols);
        }
    }

    /**
     * Each createSocket overload passes its arguments to the delegate and then restricts protocols
     * only when the result is an SSLSocket.
     */
    @Override
    public Socket createSocket(Socket baseSocket, String host, int port, boolean autoClose)
            throws IOException {
        Socket socket = delegate.createSocket(baseSocket, host, port, autoClose);
        if (socket instanceof SSLSocket) {
            enableProtocols((SSLSocket)socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            enableProtocols((SSLSocket)socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        if (socket instanceof SSLSocket) {
            enableProtocols((SSLSocket)socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            enableProtocols((SSLSocket)socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        if (socket instanceof SSLSocket) {
            enableProtocols((SSLSocket)socket);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both cipher-suite methods report the lists of the delegate factory.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

}
