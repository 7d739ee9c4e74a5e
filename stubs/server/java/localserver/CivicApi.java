// Local server: the calls of the civic module: the bianmin channel list and channel news (Constant.BIANMING_NEWS_URL,
// news.example/bianmin/), the news of the jhqf/jhxf channels that the news data has not (GetNewsListByChannelId on
// Constant.URL; the other channels stay with the news module), their article pages, and the online booking
// (Constant.CONVENIENCE_URL + misc/complaint/create; tests point it at 127.0.0.1).
// Data: data/civic.json ("channels" + "channelNews" + "ads", "bianminChannels" + "bianminNews" + "bianminAds", "complaints").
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

class CivicApi implements LocalServer.Module {

	private static final String HOST = "news.example";

	@Override
	public void register(LocalServer server) {
		server.route(HOST, "/bianmin/", request -> {
			if ("GetBianMinChannelList".equals(request.get("method"))) {
				JsonObject reply = new JsonObject();
				reply.addProperty("errorCode", 0);
				reply.add("list", data(server).get("bianminChannels"));
				return reply;
			}
			if ("GetNewsListByChannelId".equals(request.get("method"))) {
				return channelNews(server, "bianminNews", "bianminAds", request);
			}
			return null;
		});
		// The same method answers the news module's channels; only the civic channels are answered here.
		LocalServer.Handler news = server.methodHandler("GetNewsListByChannelId");
		server.method("GetNewsListByChannelId", request -> isCivicChannel(server, request.get("channelId"))
				? channelNews(server, "channelNews", "ads", request)
				: news == null ? null : news.handle(request));
		for (String key : new String[] { "channelNews", "bianminNews" }) {
			for (JsonElement element : data(server).getAsJsonArray(key)) {
				String id = element.getAsJsonObject().get("newsId").getAsString();
				server.route(HOST, "/news/Clientview/" + id + ".html", request -> articlePage(server, key, id));
				if (key.equals("channelNews")) {
					// jhqf/jhxf articles open in NewsContentActivity, whose comments page this is
					NewsApi.registerCommentPage(server, 1, id);
				}
			}
		}
		server.route("127.0.0.1", "/misc/complaint/create", request -> {
			String name = value(request, "name").trim();
			String mobile = value(request, "mobile").trim();
			String content = value(request, "content").trim();
			JsonObject reply = new JsonObject();
			if (name.isEmpty() || !mobile.matches("1\\d{10}") || content.length() < 5) {
				reply.addProperty("errorCode", "1");
				reply.addProperty("errorMsg", "预约信息不完整");
				return reply;
			}
			JsonObject complaint = new JsonObject();
			complaint.addProperty("name", name);
			complaint.addProperty("mobile", mobile);
			complaint.addProperty("content", content);
			complaint.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			data(server).getAsJsonArray("complaints").add(complaint);
			reply.addProperty("errorCode", "0");
			reply.addProperty("errorMsg", "");
			return reply;
		});
	}

	private static JsonObject data(LocalServer server) {
		return server.data("civic");
	}

	private static boolean isCivicChannel(LocalServer server, String channelId) {
		for (JsonElement channel : data(server).getAsJsonArray("channels")) {
			if (channel.getAsJsonObject().get("channelId").getAsString().equals(channelId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One page of a channel's news, newest first, and in list2 the channel's ads for that page (as NewsApi: at most
	 * adNum, all of them when adNum is sent blank, none when it is not sent), each ad's pos kept within the items of
	 * the page.
	 */
	private static JsonObject channelNews(LocalServer server, String newsKey, String adsKey, LocalServer.Request request) {
		String channelId = value(request, "channelId");
		int perPage = request.getInt("numPerPage", 20);
		int page = Math.max(1, request.getInt("requiredPage", 1));
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement element : data(server).getAsJsonArray(newsKey)) {
			if (element.getAsJsonObject().get("channelId").getAsString().equals(channelId)) {
				items.add(element.getAsJsonObject());
			}
		}
		items.sort(Comparator.comparing((JsonObject item) -> item.get("date").getAsString()).reversed());
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * perPage; i < items.size() && i < page * perPage; i++) {
			JsonObject item = items.get(i);
			JsonObject row = new JsonObject();
			for (String key : new String[] { "newsId", "title", "content", "date", "videoAndriodURL" }) {
				row.add(key, item.get(key));
			}
			String image = item.get("image").getAsString();
			if (image.isEmpty()) {
				row.add("image", JsonNull.INSTANCE);
			} else {
				JsonObject src = new JsonObject();
				src.addProperty("src", image);
				row.add("image", src);
			}
			list.add(row);
		}
		int adNum = request.get("adNum") == null ? 0 : request.getInt("adNum", Integer.MAX_VALUE);
		JsonArray list2 = new JsonArray();
		for (JsonElement element : data(server).getAsJsonArray(adsKey)) {
			JsonObject ad = element.getAsJsonObject();
			if (list2.size() < adNum && list.size() > 0 && ad.get("channelId").getAsString().equals(channelId)
					&& ad.get("page").getAsInt() == page) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "adId", "linkUrl", "src" }) {
					row.add(key, ad.get(key));
				}
				row.addProperty("pos", String.valueOf(Math.min(ad.get("pos").getAsInt(), list.size())));
				list2.add(row);
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", 0);
		reply.add("list", list);
		reply.add("list2", list2);
		return reply;
	}

	/** The article page: its text sits in #contid, whose class news0..news4 sets the font size. */
	private static Object articlePage(LocalServer server, String newsKey, String id) {
		JsonObject news = null;
		for (JsonElement element : data(server).getAsJsonArray(newsKey)) {
			if (element.getAsJsonObject().get("newsId").getAsString().equals(id)) {
				news = element.getAsJsonObject();
			}
		}
		if (news == null) {
			return null;
		}
		String title = escape(news.get("title").getAsString());
		StringBuilder body = new StringBuilder();
		body.append("<h1>").append(title).append("</h1><p class=\"info\">").append(escape(news.get("date").getAsString()))
				.append("　").append(escape(news.get("source").getAsString())).append("</p><div id=\"contid\" class=\"news1\">");
		for (JsonElement paragraph : news.getAsJsonArray("paragraphs")) {
			body.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
		}
		body.append("</div>");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/>"
				+ "<title>" + title + "</title><style>body{margin:8px;color:#222;font-family:sans-serif}h1{font-size:20px}"
				+ ".info{color:#777;font-size:12px}.news0{font-size:14px}.news1{font-size:16px}.news2{font-size:18px}"
				+ ".news3{font-size:20px}.news4{font-size:22px}</style></head><body>" + body + "</body></html>";
	}

	private static String value(LocalServer.Request request, String name) {
		return request.get(name) == null ? "" : request.get(name);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
