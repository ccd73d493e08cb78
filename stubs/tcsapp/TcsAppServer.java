package tcsapp;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's server, which is not rebuilt: on 127.0.0.1 it serves /app/tcsapp
 * and answers each GET with the query it received.
 */
public class TcsAppServer {

	private final HttpServer server;

	public TcsAppServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app/tcsapp", exchange -> {
			byte[] body = String.valueOf(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The address to give ThreePay's setting threepay.server. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
}
