// Local server: the calls of the road module (road.RoadActivity and its setting screens).
// Reports live in data/road.json "reports" (seed entries carry minutesAgo, turned into happenTime on first use);
// uploaded photos are kept in memory and served at http://content.example/road/<id>.jpg; a video that
// util.FtpUtil stored as <id>.3gp in LocalFtpServer.HOME (started with this server) becomes the report's
// videoIphoneSrc.
//
// Road settings (SaveRoadset) are kept per user in server.data("account") under "roadsets", keyed by the
// userId text, already in the shape GetRoadset answers inside "str" (AccountApi reads them from there):
//   {"roadScope":10, "roadKeywordShow":1, "roadAnchorShow":1, "roadRouteShow":1, "roadVersion":1,
//    "roadKeyword":[{"show":1,"word":"拥堵"}],
//    "roadAnchor":[{"show":1,"pos":"120.58,31.29","name":"家","scope":500}],
//    "roadRoute":[{"show":1,"name":"上班","pos":["120.58,31.29","120.60,31.30"]}]}
// show 1 = followed (the app sends 1 for a row with is_show 0, and LoginActivity writes is_show=(show+1)%2).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

class RoadApi implements LocalServer.Module {

	private static final String IMAGE_HOST = "content.example";
	/** Nearby list radius when the user has stored no roadScope (road_scope_arr's default, km). */
	private static final int DEFAULT_SCOPE_KM = 10;
	/** A report within this many metres of a followed route matches it. */
	private static final double ROUTE_RANGE_METRES = 500;

	/** Uploaded photos by roadstatusId. */
	private final Map<Integer, byte[]> images = new HashMap<>();

	@Override
	public void register(LocalServer server) {
		// The videos go to the local FTP server, which runs whenever this server does.
		try {
			LocalFtpServer.start();
		} catch (Exception e) {
			System.err.println("local ftp server not started: " + e);
		}
		// Report photos: uploaded ones from memory, seed ones from data/static/content.example/road/.
		server.routePrefix(IMAGE_HOST, "/road/", request -> {
			String name = new File(request.path).getName();
			for (Map.Entry<Integer, byte[]> image : images.entrySet()) {
				if (name.equals(image.getKey() + ".jpg")) {
					return image.getValue();
				}
			}
			File file = new File(LocalServer.DATA_DIR, "static/" + IMAGE_HOST + "/road/" + name);
			return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		});
		// Report videos: the files util.FtpUtil stored on the FTP server.
		server.routePrefix("ftp.example", "/", request -> {
			File file = new File(LocalFtpServer.HOME, new File(request.path).getName());
			return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		});
		server.method("GetRoadPosition", request -> {
			double[] pos = LocalServer.lngLat(request.get("pos"));
			JsonObject set = roadset(server, request.get("userId"));
			double scopeKm = set != null && set.has("roadScope") ? set.get("roadScope").getAsDouble() : DEFAULT_SCOPE_KM;
			JsonArray list = new JsonArray();
			for (JsonObject report : reports(server, request.getInt("minutes", Integer.MAX_VALUE))) {
				if (pos != null && distance(pos, LocalServer.lngLat(report.get("pos").getAsString())) <= scopeKm * 1000) {
					list.add(report);
				}
			}
			return LocalServer.ok(list);
		});
		server.method("GetRoadAttention", request -> {
			JsonObject set = roadset(server, request.get("userId"));
			List<String> words = new ArrayList<>();
			List<JsonObject> anchors = new ArrayList<>();
			List<List<double[]>> routes = new ArrayList<>();
			if (set != null) {
				if (flag(set, "roadKeywordShow")) {
					for (JsonElement item : set.getAsJsonArray("roadKeyword")) {
						if (flag(item.getAsJsonObject(), "show")) {
							words.add(item.getAsJsonObject().get("word").getAsString());
						}
					}
				}
				if (flag(set, "roadAnchorShow")) {
					for (JsonElement item : set.getAsJsonArray("roadAnchor")) {
						if (flag(item.getAsJsonObject(), "show")) {
							anchors.add(item.getAsJsonObject());
						}
					}
				}
				if (flag(set, "roadRouteShow")) {
					for (JsonElement item : set.getAsJsonArray("roadRoute")) {
						if (flag(item.getAsJsonObject(), "show")) {
							List<double[]> points = new ArrayList<>();
							for (JsonElement point : item.getAsJsonObject().getAsJsonArray("pos")) {
								points.add(LocalServer.lngLat(point.getAsString()));
							}
							routes.add(points);
						}
					}
				}
			}
			if (words.isEmpty() && anchors.isEmpty() && routes.isEmpty()) {
				JsonObject reply = new JsonObject();
				reply.addProperty("errorCode", "4");
				reply.addProperty("errorMessage", "没有设置关注的路况");
				reply.add("list", new JsonArray());
				return reply;
			}
			JsonArray list = new JsonArray();
			for (JsonObject report : reports(server, request.getInt("minutes", Integer.MAX_VALUE))) {
				if (matches(report, words, anchors, routes)) {
					list.add(report);
				}
			}
			return LocalServer.ok(list);
		});
		server.method("SaveRoadstatus", request -> {
			String content = request.get("content");
			double[] pos = LocalServer.lngLat(request.get("pos"));
			if (content == null || content.trim().isEmpty()) {
				return LocalServer.error("路况的信息不能为空");
			}
			if (pos == null) {
				return LocalServer.error("位置不正确");
			}
			JsonArray reports = server.data("road").getAsJsonArray("reports");
			int id = 0;
			for (JsonElement report : reports) {
				id = Math.max(id, report.getAsJsonObject().get("roadstatusId").getAsInt());
			}
			id++;
			// A new report has no photo or video yet: drop what an earlier report of this id left (after a
			// reset the ids start again from the seed's).
			images.remove(id);
			new File(LocalFtpServer.HOME, id + ".3gp").delete();
			JsonObject report = new JsonObject();
			report.addProperty("roadstatusId", id);
			report.addProperty("userId", request.getInt("userId", 0));
			report.addProperty("pos", request.get("pos"));
			report.addProperty("type", request.getInt("type", 0));
			String happenTime = request.get("happenTime");
			report.addProperty("happenTime", happenTime != null && parseTime(happenTime) != null ? happenTime : format(new Date()));
			report.addProperty("content", content);
			report.addProperty("location", nearestPlace(server, pos));
			reports.add(report);
			JsonObject reply = LocalServer.ok();
			reply.addProperty("str", id);
			return reply;
		});
		server.method("SaveRoadstatusLarge", request -> {
			int id = request.getInt("roadstatusId", 0);
			JsonObject report = report(server, id);
			byte[] image = request.files.get("roadstatusImage");
			if (report == null) {
				return LocalServer.error("路况不存在");
			}
			if (image == null || image.length == 0) {
				return LocalServer.error("没有收到图片");
			}
			images.put(id, image);
			report.addProperty("roadstatusImage", "http://" + IMAGE_HOST + "/road/" + id + ".jpg");
			return LocalServer.ok();
		});
		server.method("SaveRoadset", request -> {
			String userId = request.get("userId");
			if (userId == null || request.getInt("userId", 0) == 0) {
				return LocalServer.error("您还没有登录");
			}
			JsonObject set = new JsonObject();
			set.addProperty("roadScope", request.getInt("roadScope", DEFAULT_SCOPE_KM));
			set.addProperty("roadKeywordShow", request.getInt("roadKeywordShow", 1));
			set.addProperty("roadAnchorShow", request.getInt("roadAnchorShow", 1));
			set.addProperty("roadRouteShow", request.getInt("roadRouteShow", 1));
			set.addProperty("roadVersion", request.getInt("roadVersion", 1));
			set.add("roadKeyword", keywords(request.get("roadKeyword")));
			set.add("roadAnchor", anchors(request.get("roadAnchor")));
			set.add("roadRoute", routes(request.get("roadRoute")));
			AccountApi.roadsets(server).add(String.valueOf(request.getInt("userId", 0)), set);
			return LocalServer.ok();
		});
	}

	/** The reports no older than the given minutes, newest first, as the app reads them. */
	private List<JsonObject> reports(LocalServer server, int minutes) {
		long now = System.currentTimeMillis();
		List<JsonObject> result = new ArrayList<>();
		for (JsonElement element : server.data("road").getAsJsonArray("reports")) {
			JsonObject report = element.getAsJsonObject();
			if (report.has("minutesAgo")) {
				report.addProperty("happenTime", format(new Date(now - report.remove("minutesAgo").getAsLong() * 60000)));
			}
			int id = report.get("roadstatusId").getAsInt();
			File video = new File(LocalFtpServer.HOME, id + ".3gp");
			if (!report.has("videoIphoneSrc") && video.isFile()) {
				report.addProperty("videoIphoneSrc", "http://ftp.example/" + id + ".3gp");
			}
			Date time = parseTime(report.get("happenTime").getAsString());
			if (time != null && now - time.getTime() <= minutes * 60000L) {
				result.add(report);
			}
		}
		result.sort((a, b) -> b.get("happenTime").getAsString().compareTo(a.get("happenTime").getAsString()));
		return result;
	}

	private static JsonObject report(LocalServer server, int id) {
		return LocalServer.find(server.data("road").getAsJsonArray("reports"), "roadstatusId", String.valueOf(id));
	}

	private static boolean matches(JsonObject report, List<String> words, List<JsonObject> anchors,
			List<List<double[]>> routes) {
		String text = report.get("content").getAsString() + " " + report.get("location").getAsString();
		for (String word : words) {
			if (!word.isEmpty() && text.contains(word)) {
				return true;
			}
		}
		double[] pos = LocalServer.lngLat(report.get("pos").getAsString());
		for (JsonObject anchor : anchors) {
			double[] center = LocalServer.lngLat(anchor.get("pos").getAsString());
			if (center != null && distance(pos, center) <= anchor.get("scope").getAsDouble()) {
				return true;
			}
		}
		for (List<double[]> route : routes) {
			for (int i = 0; i < route.size(); i++) {
				double[] a = route.get(i);
				double[] b = i + 1 < route.size() ? route.get(i + 1) : a;
				if (a != null && b != null && distanceToSegment(pos, a, b) <= ROUTE_RANGE_METRES) {
					return true;
				}
			}
		}
		return false;
	}

	// ---- settings ----

	private static JsonObject roadset(LocalServer server, String userId) {
		if (userId == null || userId.trim().isEmpty() || userId.trim().equals("0")) {
			return null;
		}
		JsonElement set = AccountApi.roadsets(server).get(userId.trim());
		return set != null && set.isJsonObject() ? set.getAsJsonObject() : null;
	}

	private static boolean flag(JsonObject object, String key) {
		return object.has(key) && object.get(key).getAsInt() == 1;
	}

	/** "F|keyword,F|keyword" */
	private static JsonArray keywords(String text) {
		JsonArray list = new JsonArray();
		for (String item : split(text, ",")) {
			String[] parts = item.split("\\|", 2);
			if (parts.length == 2) {
				JsonObject keyword = new JsonObject();
				keyword.addProperty("show", LocalServer.toInt(parts[0], 0));
				keyword.addProperty("word", parts[1]);
				list.add(keyword);
			}
		}
		return list;
	}

	/** "F|name|lng,lat|rangeMetres**F|…" */
	private static JsonArray anchors(String text) {
		JsonArray list = new JsonArray();
		for (String item : split(text, "\\*\\*")) {
			String[] parts = item.split("\\|");
			if (parts.length >= 4) {
				JsonObject anchor = new JsonObject();
				anchor.addProperty("show", LocalServer.toInt(parts[0], 0));
				anchor.addProperty("pos", parts[parts.length - 2]);
				anchor.addProperty("name", String.join("|", java.util.Arrays.copyOfRange(parts, 1, parts.length - 2)));
				anchor.addProperty("scope", LocalServer.toInt(parts[parts.length - 1], 0));
				list.add(anchor);
			}
		}
		return list;
	}

	/** "F|title|lng,lat|lng,lat…**F|…" */
	private static JsonArray routes(String text) {
		JsonArray list = new JsonArray();
		for (String item : split(text, "\\*\\*")) {
			String[] parts = item.split("\\|");
			if (parts.length >= 2) {
				JsonObject route = new JsonObject();
				route.addProperty("show", LocalServer.toInt(parts[0], 0));
				route.addProperty("name", parts[1]);
				JsonArray points = new JsonArray();
				for (int i = 2; i < parts.length; i++) {
					if (LocalServer.lngLat(parts[i]) != null) {
						points.add(parts[i]);
					}
				}
				route.add("pos", points);
				list.add(route);
			}
		}
		return list;
	}

	private static List<String> split(String text, String separator) {
		List<String> items = new ArrayList<>();
		if (text != null && !text.isEmpty()) {
			for (String item : text.split(separator)) {
				if (!item.isEmpty()) {
					items.add(item);
				}
			}
		}
		return items;
	}

	// ---- places and distances ----

	/** The name of the nearest known place, the way the server names a report's location. */
	private static String nearestPlace(LocalServer server, double[] pos) {
		String name = String.format("%.4f,%.4f", pos[0], pos[1]);
		double best = Double.MAX_VALUE;
		for (JsonElement element : server.data("road").getAsJsonArray("places")) {
			JsonObject place = element.getAsJsonObject();
			double d = distance(pos, LocalServer.lngLat(place.get("pos").getAsString()));
			if (d < best) {
				best = d;
				name = place.get("name").getAsString() + "附近";
			}
		}
		return name;
	}

	/** Great-circle distance in metres between two {lng, lat}. */
	private static double distance(double[] a, double[] b) {
		return LocalServer.km(a[1], a[0], b[1], b[0]) * 1000;
	}

	/** Distance in metres from p to the segment a-b (local flat projection around p). */
	private static double distanceToSegment(double[] p, double[] a, double[] b) {
		double mx = 111320 * Math.cos(Math.toRadians(p[1])), my = 110540;
		double ax = (a[0] - p[0]) * mx, ay = (a[1] - p[1]) * my;
		double bx = (b[0] - p[0]) * mx, by = (b[1] - p[1]) * my;
		double dx = bx - ax, dy = by - ay;
		double len = dx * dx + dy * dy;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
		return Math.hypot(ax + t * dx, ay + t * dy);
	}

	// ---- time ----

	private static SimpleDateFormat timeFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return format;
	}

	private static String format(Date date) {
		return timeFormat().format(date);
	}

	private static Date parseTime(String text) {
		try {
			return timeFormat().parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
