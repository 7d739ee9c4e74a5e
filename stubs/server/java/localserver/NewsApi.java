// Local server: the calls of the news module's text side (channel news lists with ads, article pages,
// comments, subjects). Data: data/news.json ("news" items by channelId, "subjects", "ads", "comments").
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class NewsApi implements LocalServer.Module {

	private static final String HOST = "news.example";

	@Override
	public void register(LocalServer server) {
		server.method("GetNewsListByChannelId", request -> channelNews(server, request));
		server.method("GetComentCount", request -> {
			JsonObject reply = new JsonObject();
			reply.addProperty("errorCode", 0);
			reply.addProperty("str", String.valueOf(comments(server, request.getInt("type", 0), request.get("relateId")).size()));
			return reply;
		});
		server.method("SaveComent", request -> saveComment(server, request));
		server.method("GetSubjectList", request -> {
			JsonArray list = new JsonArray();
			for (JsonElement element : page(toList(data(server).getAsJsonArray("subjects")), request.getInt("numPerPage", 10),
					request.getInt("requiredPage", 1))) {
				JsonObject subject = element.getAsJsonObject();
				JsonObject item = new JsonObject();
				item.add("subjectId", subject.get("subjectId"));
				item.add("title", subject.get("title"));
				item.add("image", subject.get("image"));
				list.add(item);
			}
			return ok(list);
		});
		server.method("GetNewsListBySubjectId", request -> {
			JsonObject subject = find(data(server).getAsJsonArray("subjects"), "subjectId", request.get("subjectId"));
			if (subject == null) {
				return error("该专题不存在");
			}
			List<JsonObject> items = new ArrayList<>();
			for (JsonElement id : subject.getAsJsonArray("newsIds")) {
				JsonObject news = find(data(server).getAsJsonArray("news"), "newsId", id.getAsString());
				if (news != null) {
					items.add(news);
				}
			}
			JsonArray list = new JsonArray();
			for (JsonObject news : page(items, request.getInt("numPerPage", 20), request.getInt("requiredPage", 1))) {
				JsonObject row = listRow(news);
				row.addProperty("snId", subject.get("subjectId").getAsString());
				list.add(row);
			}
			JsonObject reply = ok(list);
			reply.add("subjectImage", subject.get("subjectImage"));
			return reply;
		});
		for (JsonElement element : data(server).getAsJsonArray("news")) {
			String id = element.getAsJsonObject().get("newsId").getAsString();
			server.route(HOST, "/news/Clientview/" + id + ".html", request -> articlePage(server, id));
			registerCommentPage(server, 1, id);
		}
		for (JsonElement element : data(server).getAsJsonArray("ads")) {
			JsonObject ad = element.getAsJsonObject();
			server.route(HOST, "/news/ad/" + ad.get("adId").getAsString() + ".html",
					request -> html(ad.get("title").getAsString(), "<h1>" + escape(ad.get("title").getAsString()) + "</h1>"));
		}
	}

	/**
	 * The comment page commentNews/UserView/<type>-<id>.html of one item (type 1 news, 5 image news, 6 video
	 * news). The image and video modules register their items' pages through this.
	 */
	static void registerCommentPage(LocalServer server, int type, String id) {
		server.route(HOST, "/commentNews/UserView/" + type + "-" + id + ".html", request -> commentPage(server, type, id, request));
	}

	private static JsonObject data(LocalServer server) {
		return server.data("news");
	}

	/** One page of a channel's news, newest first, with the channel's ads for that page in list2 (at most adNum). */
	private static JsonObject channelNews(LocalServer server, LocalServer.Request request) {
		String channelId = request.get("channelId");
		int requiredPage = request.getInt("requiredPage", 1);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject news : toList(data(server).getAsJsonArray("news"))) {
			if (news.get("channelId").getAsString().equals(channelId)) {
				items.add(news);
			}
		}
		items.sort(Comparator.comparing((JsonObject news) -> news.get("date").getAsString())
				.thenComparing(news -> news.get("newsId").getAsInt()).reversed());
		JsonArray list = new JsonArray();
		for (JsonObject news : page(items, request.getInt("numPerPage", 20), requiredPage)) {
			list.add(listRow(news));
		}
		JsonArray list2 = new JsonArray();
		// adNum caps the ads: sent blank (the jhqf/jhxf lists) it means all the page's ads; not sent (the offline download), none.
		int adNum = request.get("adNum") == null ? 0 : request.getInt("adNum", Integer.MAX_VALUE);
		for (JsonObject ad : toList(data(server).getAsJsonArray("ads"))) {
			if (list2.size() < adNum && ad.get("channelId").getAsString().equals(channelId)
					&& ad.get("page").getAsInt() == requiredPage) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "adId", "linkUrl", "src", "pos" }) {
					row.add(key, ad.get(key));
				}
				list2.add(row);
			}
		}
		JsonObject reply = ok(list);
		reply.add("list2", list2);
		return reply;
	}

	/** A news item as the lists send it. */
	private static JsonObject listRow(JsonObject news) {
		JsonObject row = new JsonObject();
		for (String key : new String[] { "newsId", "title", "content", "date", "videoAndriodURL" }) {
			row.add(key, news.get(key));
		}
		row.add("image", news.has("image") ? news.get("image") : JsonNull.INSTANCE);
		return row;
	}

	/** The article page: its text sits in #contid, whose class news0..news4 sets the font size. */
	private static Object articlePage(LocalServer server, String id) {
		JsonObject news = find(data(server).getAsJsonArray("news"), "newsId", id);
		if (news == null) {
			return null;
		}
		StringBuilder body = new StringBuilder();
		body.append("<h1>").append(escape(news.get("title").getAsString())).append("</h1>");
		body.append("<p class=\"info\">").append(escape(news.get("date").getAsString())).append("　")
				.append(escape(news.get("source").getAsString())).append("</p>");
		body.append("<div id=\"contid\" class=\"news1\">");
		for (JsonElement paragraph : news.getAsJsonArray("paragraphs")) {
			body.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
		}
		if (news.has("contentImage")) {
			String src = news.get("contentImage").getAsString();
			body.append("<p><a href=\"").append(src).append("\"><img src=\"").append(src)
					.append("\" width=\"100%\"/></a><br/>点击图片保存</p>");
		}
		if (news.has("tel")) {
			String tel = news.get("tel").getAsString();
			body.append("<p>咨询电话：<a href=\"tel:").append(tel).append("\">").append(tel).append("</a></p>");
		}
		body.append("</div>");
		return html(news.get("title").getAsString(), body.toString());
	}

	/** The comments of one item, floor by floor, each with a reply:<floor> link. */
	private static Object commentPage(LocalServer server, int type, String id, LocalServer.Request request) {
		List<JsonObject> comments = comments(server, type, id);
		int userId = request.getInt("userId", 0);
		StringBuilder body = new StringBuilder();
		body.append("<h3>网友评论（").append(comments.size()).append("）</h3>");
		if (comments.isEmpty()) {
			body.append("<p class=\"info\">暂无评论，快来发表第一条评论吧。</p>");
		}
		for (JsonObject comment : comments) {
			int floor = comment.get("floor").getAsInt();
			body.append("<div class=\"comment\"><p class=\"info\">").append(floor).append("楼　")
					.append(escape(userName(comment)));
			if (userId != 0 && comment.get("userId").getAsInt() == userId) {
				body.append("（我）");
			}
			body.append("　").append(escape(comment.get("date").getAsString())).append("</p><p>");
			int relatedOrder = comment.get("relatedOrder").getAsInt();
			if (relatedOrder > 0) {
				body.append("回复").append(relatedOrder).append("楼：");
			}
			body.append(escape(comment.get("comment").getAsString())).append("</p><a href=\"reply:").append(floor)
					.append("\">回复</a></div>");
		}
		return html("网友评论", body.toString());
	}

	/** Stores a comment (or a reply to a floor) of a logged-in user. */
	private static JsonObject saveComment(LocalServer server, LocalServer.Request request) {
		int type = request.getInt("type", 0);
		String relateId = request.get("relateId");
		int userId = request.getInt("userId", 0);
		String text = request.get("comment") == null ? "" : request.get("comment").trim();
		if (userId <= 0) {
			return error("请先登录");
		}
		if (type == 0 || relateId == null || relateId.isEmpty()) {
			return error("评论对象不存在");
		}
		if (text.isEmpty()) {
			return error("评论内容不能为空");
		}
		List<JsonObject> existing = comments(server, type, relateId);
		int relatedOrder = request.getInt("relatedOrder", 0);
		if (relatedOrder < 0 || relatedOrder > existing.size()) {
			return error("回复的评论不存在");
		}
		JsonObject comment = new JsonObject();
		comment.addProperty("type", type);
		comment.addProperty("relateId", relateId);
		comment.addProperty("floor", existing.size() + 1);
		comment.addProperty("userId", userId);
		comment.addProperty("username", request.get("username") == null ? "" : request.get("username"));
		comment.addProperty("comment", text);
		comment.addProperty("relatedOrder", relatedOrder);
		comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		data(server).getAsJsonArray("comments").add(comment);
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", 0);
		reply.addProperty("errorMessage", "");
		return reply;
	}

	private static List<JsonObject> comments(LocalServer server, int type, String relateId) {
		List<JsonObject> result = new ArrayList<>();
		for (JsonObject comment : toList(data(server).getAsJsonArray("comments"))) {
			if (comment.get("type").getAsInt() == type && comment.get("relateId").getAsString().equals(relateId)) {
				result.add(comment);
			}
		}
		return result;
	}

	private static String userName(JsonObject comment) {
		String name = comment.get("username").getAsString();
		return name.isEmpty() ? "网友" + comment.get("userId").getAsString() : name;
	}

	private static List<JsonObject> toList(JsonArray array) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement element : array) {
			list.add(element.getAsJsonObject());
		}
		return list;
	}

	private static <T> List<T> page(List<T> items, int perPage, int page) {
		int from = Math.max(0, (page - 1) * perPage);
		return from >= items.size() || perPage <= 0 ? new ArrayList<>()
				: items.subList(from, Math.min(items.size(), from + perPage));
	}

	private static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement element : array) {
			if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject ok(JsonArray list) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", 0);
		reply.add("list", list);
		return reply;
	}

	private static JsonObject error(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", 1);
		reply.addProperty("errorMessage", message);
		return reply;
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width\"/><title>" + escape(title) + "</title>"
				+ "<style>body{margin:8px;color:#222;font-family:sans-serif}h1{font-size:20px}.info{color:#777;font-size:12px}"
				+ ".comment{border-bottom:1px solid #ddd;padding:4px 0}"
				+ ".news0{font-size:14px}.news1{font-size:16px}.news2{font-size:18px}.news3{font-size:20px}.news4{font-size:22px}"
				+ "</style></head><body>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
