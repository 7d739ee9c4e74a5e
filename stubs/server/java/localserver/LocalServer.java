// Local replacement for the app's own servers (news.example, content.city-service.example, api.example, ...):
// one HTTP server on port 80 that holds its data (seeded from stubs/server/data) and answers from it.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
		/** The file parts of a multipart/form-data body, by field name (its other fields are in params). */
		public Map<String, byte[]> files = new LinkedHashMap<>();

		public String get(String name) {
			return params.get(name);
		}

		/** The parameter, or "" when it was not sent. */
		public String value(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int getInt(String name, int defaultValue) {
			return toInt(params.get(name), defaultValue);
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

	/**
	 * A route for every path under prefix on one host ("news.example", "/api/bike/bus/queryLine/"); the handler reads
	 * request.path. A later handler for the same prefix answers where the earlier ones answer null.
	 */
	public void routePrefix(String host, String prefix, Handler handler) {
		Handler earlier = prefixRoutes.get(host + prefix);
		prefixRoutes.put(host + prefix, earlier == null ? handler : request -> {
			Object reply = earlier.handle(request);
			return reply != null ? reply : handler.handle(request);
		});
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

	/** {"errorCode":"0","errorMessage":"", ...} answer of the JSON API. */
	public static JsonObject ok() {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", "0");
		reply.addProperty("errorMessage", "");
		return reply;
	}

	/** The ok answer with its "list". */
	public static JsonObject ok(JsonElement list) {
		JsonObject reply = ok();
		reply.add("list", list);
		return reply;
	}

	/** {"errorCode":"1","errorMessage":message} answer of the JSON API. */
	public static JsonObject error(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", "1");
		reply.addProperty("errorMessage", message);
		return reply;
	}

	/** What a path names after its prefix, decoded, without ".html" ("/news/Clientview/" + "101.html" gives 101). */
	static String pathId(Request request, String prefix) throws IOException {
		return URLDecoder.decode(request.path.substring(prefix.length()), "UTF-8").replaceFirst("\\.html$", "");
	}

	/** A whole number sent as text, or defaultValue. */
	static int toInt(String text, int defaultValue) {
		try {
			return text == null ? defaultValue : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The objects of a JSON array, in a list of their own (to filter or sort). */
	static List<JsonObject> objects(JsonArray array) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement element : array) {
			list.add(element.getAsJsonObject());
		}
		return list;
	}

	/** The first object of the array whose key holds this value (as text), or null. */
	static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement element : array) {
			if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** Page `page` (from 1) of perPage items. */
	static <T> List<T> page(List<T> items, int page, int perPage) {
		int from = Math.max(0, (page - 1) * perPage);
		return from >= items.size() || perPage <= 0 ? new ArrayList<>()
				: items.subList(from, Math.min(items.size(), from + perPage));
	}

	/** The time a stored item gets: "yyyy-MM-dd HH:mm". */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A page for the app's web views; an article's text sits in #contid, whose class news0..news4 sets the font size. */
	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width\"/><title>" + escape(title) + "</title>"
				+ "<style>body{margin:8px;color:#222;font-family:sans-serif}h1{font-size:20px}.info{color:#777;font-size:12px}"
				+ ".comment{border-bottom:1px solid #ddd;padding:4px 0}"
				+ ".news0{font-size:14px}.news1{font-size:16px}.news2{font-size:18px}.news3{font-size:20px}.news4{font-size:22px}"
				+ "</style></head><body>" + body + "</body></html>";
	}

	/** "lng,lat" as {lng, lat}, or null when the text is no point. */
	static double[] lngLat(String text) {
		String[] parts = text == null ? new String[0] : text.split(",");
		try {
			return parts.length == 2 ? new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Great-circle distance in km. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private void serve(HttpExchange exchange) throws IOException {
		Request request = new Request();
		try {
			request.host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			request.path = exchange.getRequestURI().getRawPath();
			request.httpMethod = exchange.getRequestMethod();
			request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			parseForm(exchange.getRequestURI().getRawQuery(), request.params);
			request.body = readAll(exchange.getRequestBody());
			if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
			} else if (request.contentType != null && request.contentType.startsWith("multipart/form-data")) {
				parseMultipart(request);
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

	/** The pairs of a form-encoded text (a query or a body), put into the map. */
	static void parseForm(String text, Map<String, String> into) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** A multipart/form-data body: its file parts into request.files, its other fields into the params (the address's win). */
	private static void parseMultipart(Request request) {
		int at = request.contentType.indexOf("boundary=");
		if (at < 0) {
			return;
		}
		String boundary = request.contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
		byte[] body = request.body;
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
		while (start >= 0) {
			int headersStart = start + boundary.length() + 4;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int end = indexOf(body, next, headersStart);
			if (headersEnd < 0 || end < 0) {
				return;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
			if (name.find()) {
				if (headers.contains("filename=")) {
					request.files.put(name.group(1), content);
				} else {
					request.params.putIfAbsent(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			start = end + 2;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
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
