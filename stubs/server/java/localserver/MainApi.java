// Local server: the calls of the start (splash, home grid, skins, start log, book version).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MainApi implements LocalServer.Module {

	private static final String SKIN = "content.city-service.example";
	private static final String SKIN_PATH = "/api/bike/skin/";

	@Override
	public void register(LocalServer server) {
		server.method("GetNewsChannelList", request -> server.data("main").getAsJsonArray("channels").size() == 0
				? LocalServer.error("暂无栏目") : list(server, "channels"));
		server.method("GetVideoNewsChannelList", request -> list(server, "videoChannels"));
		server.route("news.example", "/electricity/Json", request -> list(server, "electricityChannels"));
		server.method("GetColumnWithAds", request -> {
			JsonObject reply = LocalServer.ok();
			JsonArray columns = new JsonArray();
			for (JsonElement column : server.data("main").getAsJsonArray("columns")) {
				String type = column.getAsJsonObject().get("type").getAsString();
				int wanted = request.getInt(type.equals("pic") ? "pNum" : type.equals("ad") ? "adNum" : "nNum", 0);
				if (count(columns, type) < wanted) {
					columns.add(column);
				}
			}
			reply.add("list", columns);
			return reply;
		});
		server.route("news.example", "/main/startupImage/getimage", request -> {
			JsonObject reply = new JsonObject();
			reply.add("data", server.data("main").get("startupImage"));
			return reply;
		});
		server.route("news.example", "/sztv/writelog", request -> {
			server.data("main").getAsJsonArray("logs").add(LocalServer.GSON.toJsonTree(request.params));
			return LocalServer.ok();
		});
		server.route(SKIN, SKIN_PATH + "checkSkinStatus", request -> server.data("main").get("skinStatus").getAsString());
		server.route(SKIN, SKIN_PATH + "getSkinList", request -> {
			JsonArray program = new JsonArray();
			for (JsonElement skin : server.data("main").getAsJsonArray("skins")) {
				JsonObject item = skin.getAsJsonObject().deepCopy();
				item.addProperty("image", skinImage(item.get("pid").getAsString(), "cover"));
				program.add(item);
			}
			JsonObject reply = new JsonObject();
			reply.add("program", program);
			return reply;
		});
		server.route(SKIN, SKIN_PATH + "getSkinProgram", request -> {
			String pid = request.get("pid");
			JsonArray background = new JsonArray();
			JsonObject image4 = new JsonObject();
			image4.addProperty("image4", skinImage(pid, "bg"));
			background.add(image4);
			JsonArray icons = new JsonArray();
			for (int i = 1; i <= 16; i++) {
				JsonObject icon = new JsonObject();
				icon.addProperty("image", skinImage(pid, "icon" + i));
				icons.add(icon);
			}
			JsonObject reply = new JsonObject();
			reply.add("background", background);
			reply.add("icon", icons);
			return reply;
		});
		server.route("api.example", "/book/index.php/bookApi/getBookVersion", request -> {
			JsonObject result = new JsonObject();
			result.add("version", server.data("main").get("bookVersion"));
			JsonObject reply = new JsonObject();
			reply.add("result", result);
			return reply;
		});
	}

	/** One image file per skin and kind (cover, bg, icon1..16). */
	private static String skinImage(String pid, String kind) {
		return "http://" + SKIN + "/skin/" + pid + "_" + kind + ".png";
	}

	private static JsonObject list(LocalServer server, String key) {
		return LocalServer.ok(server.data("main").get(key));
	}

	private static int count(JsonArray columns, String type) {
		int n = 0;
		for (JsonElement column : columns) {
			n += column.getAsJsonObject().get("type").getAsString().equals(type) ? 1 : 0;
		}
		return n;
	}
}
