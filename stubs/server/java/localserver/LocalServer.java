// Local replacement for the app's own servers (news.example, content.city-service.example, api.example, ...):
// one HTTP server on port 80 that holds its data (seeded from stubs/server/data) and answers from it.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalServer {

	/** The modules whose calls this server answers; each registers its routes. */
	private static final Module[] MODULES = { new MainApi(), new NewsApi(), new NewsMediaApi(), new AccountApi(), new BusApi(),
			new BicycleApi(), new RoadApi(), new WeatherApi(), new DisclosureApi(), new CivicApi(), new WeiboApi(),
			new GameApi() };

	public interface Module {
		void register(LocalServer server);
	}

	public interface Handler {
		/** Returns a String (sent as is), a byte[] (a file), or any other object (sent as JSON). */
		Object handle(Request request) throws Exception;
	}

	public static class Request {
		public String host;
		public String path;
		public String httpMethod;
		public Map<String, String> params = new LinkedHashMap<>();
		public byte[] body;
		public String contentType;

		public String get(String name) {
			return params.get(name);
		}

		public int getInt(String name, int defaultValue) {
			String value = params.get(name);
			try {
				return value == null ? defaultValue : Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
	}

	public static final File DATA_DIR = new File(System.getProperty("localserver.data", "stubs/server/data"));
	public static final Gson GSON = new Gson();
	private static LocalServer instance;

	private final Map<String, Handler> routes = new HashMap<>();
	private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
	private final Map<String, Handler> jsonMethods = new HashMap<>();
	private final Map<String, JsonObject> data = new HashMap<>();
	private HttpServer http;

	/** Starts the server once per JVM (tests and the launcher call this). */
	public static synchronized LocalServer start() throws IOException {
		if (instance == null) {
			instance = new LocalServer();
			for (Module module : MODULES) {
				module.register(instance);
			}
			instance.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			instance.http.createContext("/", instance::serve);
			instance.http.start();
		}
		return instance;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("local server on http://127.0.0.1:80/");
	}

	/** A route for one host and path ("news.example", "/main/startupImage/getimage"). */
	public void route(String host, String path, Handler handler) {
		routes.put(host + path, handler);
	}

	/** A route for every path under prefix on one host ("news.example", "/api/bike/bus/queryLine/"); the handler reads request.path. */
	public void routePrefix(String host, String prefix, Handler handler) {
		prefixRoutes.put(host + prefix, handler);
	}

	/** A call to Constant.URL (http://news.example/Json) by its "method" parameter. */
	public void method(String name, Handler handler) {
		jsonMethods.put(name, handler);
	}

	/** The handler registered so far for a Constant.URL method, or null (a later module may wrap it). */
	public Handler methodHandler(String name) {
		return jsonMethods.get(name);
	}

	/** The seed file data/<name>.json, loaded once and then kept (and changed) in memory. */
	public synchronized JsonObject data(String name) {
		return data.computeIfAbsent(name, key -> {
			try {
				String text = new String(Files.readAllBytes(new File(DATA_DIR, key + ".json").toPath()),
						StandardCharsets.UTF_8);
				return JsonParser.parseString(text).getAsJsonObject();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** Drops what the server stored, so the next call reloads the seed files. */
	public synchronized void reset() {
		data.clear();
	}

	/** {"errorCode":"0", ...} answer of the JSON API. */
	public static JsonObject ok() {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", "0");
		return reply;
	}

	/** {"errorCode":"1","errorMessage":message} answer of the JSON API. */
	public static JsonObject error(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", "1");
		reply.addProperty("errorMessage", message);
		return reply;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Request request = new Request();
		try {
			request.host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			request.path = exchange.getRequestURI().getRawPath();
			request.httpMethod = exchange.getRequestMethod();
			request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			parse(exchange.getRequestURI().getRawQuery(), request.params);
			request.body = readAll(exchange.getRequestBody());
			if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(request.body, StandardCharsets.UTF_8), request.params);
			}
			Handler handler = routes.get(request.host + URLDecoder.decode(request.path, "UTF-8"));
			for (Map.Entry<String, Handler> prefix : prefixRoutes.entrySet()) {
				if (handler == null && (request.host + request.path).startsWith(prefix.getKey())) {
					handler = prefix.getValue();
				}
			}
			if (handler == null && request.path.equals("/Json") && request.host.equals("news.example")) {
				handler = jsonMethods.get(request.get("method"));
			}
			Object reply;
			if (handler != null) {
				synchronized (this) {
					reply = handler.handle(request);
				}
			} else {
				reply = staticFile(request);
			}
			if (reply == null) {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (reply instanceof byte[]) {
				send(exchange, 200, "application/octet-stream", (byte[]) reply);
			} else if (reply instanceof String) {
				send(exchange, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
			} else {
				String json = reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply);
				send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Files under data/static/<host>/<path> (images, apk, pages). */
	private byte[] staticFile(Request request) throws IOException {
		File file = new File(new File(DATA_DIR, "static/" + request.host),
				URLDecoder.decode(request.path, "UTF-8"));
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	private static void parse(String text, Map<String, String> into) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
