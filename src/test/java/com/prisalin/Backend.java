package com.prisalin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.prisalin.tool.Tool;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A go-between that a test puts in Tool.SERVER's place: it hands every request on to the stub
 * server, unless the test's rule answers a service request itself (a given reply, no reply, or a
 * generated list). Closing it points the app at the stub again.
 */
final class Backend implements AutoCloseable {

	/** What a rule returns for a request that gets no reply (HTTP 500: AccessService gives null). */
	static final String NO_REPLY = "";

	/**
	 * Field initializers run before the constructor body, so this holds the stub address before
	 * Tool.SERVER is pointed here.
	 */
	private final String stub = Tool.SERVER;
	private final HttpServer server;
	/** Maps a service request to its reply; null hands the request on to the stub. */
	volatile Function<JSONObject, String> rule = request -> null;

	Backend() throws IOException {
		// Port 0 takes any free port; the real one is read back for Tool.SERVER.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		Tool.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		// Read in full up front, because the body is needed both for the rule and for forwarding
		// unchanged.
		byte[] body = exchange.getRequestBody().readAllBytes();
		String form = new String(body, UTF_8);
		String answer = null;
		// Only form posts reach the rule. Bodiless requests such as picture fetches are always
		// forwarded.
		if (form.startsWith("key=")) {
			try {
				// Drops "key=" and assumes key is the only form field, as AccessService sends.
				answer = rule.apply(new JSONObject(URLDecoder.decode(form.substring(4), UTF_8)));
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		int status = 200;
		byte[] reply;
		if (answer == null) {
			// The URI starts with "/" and stub ends with one, so a slash is dropped:
			// "/images/a.png" becomes stub + "images/a.png".
			HttpURLConnection conn = (HttpURLConnection) new URL(stub + exchange.getRequestURI().toString().substring(1))
					.openConnection();
			conn.setRequestMethod(exchange.getRequestMethod());
			if (body.length > 0) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body);
				}
			}
			status = conn.getResponseCode();
			// getInputStream throws for error statuses, so those read the error stream, which may
			// be null.
			try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				reply = in == null ? new byte[0] : in.readAllBytes();
			}
		} else if (answer.equals(NO_REPLY)) {
			status = 500;
			reply = new byte[0];
		} else {
			reply = answer.getBytes(UTF_8);
		}
		// -1 declares no body; 0 would mean a chunked body of unknown length.
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/**
	 * A rule's reply to a list request (cid 103): the part of total numbered items, "title 0" to
	 * "title total-1", that the request's "offset,count" limit asks for; other requests go on.
	 */
	static String items(JSONObject request, String title, int total) {
		if (!"103".equals(request.optString("cid"))) {
			return null;
		}
		String[] limit = request.optString("limit").split(",");
		int from = Integer.parseInt(limit[0]);
		// With limit "20,10" and total 25 this yields items 20 to 24. A missing count throws.
		int to = Math.min(total, from + Integer.parseInt(limit[1]));
		JSONArray news = new JSONArray();
		try {
			for (int i = from; i < to; i++) {
				news.put(new JSONObject().put("id", "9" + i).put("title", title + " " + i).put("litpicurl", "")
						.put("body", "body " + i).put("dtime", "2026-12-01").put("description", "description " + i));
			}
			return new JSONObject().put("news", news).toString();
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public void close() {
		// Restores the stub before stopping, so later requests never hit the closed port.
		Tool.SERVER = stub;
		server.stop(0);
	}
}
