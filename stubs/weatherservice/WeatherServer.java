// Stand-in for the app's weather web service (a server that can't be had here). The app reaches it as its HTTP
// proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so the URLs in the code stay as they are. Each path
// under WEBSERVICES/APPv1/ or TRIGGERS/APPv1/ is answered with the data folder's file named by its last part
// (404 when there is none); LOCATIONS answers q with the lines of the folder's "places" file
// (name~,~lat~,~lon) whose name holds q, case-insensitive, one per line.
// Run: java -cp target/classes weatherservice.WeatherServer <port> <data folder>
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.StringJoiner;

public class WeatherServer {
	private final HttpServer server;
	private final File data;

	public WeatherServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String name = path.replaceAll("/+$", "").replaceAll(".*/", "");
		File file = new File(data, name.equals("LOCATIONS") ? "places" : name);
		byte[] body = null;
		if (path.matches("/(WEBSERVICES|TRIGGERS)/APPv1/[^/]+/?") && file.isFile())
			body = name.equals("LOCATIONS") ? places(file, query(uri, "q")) : Files.readAllBytes(file.toPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static String query(URI uri, String key) {
		if (uri.getRawQuery() != null)
			for (String pair : uri.getRawQuery().split("&"))
				if (pair.startsWith(key + "="))
					return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
		return "";
	}

	private static byte[] places(File file, String q) throws IOException {
		StringJoiner reply = new StringJoiner("\n");
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			if (!line.isEmpty() && line.split("~,~")[0].toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)))
				reply.add(line);
		return reply.toString().getBytes(StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		WeatherServer server = new WeatherServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Weather stand-in server on 127.0.0.1:" + server.port() + ", data from " + args[1]);
	}
}
