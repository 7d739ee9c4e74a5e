// Local server: the calls of the weather module (weather.WeatherActivity, WeatherAddCityActivity,
// WeatherTipContentActivity, and the live data that subway.util.RestService.getskData reads).
// data/weather.json: "cities" (six days of forecast each, live readings, air quality or null) and
// "tips" (newest first). Forecast dates are counted from today (China time).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

class WeatherApi implements LocalServer.Module {

	private static final String WEEK = "日一二三四五六";
	private static final String TIP_PATH = "/zhiduoxing/Clientview/";
	private static final String LIVE_PATH = "/data/sk/";
	private static final String INFO_PATH = "/data/cityinfo/";
	private static final String AIR_PATH = "/api/bike/pm25/getPm25Info/";

	@Override
	public void register(LocalServer server) {
		server.method("GetWeatherByCityids", request -> {
			JsonArray list = new JsonArray();
			String ids = request.get("cityids");
			if (ids != null) {
				for (String id : ids.split(",")) {
					JsonObject city = city(server, "cityid", id.trim());
					if (city != null) {
						list.add(forecast(city));
					}
				}
			}
			return LocalServer.ok(list);
		});
		server.method("GetCity", request -> {
			String hint = request.value("hint").trim();
			if (hint.length() > 1 && (hint.endsWith("市") || hint.endsWith("县"))) {
				hint = hint.substring(0, hint.length() - 1);
			}
			JsonArray list = new JsonArray();
			for (JsonElement element : server.data("weather").getAsJsonArray("cities")) {
				JsonObject city = element.getAsJsonObject();
				if (!hint.isEmpty() && city.get("city").getAsString().contains(hint)) {
					JsonObject item = new JsonObject();
					item.add("cityid", city.get("cityid"));
					item.add("city", city.get("city"));
					list.add(item);
				}
			}
			if (list.size() == 0) {
				return LocalServer.error("没有找到“" + hint + "”，请换个城市名称试试");
			}
			return LocalServer.ok(list);
		});
		server.method("GetZhiduoxinglist", request -> {
			int numPerPage = Math.max(1, request.getInt("numPerPage", 10));
			int page = Math.max(1, request.getInt("requiredPage", 1));
			JsonArray list = new JsonArray();
			for (JsonObject tip : LocalServer.page(LocalServer.objects(server.data("weather").getAsJsonArray("tips")), page,
					numPerPage)) {
				JsonObject item = new JsonObject();
				for (String key : new String[] { "zhiduoxingId", "title", "summary", "date", "videoAndriodURL" }) {
					item.add(key, tip.get(key));
				}
				JsonElement image = tip.get("image");
				if (image == null || image.isJsonNull()) {
					item.add("zhiduoxingListImage", JsonNull.INSTANCE);
				} else {
					JsonObject src = new JsonObject();
					src.add("src", image);
					item.add("zhiduoxingListImage", src);
				}
				list.add(item);
			}
			return LocalServer.ok(list);
		});
		// The tip pages, the live readings (sk, cityinfo) and the air quality of the item the path names.
		server.routePrefix("news.example", TIP_PATH, request -> tipPage(server, LocalServer.pathId(request, TIP_PATH)));
		server.routePrefix("content.example", LIVE_PATH, request -> {
			String id = LocalServer.pathId(request, LIVE_PATH);
			JsonObject city = city(server, "cityid", id);
			if (city == null) {
				return null;
			}
			JsonObject info = city.getAsJsonObject("live").deepCopy();
			info.addProperty("city", city.get("city").getAsString());
			info.addProperty("cityid", id);
			return weatherinfo(info);
		});
		server.routePrefix("content.example", INFO_PATH, request -> {
			String id = LocalServer.pathId(request, INFO_PATH);
			JsonObject city = city(server, "cityid", id);
			if (city == null) {
				return null;
			}
			JsonObject today = city.getAsJsonArray("days").get(0).getAsJsonObject();
			String[] temps = today.get("temp").getAsString().split("~");
			JsonObject info = new JsonObject();
			info.addProperty("city", city.get("city").getAsString());
			info.addProperty("cityid", id);
			info.addProperty("temp1", temps[0]);
			info.addProperty("temp2", temps.length > 1 ? temps[1] : temps[0]);
			info.add("weather", today.get("weather"));
			info.addProperty("img1", "d" + today.get("img").getAsString() + ".gif");
			info.addProperty("img2", "n" + today.get("img").getAsString() + ".gif");
			info.add("ptime", city.getAsJsonObject("live").get("time"));
			return weatherinfo(info);
		});
		server.routePrefix("content.city-service.example", AIR_PATH, request -> {
			JsonObject city = city(server, "city", LocalServer.pathId(request, AIR_PATH));
			if (city == null) {
				return null;
			}
			JsonElement air = city.get("air");
			JsonObject reply = new JsonObject();
			if (air == null || air.isJsonNull()) {
				reply.addProperty("errormsg", "暂无该城市的空气质量数据");
				reply.add("result", new JsonObject());
			} else {
				reply.addProperty("errormsg", "");
				reply.add("result", air);
			}
			return reply;
		});
	}

	private static JsonObject city(LocalServer server, String key, String value) {
		return LocalServer.find(server.data("weather").getAsJsonArray("cities"), key, value);
	}

	private static JsonObject weatherinfo(JsonObject info) {
		JsonObject reply = new JsonObject();
		reply.add("weatherinfo", info);
		return reply;
	}

	/** One city's six days from today: date_y0 (yyyy年MM月dd日), date_y1..5 (MM月dd日), week0..5, temp/weather/wind1..6, img1,3,..11. */
	private static JsonObject forecast(JsonObject city) {
		JsonObject item = new JsonObject();
		item.add("city", city.get("city"));
		item.add("cityid", city.get("cityid"));
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"), Locale.CHINA);
		JsonArray days = city.getAsJsonArray("days");
		for (int i = 0; i < 6; i++) {
			SimpleDateFormat format = new SimpleDateFormat(i == 0 ? "yyyy年MM月dd日" : "MM月dd日", Locale.CHINA);
			format.setTimeZone(day.getTimeZone());
			item.addProperty("date_y" + i, format.format(day.getTime()));
			item.addProperty("week" + i, "星期" + WEEK.charAt(day.get(Calendar.DAY_OF_WEEK) - 1));
			JsonObject forecast = days.get(i).getAsJsonObject();
			item.add("temp" + (i + 1), forecast.get("temp"));
			item.add("weather" + (i + 1), forecast.get("weather"));
			item.add("wind" + (i + 1), forecast.get("wind"));
			item.add("img" + (2 * i + 1), forecast.get("img"));
			item.add("img" + (2 * i + 2), forecast.get("img"));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return item;
	}

	/** The tip page the WebView shows: the text inside #contid. */
	private static String tipPage(LocalServer server, String id) {
		JsonObject tip = LocalServer.find(server.data("weather").getAsJsonArray("tips"), "zhiduoxingId", id);
		if (tip == null) {
			return null;
		}
		String video = tip.get("videoAndriodURL").getAsString();
		return LocalServer.html(tip.get("title").getAsString(), "<h3>" + LocalServer.escape(tip.get("title").getAsString())
				+ "</h3><p class=\"info\">" + tip.get("date").getAsString() + "</p><div id=\"contid\" class=\"news1\"><p>"
				+ LocalServer.escape(tip.get("content").getAsString()) + "</p>"
				+ (video.isEmpty() ? "" : "<p><a href=\"" + video + "\">观看视频</a></p>") + "</div>");
	}
}
