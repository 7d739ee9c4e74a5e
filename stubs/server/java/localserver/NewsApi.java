// Local server: the calls of the news module's text side (channel news lists with ads, article pages,
// comments, subjects). Data: data/news.json ("news" items by channelId, "subjects", "ads", "comments").
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NewsApi implements LocalServer.Module {

	private static final String HOST = "news.example";
	static final String ARTICLE_PATH = "/news/Clientview/";
	private static final String COMMENT_PATH = "/commentNews/UserView/";

	@Override
	public void register(LocalServer server) {
		server.method("GetNewsListByChannelId",
				request -> channelNews(data(server).getAsJsonArray("news"), data(server).getAsJsonArray("ads"), request));
		server.method("GetComentCount", request -> {
			JsonObject reply = LocalServer.ok();
			reply.addProperty("str", String.valueOf(comments(server, request.getInt("type", 0), request.get("relateId")).size()));
			return reply;
		});
		server.method("SaveComent", request -> saveComment(server, request));
		server.method("GetSubjectList", request -> {
			JsonArray list = new JsonArray();
			for (JsonObject subject : LocalServer.page(LocalServer.objects(data(server).getAsJsonArray("subjects")),
					request.getInt("requiredPage", 1), request.getInt("numPerPage", 10))) {
				JsonObject item = new JsonObject();
				item.add("subjectId", subject.get("subjectId"));
				item.add("title", subject.get("title"));
				item.add("image", subject.get("image"));
				list.add(item);
			}
			return LocalServer.ok(list);
		});
		server.method("GetNewsListBySubjectId", request -> {
			JsonObject subject = LocalServer.find(data(server).getAsJsonArray("subjects"), "subjectId", request.get("subjectId"));
			if (subject == null) {
				return LocalServer.error("该专题不存在");
			}
			List<JsonObject> items = new ArrayList<>();
			for (JsonElement id : subject.getAsJsonArray("newsIds")) {
				JsonObject news = LocalServer.find(data(server).getAsJsonArray("news"), "newsId", id.getAsString());
				if (news != null) {
					items.add(news);
				}
			}
			JsonArray list = new JsonArray();
			for (JsonObject news : LocalServer.page(items, request.getInt("requiredPage", 1), request.getInt("numPerPage", 20))) {
				JsonObject row = listRow(news);
				row.addProperty("snId", subject.get("subjectId").getAsString());
				list.add(row);
			}
			JsonObject reply = LocalServer.ok(list);
			reply.add("subjectImage", subject.get("subjectImage"));
			return reply;
		});
		// The article pages (the rich push and civic modules answer the ids that are not news) and the comment
		// pages commentNews/UserView/<type>-<id>.html of any item (type 1 news, 5 image news, 6 video news).
		server.routePrefix(HOST, ARTICLE_PATH, request -> articlePage(
				LocalServer.find(data(server).getAsJsonArray("news"), "newsId", LocalServer.pathId(request, ARTICLE_PATH))));
		server.routePrefix(HOST, COMMENT_PATH, request -> {
			String[] item = LocalServer.pathId(request, COMMENT_PATH).split("-", 2);
			return item.length < 2 ? null : commentPage(server, LocalServer.toInt(item[0], 0), item[1], request);
		});
		for (JsonElement element : data(server).getAsJsonArray("ads")) {
			JsonObject ad = element.getAsJsonObject();
			String title = ad.get("title").getAsString();
			server.route(HOST, "/news/ad/" + ad.get("adId").getAsString() + ".html",
					request -> LocalServer.html(title, "<h1>" + LocalServer.escape(title) + "</h1>"));
		}
	}

	private static JsonObject data(LocalServer server) {
		return server.data("news");
	}

	/**
	 * One page of a channel's news, newest first, with the channel's ads for that page in list2 (at most adNum, and
	 * only beside news). The civic module answers its channels with this too.
	 */
	static JsonObject channelNews(JsonArray news, JsonArray ads, LocalServer.Request request) {
		String channelId = request.get("channelId");
		int requiredPage = request.getInt("requiredPage", 1);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject item : LocalServer.objects(news)) {
			if (item.get("channelId").getAsString().equals(channelId)) {
				items.add(item);
			}
		}
		items.sort(Comparator.comparing((JsonObject item) -> item.get("date").getAsString())
				.thenComparing(item -> item.get("newsId").getAsInt()).reversed());
		JsonArray list = new JsonArray();
		for (JsonObject item : LocalServer.page(items, requiredPage, request.getInt("numPerPage", 20))) {
			list.add(listRow(item));
		}
		JsonArray list2 = new JsonArray();
		// adNum caps the ads: sent blank (the jhqf/jhxf lists) it means all the page's ads; not sent (the offline download), none.
		int adNum = request.get("adNum") == null ? 0 : request.getInt("adNum", Integer.MAX_VALUE);
		for (JsonObject ad : LocalServer.objects(ads)) {
			if (list2.size() < adNum && list.size() > 0 && ad.get("channelId").getAsString().equals(channelId)
					&& ad.get("page").getAsInt() == requiredPage) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "adId", "linkUrl", "src", "pos" }) {
					row.add(key, ad.get(key));
				}
				list2.add(row);
			}
		}
		JsonObject reply = LocalServer.ok(list);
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

	/** The article page of a news item (null: none); its text sits in #contid. The civic module's articles use it too. */
	static String articlePage(JsonObject news) {
		if (news == null) {
			return null;
		}
		StringBuilder body = new StringBuilder();
		body.append("<h1>").append(LocalServer.escape(news.get("title").getAsString())).append("</h1>");
		body.append("<p class=\"info\">").append(LocalServer.escape(news.get("date").getAsString())).append("　")
				.append(LocalServer.escape(news.get("source").getAsString())).append("</p>");
		body.append("<div id=\"contid\" class=\"news1\">");
		for (JsonElement paragraph : news.getAsJsonArray("paragraphs")) {
			body.append("<p>").append(LocalServer.escape(paragraph.getAsString())).append("</p>");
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
		return LocalServer.html(news.get("title").getAsString(), body.toString());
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
					.append(LocalServer.escape(userName(comment)));
			if (userId != 0 && comment.get("userId").getAsInt() == userId) {
				body.append("（我）");
			}
			body.append("　").append(LocalServer.escape(comment.get("date").getAsString())).append("</p><p>");
			int relatedOrder = comment.get("relatedOrder").getAsInt();
			if (relatedOrder > 0) {
				body.append("回复").append(relatedOrder).append("楼：");
			}
			body.append(LocalServer.escape(comment.get("comment").getAsString())).append("</p><a href=\"reply:").append(floor)
					.append("\">回复</a></div>");
		}
		return LocalServer.html("网友评论", body.toString());
	}

	/** Stores a comment (or a reply to a floor) of a logged-in user. */
	private static JsonObject saveComment(LocalServer server, LocalServer.Request request) {
		int type = request.getInt("type", 0);
		String relateId = request.get("relateId");
		int userId = request.getInt("userId", 0);
		String text = request.value("comment").trim();
		if (userId <= 0) {
			return LocalServer.error("请先登录");
		}
		if (type == 0 || relateId == null || relateId.isEmpty()) {
			return LocalServer.error("评论对象不存在");
		}
		if (text.isEmpty()) {
			return LocalServer.error("评论内容不能为空");
		}
		List<JsonObject> existing = comments(server, type, relateId);
		int relatedOrder = request.getInt("relatedOrder", 0);
		if (relatedOrder < 0 || relatedOrder > existing.size()) {
			return LocalServer.error("回复的评论不存在");
		}
		JsonObject comment = new JsonObject();
		comment.addProperty("type", type);
		comment.addProperty("relateId", relateId);
		comment.addProperty("floor", existing.size() + 1);
		comment.addProperty("userId", userId);
		comment.addProperty("username", request.value("username"));
		comment.addProperty("comment", text);
		comment.addProperty("relatedOrder", relatedOrder);
		comment.addProperty("date", LocalServer.now());
		data(server).getAsJsonArray("comments").add(comment);
		return LocalServer.ok();
	}

	private static List<JsonObject> comments(LocalServer server, int type, String relateId) {
		List<JsonObject> result = new ArrayList<>();
		for (JsonObject comment : LocalServer.objects(data(server).getAsJsonArray("comments"))) {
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
}
