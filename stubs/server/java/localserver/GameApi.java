// Local server: the calls of the game module (the game centre's home list on gamecenter.example; the APK and
// image files are static files under data/static/gamecenter.example).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;

class GameApi implements LocalServer.Module {

	private static final String HOST = "gamecenter.example";

	@Override
	public void register(LocalServer server) {
		server.route(HOST, "/home/list", request -> {
			// The app names "html/text" as its Content-Type, so the form body is read here whatever the type.
			LocalServer.parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
			JsonObject data = server.data("game");
			String token = request.get("device_token");
			if (token != null && !token.isEmpty() && !data.getAsJsonArray("devices").contains(new JsonPrimitive(token))) {
				data.getAsJsonArray("devices").add(token);
			}
			if (!data.get("open").getAsBoolean()) {
				return reply(0, "游戏中心维护中，请稍后再来", null);
			}
			JsonObject channel = data.getAsJsonObject("channels").getAsJsonObject(String.valueOf(request.get("cid")));
			if (channel == null) {
				return reply(0, "没有该栏目的游戏", null);
			}
			int page = Math.max(1, request.getInt("page", 1));
			int pageSize = Math.max(1, request.getInt("page_size", 10));
			JsonArray games = new JsonArray();
			for (JsonElement element : channel.getAsJsonArray("groups")) {
				JsonObject group = element.getAsJsonObject();
				JsonArray list = new JsonArray();
				for (JsonElement id : LocalServer.page(group.getAsJsonArray("games").asList(), page, pageSize)) {
					JsonObject game = game(server, id.getAsString());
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
		JsonObject game = LocalServer.find(server.data("game").getAsJsonArray("games"), "id", id);
		if (game == null) {
			return null;
		}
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

	private static JsonObject reply(int status, String msg, JsonObject data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		reply.addProperty("msg", msg);
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}
}
