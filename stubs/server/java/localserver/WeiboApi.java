// Local server: the calls of the weibo module (the weibo-circle pages under news.example/weibo/ and weibo/Api).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class WeiboApi implements LocalServer.Module {

	private static final String HOST = "news.example";
	private static final int PAGE_SIZE = 5;

	@Override
	public void register(LocalServer server) {
		server.route(HOST, "/weibo/pageWeiboList", request -> {
			int typeid = request.getInt("typeid", 0);
			int page = Math.max(1, request.getInt("page", 1));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject weibo : weibos(server)) {
				if (typeid == 0 || typeOf(server, weibo.get("emcee").getAsString()) == typeid) {
					list.add(weibo);
				}
			}
			StringBuilder body = new StringBuilder();
			for (JsonObject weibo : LocalServer.page(list, page, PAGE_SIZE)) {
				body.append(item(request, weibo, true));
			}
			if (list.isEmpty()) {
				body.append("<p>暂无微博</p>");
			}
			if (page * PAGE_SIZE < list.size()) {
				body.append("<p><a href=\"").append(base(request)).append("pageWeiboList?typeid=").append(typeid)
						.append("&page=").append(page + 1).append("\">下一页</a></p>");
			}
			return LocalServer.html("微博圈", body.toString());
		});
		server.route(HOST, "/weibo/pageWeiboDetail", request -> {
			JsonObject weibo = find(server, request.get("weiboid"));
			if (weibo == null) {
				return LocalServer.html("微博详情", "<p>该微博不存在</p>");
			}
			StringBuilder body = new StringBuilder(item(request, weibo, false));
			JsonArray comments = weibo.getAsJsonArray("comments");
			body.append("<h4>评论（").append(comments.size()).append("）</h4>");
			for (JsonElement element : comments) {
				JsonObject comment = element.getAsJsonObject();
				body.append("<div class=\"comment\"><b>").append(LocalServer.escape(comment.get("username").getAsString()))
						.append("</b>：").append(LocalServer.escape(comment.get("info").getAsString())).append("<br/><small>")
						.append(comment.get("time").getAsString()).append("</small></div>");
			}
			if (comments.size() == 0) {
				body.append("<p>暂无评论</p>");
			}
			return LocalServer.html("微博详情", body.toString());
		});
		server.route(HOST, "/weibo/pageEmceeWeibo", request -> {
			String name = request.get("emceename");
			StringBuilder body = new StringBuilder();
			for (JsonElement element : server.data("weibo").getAsJsonArray("emcees")) {
				JsonObject emcee = element.getAsJsonObject();
				if (emcee.get("name").getAsString().equals(name)) {
					body.append("<p class=\"intro\">").append(LocalServer.escape(emcee.get("intro").getAsString())).append("</p>");
				}
			}
			int count = 0;
			for (JsonObject weibo : weibos(server)) {
				if (weibo.get("emcee").getAsString().equals(name)) {
					body.append(item(request, weibo, true));
					count++;
				}
			}
			if (count == 0) {
				body.append("<p>暂无微博</p>");
			}
			return LocalServer.html(name + "的微博", body.toString());
		});
		server.route(HOST, "/weibo/Api", request -> {
			String method = request.get("method");
			if ("getWeiboType".equals(method)) {
				JsonObject reply = reply(0, "");
				reply.add("list", server.data("weibo").get("types"));
				return reply;
			}
			if ("sendComment".equals(method)) {
				JsonObject weibo = find(server, request.get("weiboid"));
				String info = request.value("comminfo").trim();
				if (weibo == null) {
					return reply(1, "该微博不存在");
				}
				if (request.getInt("commuserid", 0) <= 0) {
					return reply(2, "请先登录");
				}
				if (info.isEmpty()) {
					return reply(3, "评论不能为空");
				}
				JsonObject comment = new JsonObject();
				comment.addProperty("userid", request.get("commuserid"));
				String name = request.get("commusername");
				comment.addProperty("username", name == null || name.isEmpty() ? "网友" : name);
				comment.addProperty("info", info);
				comment.addProperty("time", LocalServer.now());
				weibo.getAsJsonArray("comments").add(comment);
				return reply(0, "评论成功");
			}
			if ("acountReportCount".equals(method)) {
				JsonObject weibo = find(server, request.get("weiboid"));
				if (weibo == null) {
					return reply(1, "该微博不存在");
				}
				weibo.addProperty("reposts", weibo.get("reposts").getAsInt() + 1);
				return reply(0, "");
			}
			return reply(9, "未知的方法");
		});
	}

	/** The weibos, newest first. */
	private static List<JsonObject> weibos(LocalServer server) {
		List<JsonObject> list = LocalServer.objects(server.data("weibo").getAsJsonArray("weibos"));
		list.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
		return list;
	}

	private static JsonObject find(LocalServer server, String id) {
		return LocalServer.find(server.data("weibo").getAsJsonArray("weibos"), "id", id);
	}

	private static int typeOf(LocalServer server, String emcee) {
		JsonObject host = LocalServer.find(server.data("weibo").getAsJsonArray("emcees"), "name", emcee);
		return host == null ? -1 : host.get("typeid").getAsInt();
	}

	/**
	 * Links in the form the app parses: content last in a detail link, emceename last in a host link. A weibo's own
	 * page does not link to itself (its screen would hand that link to the browser).
	 */
	private static String item(LocalServer.Request request, JsonObject weibo, boolean link) {
		String emcee = weibo.get("emcee").getAsString();
		String content = weibo.get("content").getAsString();
		String text = !link ? LocalServer.escape(content) : "<a href=\"" + base(request) + "pageWeiboDetail?weiboid="
				+ weibo.get("id").getAsString() + "&content=" + encode(content) + "\">" + LocalServer.escape(content) + "</a>";
		return "<div class=\"weibo\"><a href=\"" + base(request) + "pageEmceeWeibo?emceename=" + encode(emcee) + "\"><b>"
				+ LocalServer.escape(emcee) + "</b></a><br/>" + text + "<br/><small>" + weibo.get("time").getAsString() + " 转发(" + weibo.get("reposts").getAsInt()
				+ ") 评论(" + weibo.getAsJsonArray("comments").size() + ")</small></div>";
	}

	private static String base(LocalServer.Request request) {
		return "http://" + request.host + "/weibo/";
	}

	private static JsonObject reply(int code, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", code);
		reply.addProperty("errorMessage", message);
		return reply;
	}

	private static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
