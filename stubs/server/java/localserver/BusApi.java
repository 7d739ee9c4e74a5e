// Local server: the calls of the bus module. Stations (one per stop and side of the road, with
// coordinates) and lines (one per direction, stations in order) come from data/bus.json:
//   news.example/api/bike/bus/queryStation/<keyword>     stations whose name contains the keyword
//   news.example/api/bike/bus/queryLine/<keyword>        line directions whose number contains it
//   news.example/api/bike/bus/queryStationDetail/<id>    the lines that stop at a station
//   news.example/api/bike/bus/queryLineDetail/<id>       the stations of a line direction, in order
//   content.city-service.example/api/map/map/getPoiNameByKeyword   stops by keyword, "lng,lat"
//   content.city-service.example/api/map/map/getBusBigCity          plans: one line, or one change
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the bus module's calls from the "bus" data held by the LocalServer, which is read afresh
 * through server.data("bus") on every call. register must run first: it sets the server field that
 * every helper reads, then binds each route. The trip planner snaps both end points to the nearest
 * stop names and searches direct and one-change rides by those names. plan() then turns each
 * chosen set of rides into the title, step and detail texts.
 */
class BusApi implements LocalServer.Module {

	private static final String HOST = "news.example";
	private static final String BUS = "/api/bike/bus/";
	private static final String MAP_HOST = "content.city-service.example";
	private static final String MAP = "/api/map/map/";
	/**
	 * Applied only after all candidate plans are sorted, so the cap keeps the best five.
	 */
	private static final int MAX_PLANS = 5;

	/**
	 * Null until register runs; every data helper below dereferences it.
	 */
	private LocalServer server;

	@Override
	public void register(LocalServer server) {
		this.server = server;
		server.routePrefix(HOST, BUS + "queryStation/", request -> {
			String keyword = LocalServer.pathId(request, BUS + "queryStation/").trim();
			JsonArray reply = new JsonArray();
			for (JsonObject station : stations()) {
				// An empty keyword matches nothing; without this check contains("") would return
				// every station.
				if (!keyword.isEmpty() && name(station).contains(keyword)) {
					JsonObject row = new JsonObject();
					for (String key : new String[] { "ID", "Station", "StationDirection", "Area", "Road" }) {
						row.add(key, station.get(key));
					}
					reply.add(row);
				}
			}
			return reply;
		});
		server.routePrefix(HOST, BUS + "queryLine/", request -> {
			String keyword = LocalServer.pathId(request, BUS + "queryLine/").trim();
			JsonArray reply = new JsonArray();
			for (JsonObject line : lines()) {
				if (!keyword.isEmpty() && line.get("Line").getAsString().contains(keyword)) {
					List<String> ids = stationIds(line);
					JsonObject row = new JsonObject();
					row.add("ID", line.get("ID"));
					// Labels the direction as "first—last" station names; this assumes each line
					// lists at least one station.
					row.addProperty("Station", name(station(ids.get(0))) + "—" + name(station(ids.get(ids.size() - 1))));
					row.add("Line", line.get("Line"));
					reply.add(row);
				}
			}
			return reply;
		});
		server.routePrefix(HOST, BUS + "queryStationDetail/", request -> {
			String id = LocalServer.pathId(request, BUS + "queryStationDetail/").trim();
			JsonArray reply = new JsonArray();
			for (JsonObject line : lines()) {
				if (stationIds(line).contains(id)) {
					JsonObject row = new JsonObject();
					row.add("ID", line.get("ID"));
					row.add("Line", line.get("Line"));
					reply.add(row);
				}
			}
			return reply;
		});
		server.routePrefix(HOST, BUS + "queryLineDetail/", request -> {
			String id = LocalServer.pathId(request, BUS + "queryLineDetail/").trim();
			JsonArray reply = new JsonArray();
			for (JsonObject line : lines()) {
				// The loop does not stop at the first match, so every line entry with this ID
				// appends its stations.
				if (line.get("ID").getAsString().equals(id)) {
					for (String stationId : stationIds(line)) {
						JsonObject row = new JsonObject();
						row.addProperty("ID", stationId);
						row.addProperty("Station", name(station(stationId)));
						reply.add(row);
					}
				}
			}
			return reply;
		});
		server.route(MAP_HOST, MAP + "getPoiNameByKeyword", request -> {
			String keyword = request.value("keyword").trim();
			JsonArray result = new JsonArray();
			List<String> names = new ArrayList<>();
			for (JsonObject station : stations()) {
				// Keeps one entry per stop name, since both sides of the road share a name; the
				// first such station in data order supplies the coordinates.
				if (!keyword.isEmpty() && name(station).contains(keyword) && !names.contains(name(station))) {
					names.add(name(station));
					JsonObject poi = new JsonObject();
					poi.addProperty("name", name(station));
					// Locale.US keeps the decimal separator a dot, and longitude comes first to
					// match the "lng,lat" text the planner parses back.
					poi.addProperty("strlatlon", String.format(Locale.US, "%.6f,%.6f",
							station.get("lng").getAsDouble(), station.get("lat").getAsDouble()));
					result.add(poi);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("result", result);
			return reply;
		});
		server.route(MAP_HOST, MAP + "getBusBigCity", request -> {
			String orig = nearestStop(request.get("orig"));
			String dest = nearestStop(request.get("dest"));
			JsonObject reply = new JsonObject();
			// Returns an empty list when either point cannot be parsed or both snap to the same
			// stop name.
			reply.add("result", orig == null || dest == null || orig.equals(dest) ? new JsonArray() : plans(orig, dest));
			return reply;
		});
	}

	/** Plans from stop orig to stop dest (names): every line direction passing both in order, then
	 * one change at a shared stop; fewest stops first, at most MAX_PLANS, one per pair of lines. */
	private JsonArray plans(String orig, String dest) {
		// best holds the fewest stops found so far per key, and found holds the rides for that
		// count; insertion order makes ties in the later stable sort keep discovery order.
		Map<String, int[]> best = new LinkedHashMap<>();
		Map<String, Object[][]> found = new LinkedHashMap<>();
		for (JsonObject first : lines()) {
			List<String> stops = stopNames(first);
			// indexOf matches the first stop with that name, so a name repeated on a line counts
			// only once.
			int from = stops.indexOf(orig);
			if (from < 0) {
				continue;
			}
			int to = stops.indexOf(dest);
			// When the destination lies after the origin on this direction, the ride is direct,
			// and continue skips the change search for this line.
			if (to > from) {
				keep(best, found, number(first), to - from, new Object[][] { { first, orig, dest } });
				continue;
			}
			for (int change = from + 1; change < stops.size(); change++) {
				String via = stops.get(change);
				for (JsonObject second : lines()) {
					// Compares line numbers, so the opposite direction of the same line is never
					// offered as a change.
					if (number(second).equals(number(first))) {
						continue;
					}
					List<String> next = stopNames(second);
					int on = next.indexOf(via);
					int off = next.indexOf(dest);
					if (on >= 0 && off > on) {
						keep(best, found, number(first) + "→" + number(second), change - from + off - on,
								new Object[][] { { first, orig, via }, { second, via, dest } });
					}
				}
			}
		}
		List<String> keys = new ArrayList<>(found.keySet());
		keys.sort((a, b) -> {
			// Direct plans (one ride) sort before one-change plans (two rides), then plans with
			// fewer stops come first.
			int rides = Integer.compare(found.get(a).length, found.get(b).length);
			return rides != 0 ? rides : Integer.compare(best.get(a)[0], best.get(b)[0]);
		});
		JsonArray result = new JsonArray();
		for (String key : keys.subList(0, Math.min(MAX_PLANS, keys.size()))) {
			result.add(plan(found.get(key)));
		}
		return result;
	}

	private static void keep(Map<String, int[]> best, Map<String, Object[][]> found, String key, int stops, Object[][] plan) {
		// A later plan replaces the stored one for the same key only when it has strictly fewer
		// stops.
		if (!best.containsKey(key) || best.get(key)[0] > stops) {
			best.put(key, new int[] { stops });
			found.put(key, plan);
		}
	}

	/** {title, steps, detail} of rides {line, on, off}; the last step names the destination as
	 * "客户端", which the app replaces. */
	private JsonObject plan(Object[][] rides) {
		JsonArray steps = new JsonArray();
		StringBuilder title = new StringBuilder();
		StringBuilder detail = new StringBuilder();
		steps.add("从起点步行至" + stop((String) rides[0][1]));
		for (int i = 0; i < rides.length; i++) {
			JsonObject line = (JsonObject) rides[i][0];
			String on = (String) rides[i][1];
			String off = (String) rides[i][2];
			List<String> stops = stopNames(line);
			// The ride covers the difference of positions: getting on at index 2 and off at index
			// 5 gives 3 stations.
			int count = stops.indexOf(off) - stops.indexOf(on);
			if (i > 0) {
				steps.add("在" + stop(on) + "换乘");
				title.append("→");
				detail.append("；换乘");
			}
			String ride = "乘坐" + number(line) + "路经过" + count + "站，在" + stop(off) + "下车";
			steps.add(ride);
			title.append(number(line)).append("路");
			// Later rides drop their leading "乘坐" because the detail already adds "；换乘" before
			// them. For example: "在A站乘坐1路经过3站，在B站下车；换乘2路经过2站，在C站下车。"
			detail.append(i == 0 ? ride : ride.substring(2));
		}
		steps.add("到达终点客户端");
		JsonObject plan = new JsonObject();
		plan.addProperty("title", title.toString());
		plan.add("steps", steps);
		plan.addProperty("detail", "在" + stop((String) rides[0][1]) + detail + "。");
		return plan;
	}

	/** A stop name as said in a step: "文峰公园站", "南通火车站". */
	private static String stop(String name) {
		// "文峰公园" becomes "文峰公园站", while "南通火车站" is left unchanged.
		return name.endsWith("站") ? name : name + "站";
	}

	/** The stop (name) nearest to "lng,lat", or null when the text is no point. */
	private String nearestStop(String text) {
		// point[0] is longitude and point[1] is latitude, following the "lng,lat" text.
		double[] point = LocalServer.lngLat(text);
		if (point == null) {
			return null;
		}
		String nearest = null;
		double min = Double.MAX_VALUE;
		for (JsonObject station : stations()) {
			// km takes latitude before longitude, hence the swapped indexes.
			double d = LocalServer.km(point[1], point[0], station.get("lat").getAsDouble(), station.get("lng").getAsDouble());
			if (d < min) {
				min = d;
				nearest = name(station);
			}
		}
		// Also null when the data holds no stations.
		return nearest;
	}

	private List<JsonObject> stations() {
		return LocalServer.objects(server.data("bus").getAsJsonArray("stations"));
	}

	private List<JsonObject> lines() {
		return LocalServer.objects(server.data("bus").getAsJsonArray("lines"));
	}

	private JsonObject station(String id) {
		return LocalServer.find(server.data("bus").getAsJsonArray("stations"), "ID", id);
	}

	private static List<String> stationIds(JsonObject line) {
		List<String> ids = new ArrayList<>();
		for (JsonElement id : line.getAsJsonArray("stations")) {
			ids.add(id.getAsString());
		}
		return ids;
	}

	private List<String> stopNames(JsonObject line) {
		List<String> names = new ArrayList<>();
		for (String id : stationIds(line)) {
			// Each stop triggers a full scan of the stations array through station().
			names.add(name(station(id)));
		}
		return names;
	}

	private static String name(JsonObject station) {
		return station.get("Station").getAsString();
	}

	/**
	 * Both directions of a route share this number, so it identifies a route rather than a
	 * direction.
	 */
	private static String number(JsonObject line) {
		return line.get("Line").getAsString();
	}
}
