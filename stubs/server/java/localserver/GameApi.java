// Local server: the calls of the game module (the game centre's home list on gamecenter.example; the APK and
// image files are static files under data/static/gamecenter.example).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class GameApi implements LocalServer.Module {

	private static final String HOST = "gamecenter.example";

	@Override
	public void register(LocalServer server) {
		server.route(HOST, "/home/list", request -> {
			// The app names "html/text" as its Content-Type, so the form body is read here whatever the type.
			Map<String, String> form = form(request);
			JsonObject data = server.data("game");
			String token = form.get("device_token");
			if (token != null && !token.isEmpty() && !data.getAsJsonArray("devices").contains(new JsonPrimitive(token))) {
				data.getAsJsonArray("devices").add(token);
			}
			if (!data.get("open").getAsBoolean()) {
				return reply(0, "游戏中心维护中，请稍后再来", null);
			}
			JsonObject channel = data.getAsJsonObject("channels").getAsJsonObject(String.valueOf(form.get("cid")));
			if (channel == null) {
				return reply(0, "没有该栏目的游戏", null);
			}
			int page = Math.max(1, number(form.get("page"), 1));
			int pageSize = Math.max(1, number(form.get("page_size"), 10));
			JsonArray games = new JsonArray();
			for (JsonElement element : channel.getAsJsonArray("groups")) {
				JsonObject group = element.getAsJsonObject();
				JsonArray ids = group.getAsJsonArray("games");
				JsonArray list = new JsonArray();
				for (int i = (page - 1) * pageSize; i < Math.min(ids.size(), page * pageSize); i++) {
					JsonObject game = game(server, ids.get(i).getAsString());
					if (game != null) {
						list.add(game);
					}
				}
				if (list.size() > 0) {
					JsonObject out = new JsonObject();
					out.addProperty("title", group.get("title").getAsString());
					out.add("list", list);
					games.add(out);
				}
			}
			JsonObject body = new JsonObject();
			// Always present ("pic": [] past the first page): without it the app shows no list at all.
			body.add("pic", page == 1 ? channel.getAsJsonArray("pic").deepCopy() : new JsonArray());
			body.add("games", games);
			// No games on this page: no "data", which the app reads as "no more data".
			return games.size() == 0 ? reply(1, "没有更多的游戏", null) : reply(1, "成功", body);
		});
	}

	/** A game as the app reads it: icon and APK addresses, and the APK's size. */
	private static JsonObject game(LocalServer server, String id) {
		for (JsonElement element : server.data("game").getAsJsonArray("games")) {
			JsonObject game = element.getAsJsonObject();
			if (game.get("id").getAsString().equals(id)) {
				JsonObject out = new JsonObject();
				out.addProperty("id", id);
				out.addProperty("name", game.get("name").getAsString());
				out.addProperty("icon", "http://" + HOST + "/img/" + id + ".png");
				File apk = new File(LocalServer.DATA_DIR, "static/" + HOST + "/apk/" + game.get("file").getAsString());
				out.addProperty("size", String.format("%.2fM", apk.length() / 1024f / 1024f));
				out.addProperty("version", game.get("version").getAsString());
				out.addProperty("intro", game.get("intro").getAsString());
				out.addProperty("down_url", "http://" + HOST + "/apk/" + game.get("file").getAsString());
				out.addProperty("pack_name", game.get("pack_name").getAsString());
				return out;
			}
		}
		return null;
	}

	private static JsonObject reply(int status, String msg, JsonObject data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		reply.addProperty("msg", msg);
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}

	private static Map<String, String> form(LocalServer.Request request) throws Exception {
		Map<String, String> form = new HashMap<>(request.params);
		String body = request.body == null ? "" : new String(request.body, StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static int number(String value, int defaultValue) {
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
