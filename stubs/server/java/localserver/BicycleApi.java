// Local server: the calls of the bicycle module, answered from data/bicycle.json (rental stations and
// subway stations with coordinates) and data/bus.json (bus stops):
//   news.example/api/bike/bike/selectPubicBicycleList   stations within distance km of Lat/Lng
//       ("0.0" = any distance), nearest first, rows startNumber..endNumber (1-based, inclusive);
//       total is the match count plus one, because the list screen reads total - 1 as the row count
//   news.example/api/bike/bike/findNearTraffic          nearest bus stop (type 0) or subway station (type 1)
//   content.example/api/bike/<imageUrl>                 station photos, static files under data/static
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class BicycleApi implements LocalServer.Module {

	private static final String HOST = "news.example";
	private static final String BIKE = "/api/bike/bike/";

	@Override
	public void register(LocalServer server) {
		server.route(HOST, BIKE + "selectPubicBicycleList", request -> {
			double lat = number(request.get("Lat"));
			double lng = number(request.get("Lng"));
			double distance = number(request.get("distance"));
			String cityId = request.get("cityId");
			String localeName = request.value("localeName").trim();
			List<JsonObject> matches = new ArrayList<>();
			for (JsonElement element : server.data("bicycle").getAsJsonArray("stations")) {
				JsonObject station = element.getAsJsonObject();
				double km = LocalServer.km(lat, lng, station.get("Lat").getAsDouble(), station.get("Lng").getAsDouble());
				if ((cityId == null || cityId.equals(station.get("cityId").getAsString()))
						&& station.get("bicycleStationName").getAsString().contains(localeName)
						&& (distance <= 0 || km <= distance)) {
					JsonObject row = station.deepCopy();
					row.remove("cityId");
					row.addProperty("distance", Math.round(km * 1000) / 1000.0);
					matches.add(row);
				}
			}
			matches.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
			int start = Math.max(1, request.getInt("startNumber", 1));
			int end = Math.min(matches.size(), request.getInt("endNumber", matches.size()));
			JsonArray list = new JsonArray();
			for (int i = start; i <= end; i++) {
				JsonObject row = matches.get(i - 1);
				row.addProperty("isNear", i == 1 ? 1 : 0);
				list.add(row);
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("total", String.valueOf(matches.size() + 1));
			reply.add("pubicBicycleList", list);
			return reply;
		});
		server.route(HOST, BIKE + "findNearTraffic", request -> {
			double lat = number(request.get("Lat"));
			double lng = number(request.get("Lng"));
			boolean subway = "1".equals(request.get("type"));
			JsonArray candidates = subway ? server.data("bicycle").getAsJsonArray("subwayStations")
					: server.data("bus").getAsJsonArray("stations");
			JsonObject nearest = null;
			double min = Double.MAX_VALUE;
			for (JsonElement element : candidates) {
				JsonObject station = element.getAsJsonObject();
				double km = LocalServer.km(lat, lng, station.get("lat").getAsDouble(), station.get("lng").getAsDouble());
				if (km < min) {
					min = km;
					nearest = station;
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("lat", nearest.get("lat"));
			reply.add("lng", nearest.get("lng"));
			if (subway) {
				reply.add("stationName", nearest.get("stationName"));
				reply.add("stationId", nearest.get("stationId"));
				reply.add("line", nearest.get("line"));
			} else {
				reply.add("stationName", nearest.get("Station"));
				reply.add("stationId", nearest.get("ID"));
			}
			return reply;
		});
	}

	/** A decimal the app sends as text ("31.29", "0.0", "null" before a position is known -> 0). */
	private static double number(String text) {
		try {
			return text == null ? 0 : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
