// Local server: the calls of the account module (login, register, road settings download, push binding,
// rich push pages). Data: data/account.json.
//   "users": [{userId, idtype ("0" account, 1..5 weibo), account, password (MD5 as the app sends it), nickname,
//             weiboUserId, deviceId, deviceModel, platform}]
//   "roadsets": {"<userId>": {...}}: the road settings that RoadApi's SaveRoadset stores per user (shape described
//             at the top of RoadApi.java: arrays and ints); GetRoadset answers them with the three lists as
//             JSON-array text, the way LoginActivity.downloadSetting reads them.
//   "pushBindings": [{channel_id, user_id, uid, fixed, os, device, dorledex_version, platform}] from mcenter/push/bind.
//   "richMedia": [{id, title, items:[{id, type (1 news, 2 image news, 3 video news, 4 subject), title}]}]: the page
//             news/Clientview/<id>.html of each, whose links RichPushDetailActivity opens.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class AccountApi implements LocalServer.Module {

	private static final String HOST = "news.example";

	@Override
	public void register(LocalServer server) {
		server.method("LoginIn", request -> {
			JsonObject user = findUser(server, request.get("account"));
			if (user == null) {
				return LocalServer.error("该账号不存在");
			}
			if (!user.get("password").getAsString().equals(request.get("password"))) {
				return LocalServer.error("密码错误，请重新输入");
			}
			JsonObject reply = LocalServer.ok();
			reply.addProperty("str", user.get("userId").getAsString());
			reply.addProperty("firstName", user.get("nickname").getAsString());
			reply.addProperty("email", user.get("account").getAsString());
			return reply;
		});
		server.method("SaveUserProfile", request -> {
			String account = request.get("account");
			if (account == null || account.isEmpty()) {
				return LocalServer.error("账号不能为空");
			}
			if (findUser(server, account) != null) {
				return LocalServer.error("该账号已被注册");
			}
			int userId = 0;
			for (JsonElement user : users(server)) {
				userId = Math.max(userId, user.getAsJsonObject().get("userId").getAsInt());
			}
			userId++;
			JsonObject user = new JsonObject();
			user.addProperty("userId", userId);
			for (String key : new String[] { "idtype", "account", "password", "nickname", "weiboUserId", "deviceId",
					"deviceModel", "platform" }) {
				user.addProperty(key, request.value(key));
			}
			users(server).add(user);
			JsonObject reply = LocalServer.ok();
			reply.addProperty("str", String.valueOf(userId));
			return reply;
		});
		server.method("GetRoadset", request -> {
			JsonElement set = roadsets(server).get(String.valueOf(request.getInt("userId", 0)));
			if (set == null || !set.isJsonObject()) {
				return LocalServer.error("暂无路况设置");
			}
			JsonObject str = new JsonObject();
			for (String key : new String[] { "roadScope", "roadKeywordShow", "roadAnchorShow", "roadRouteShow" }) {
				str.add(key, set.getAsJsonObject().get(key));
			}
			for (String key : new String[] { "roadKeyword", "roadAnchor", "roadRoute" }) {
				JsonElement list = set.getAsJsonObject().get(key);
				str.addProperty(key, list == null ? "" : list.toString());
			}
			JsonObject reply = LocalServer.ok();
			reply.add("str", str);
			return reply;
		});
		server.route(HOST, "/mcenter/push/bind", request -> {
			String channelId = request.get("channel_id");
			if (channelId == null || channelId.isEmpty()) {
				return "0";
			}
			JsonArray bindings = server.data("account").getAsJsonArray("pushBindings");
			for (int i = bindings.size() - 1; i >= 0; i--) {
				if (channelId.equals(bindings.get(i).getAsJsonObject().get("channel_id").getAsString())) {
					bindings.remove(i);
				}
			}
			bindings.add(LocalServer.GSON.toJsonTree(request.params));
			return "1";
		});
		server.routePrefix(HOST, NewsApi.ARTICLE_PATH, request -> richMediaPage(server, LocalServer.pathId(request, NewsApi.ARTICLE_PATH)));
	}

	/** The rich push page: its title and one link per item, in the form RichPushDetailActivity parses. */
	private static Object richMediaPage(LocalServer server, String id) {
		JsonObject page = LocalServer.find(server.data("account").getAsJsonArray("richMedia"), "id", id);
		if (page == null) {
			return null;
		}
		StringBuilder html = new StringBuilder("<h1>").append(LocalServer.escape(page.get("title").getAsString()))
				.append("</h1><ul>");
		for (JsonElement element : page.getAsJsonArray("items")) {
			JsonObject item = element.getAsJsonObject();
			String title = item.get("title").getAsString();
			html.append("<li><a href=\"http://").append(HOST).append("/news/viewRichMedia?aciton=Phone&amp;id=")
					.append(item.get("id").getAsString()).append("&amp;type=").append(item.get("type").getAsInt())
					.append("&amp;title=").append(URLEncoder.encode(title, StandardCharsets.UTF_8)).append("\">")
					.append(LocalServer.escape(title)).append("</a></li>");
		}
		return LocalServer.html(page.get("title").getAsString(), html.append("</ul>").toString());
	}

	private static JsonArray users(LocalServer server) {
		return server.data("account").getAsJsonArray("users");
	}

	private static JsonObject findUser(LocalServer server, String account) {
		return LocalServer.find(users(server), "account", account);
	}

	/** The road settings per user (RoadApi stores them). */
	static JsonObject roadsets(LocalServer server) {
		JsonObject account = server.data("account");
		if (!account.has("roadsets")) {
			account.add("roadsets", new JsonObject());
		}
		return account.getAsJsonObject("roadsets");
	}
}
