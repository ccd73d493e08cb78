package tcsapp;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game's server, which is not rebuilt: on 127.0.0.1 it serves /app/tcsapp over HTTPS,
 * with a certificate that keytool makes for it, and answers each GET with the query it received.
 */
public class TcsAppServer {

	public static final String PASSWORD = "tcsapp";

	private final File keyStore;
	private final HttpsServer server;

	public TcsAppServer() throws Exception {
		keyStore = File.createTempFile("tcsapp", ".p12");
		keyStore.delete();
		keyStore.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "tcsapp",
				"-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2")
				.inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool could not make the certificate");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/app/tcsapp", exchange -> {
			byte[] body = String.valueOf(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The host and port to give ThreePay's setting threepay.server. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** The PKCS12 key store (password PASSWORD) whose certificate a client is to trust. */
	public String keyStore() {
		return keyStore.getPath();
	}
}
