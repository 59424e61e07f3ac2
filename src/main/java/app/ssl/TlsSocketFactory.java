/*
 * SSLSocketFactory wrapper that builds sockets from a TLS SSLContext and limits each new SSL
 * socket to protocols without "SSL" in their name. The allowed list is computed once in a static
 * initializer from the platform default factory. Every createSocket overload delegates and then
 * applies that list, and the cipher-suite methods answer straight from the delegate.
 */
package app.ssl;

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

public class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * SSLSocketFactory delegate;
	 */
	public SSLSocketFactory delegate;

	/**
	 * 	String[] enabledProtocols
	 */
	public static String[] enabledProtocols;

	public static String[] DEFAULT_CIPHER_SUITES = null;

	static {
		try {
			SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
			// If no socket is produced, enabledProtocols stays null and new sockets keep their
			// default protocols.
			if (socket != null) {
				List<String> list =new LinkedList<>();
				String[] socketSupportProtocols = socket.getSupportedProtocols();
				for (String protocol : socketSupportProtocols) {
					// The match is case-insensitive; for example, supported {SSLv3, TLSv1,
					// TLSv1.2} leaves {TLSv1, TLSv1.2}.
					if (!protocol.toUpperCase().contains("SSL")) {
						list.add(protocol);
					}
				}
				enabledProtocols = list.toArray(new String[list.size()]);
			}
		} catch (IOException e) {
			// An I/O failure here fails class initialization, so the class cannot be used at all.
			throw new RuntimeException(e);
		}
	}

	public TlsSocketFactory(X509TrustManager trustManager) {
		SSLContext sslContext;
		try {
			sslContext = SSLContext.getInstance("TLS");
			// A null trust manager passes null to init, which makes the context use the default
			// trust managers of the installed providers.
			sslContext.init(null,trustManager!=null?new X509TrustManager[]{trustManager}:null,null);
			delegate = sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
            // Checked security failures surface as an AssertionError with no message.
            throw new AssertionError();
		}
	}

	public final void applyEnabledProtocols(SSLSocket socket) {
		// Guards the case where the static initializer left the list null.
		if (enabledProtocols != null) {
			socket.setEnabledProtocols(enabledProtocols);
		}
	}

	@Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		Socket socket = delegate.createSocket(s, host, port, autoClose);
		// Only SSLSocket results are restricted; other socket types pass through unchanged.
		if (socket instanceof SSLSocket) {
			applyEnabledProtocols((SSLSocket) socket);
		}
		return socket;
	}

    @Override
    public Socket createSocket(String host, int port) throws IOException {
		Socket socket = delegate.createSocket(host, port);
		if (socket instanceof SSLSocket) {
			applyEnabledProtocols((SSLSocket) socket);
		}
		return socket;
	}

	@Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		Socket socket = delegate.createSocket(host, port, localHost, localPort);
		if (socket instanceof SSLSocket) {
			applyEnabledProtocols((SSLSocket) socket);
		}
		return socket;
	}

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket socket = delegate.createSocket(host, port);
		if (socket instanceof SSLSocket) {
			applyEnabledProtocols((SSLSocket) socket);
		}
		return socket;
	}

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		Socket socket = delegate.createSocket(address, port, localAddress, localPort);
		if (socket instanceof SSLSocket) {
			applyEnabledProtocols((SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}
}
