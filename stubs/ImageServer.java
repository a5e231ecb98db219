// Stand-in for the app's image server, which can't be had: a small working replacement on the
// JDK's HTTP server. get_list_image.php answers with the rows of images.txt (id,file,country,rotation;
// country and rotation may be left out) for the posted country (a row without one is for every
// country), at most NumberRows of them; images/NAME serves the files in stubs/images.
// Start from the project's folder: java stubs/ImageServer.java 8080
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ImageServer {
	public static HttpServer start(int port, File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/get_list_image.php", ex -> list(ex, dir));
		server.createContext("/images/", ex -> {
			File file = new File(dir, ex.getRequestURI().getPath().substring(1));
			send(ex, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File("stubs"));
	}

	static void list(HttpExchange ex, File dir) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
			}
		}
		int left = Integer.parseInt(form.getOrDefault("NumberRows", "0"));
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/";
		StringBuilder json = new StringBuilder("[");
		for (String line : Files.readAllLines(new File(dir, "images.txt").toPath(), UTF_8)) {
			String[] f = Arrays.copyOf(line.split(","), 4);
			if (left > 0 && (value(f[2]) == null || f[2].equals(form.get("country")))) {
				left--;
				json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(f[0]).append(",\"img_src\":\"").append(base).append(f[1])
						.append("\",\"country\":").append(value(f[2])).append(",\"rotation\":").append(value(f[3])).append('}');
			}
		}
		send(ex, 200, json.append(']').toString().getBytes(UTF_8));
	}

	static String value(String s) {
		return s == null || s.isEmpty() ? null : "\"" + s + "\"";
	}

	static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
