// Local server: the calls of the image news, video news and vote screens.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NewsMediaApi implements LocalServer.Module {

	private static final String POLL_PATH = "/newsinfo/poll/";

	private LocalServer server;

	@Override
	public void register(LocalServer server) {
		this.server = server;
		server.method("GetImageNewsList", this::imageNewsList);
		server.method("GetImageNewsById", this::imageNewsById);
		server.method("GetVideoNewsListByChannelId", this::videoNewsList);
		server.method("getVedioNewsByNewsId", this::videoNewsById);
		server.method("GetVedionewsByTitle", this::videoNewsByTitle);
		server.route("news.example", POLL_PATH + "getpolllist", this::pollList);
		server.route("news.example", POLL_PATH + "vote", this::vote);
	}

	private JsonObject data() {
		return server.data("newsmedia");
	}

	private static String str(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** {"src": url}, or JSON null without an image */
	private static JsonElement image(String url) {
		if (url.isEmpty()) {
			return com.google.gson.JsonNull.INSTANCE;
		}
		JsonObject image = new JsonObject();
		image.addProperty("src", url);
		return image;
	}

	// ---- image news

	/** Newest first, numPerPage a page. */
	private Object imageNewsList(LocalServer.Request request) {
		List<JsonObject> all = LocalServer.objects(data().getAsJsonArray("imageNews"));
		all.sort(Comparator.comparing((JsonObject item) -> str(item, "date")).reversed());
		JsonArray list = new JsonArray();
		for (JsonObject item : LocalServer.page(all, request.getInt("requiredPage", 1), request.getInt("numPerPage", 10))) {
			JsonObject row = new JsonObject();
			row.addProperty("newsId", str(item, "newsId"));
			row.addProperty("title", str(item, "title"));
			row.add("image", image(str(item, "cover")));
			list.add(row);
		}
		return LocalServer.ok(list);
	}

	/** "list" is the set itself (an object), "list2" its images; an unknown id has no images. */
	private Object imageNewsById(LocalServer.Request request) {
		JsonObject item = LocalServer.find(data().getAsJsonArray("imageNews"), "newsId", request.get("newsId"));
		JsonObject set = new JsonObject();
		JsonArray images = new JsonArray();
		if (item != null) {
			set.addProperty("newsId", str(item, "newsId"));
			set.addProperty("title", str(item, "title"));
			set.add("image", image(str(item, "cover")));
			images = item.getAsJsonArray("images");
		} else {
			set.add("image", image(""));
		}
		JsonObject reply = LocalServer.ok();
		reply.add("list", set);
		reply.add("list2", images);
		return reply;
	}

	// ---- video news

	private List<JsonObject> videos(int channelId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject item : LocalServer.objects(data().getAsJsonArray("videoNews"))) {
			if (channelId == 0 || item.get("channelId").getAsInt() == channelId) {
				list.add(item);
			}
		}
		list.sort(Comparator.comparing((JsonObject item) -> str(item, "date")).reversed());
		return list;
	}

	private JsonObject findVideo(String newsId) {
		return LocalServer.find(data().getAsJsonArray("videoNews"), "newsId", newsId);
	}

	private static JsonObject videoRow(JsonObject item) {
		JsonObject row = new JsonObject();
		row.addProperty("newsId", str(item, "newsId"));
		row.addProperty("title", str(item, "title"));
		row.addProperty("summary", str(item, "summary"));
		row.addProperty("vedioTimeSP", item.get("vedioTimeSP").getAsInt());
		return row;
	}

	/** "list": the channel's recommendations (page 1 only), "list2": the page of the channel's videos. */
	private Object videoNewsList(LocalServer.Request request) {
		int channelId = request.getInt("channelId", 0);
		int page = request.getInt("requiredPage", 1);
		List<JsonObject> all = videos(channelId);
		if (channelId == 0 || all.isEmpty()) {
			JsonObject reply = LocalServer.error("频道不存在");
			reply.add("list", new JsonArray());
			reply.add("list2", new JsonArray());
			return reply;
		}
		JsonArray rec = new JsonArray();
		if (page == 1) {
			int recNum = request.getInt("recNum", 5);
			for (JsonObject item : all) {
				if (rec.size() < recNum && !str(item, "recImage").isEmpty()) {
					JsonObject row = videoRow(item);
					row.addProperty("date", str(item, "date"));
					row.addProperty("ImageRecIphone", str(item, "recImage"));
					row.addProperty("imageIphoneHorizontal", str(item, "image"));
					rec.add(row);
				}
			}
		}
		JsonArray list2 = new JsonArray();
		for (JsonObject item : LocalServer.page(all, page, request.getInt("numPerPage", 20))) {
			JsonObject row = videoRow(item);
			row.addProperty("date", str(item, "date"));
			row.addProperty("imageIphoneHorizontal", str(item, "image"));
			list2.add(row);
		}
		JsonObject reply = LocalServer.ok();
		reply.add("list", rec);
		reply.add("list2", list2);
		return reply;
	}

	/** A removed or unknown video has no "news" key. */
	private Object videoNewsById(LocalServer.Request request) {
		JsonObject item = findVideo(request.get("newsId"));
		JsonObject reply = LocalServer.ok();
		if (item == null) {
			return reply;
		}
		JsonObject news = new JsonObject();
		news.addProperty("VedioDetailImage", str(item, "image"));
		news.addProperty("title", str(item, "title"));
		news.addProperty("source", str(item, "source"));
		news.addProperty("date", str(item, "date"));
		news.addProperty("content", str(item, "content"));
		news.addProperty("vedioTimeSP", item.get("vedioTimeSP").getAsInt());
		news.addProperty("videoAndroidURL", str(item, "videoAndroidURL"));
		news.addProperty("shareurl", "http://news.example/share/videonews/show/id/" + str(item, "newsId") + ".html");
		news.addProperty("imageIphoneHorizontal", str(item, "image"));
		news.addProperty("summary", str(item, "summary"));
		JsonArray related = new JsonArray();
		for (JsonElement id : item.getAsJsonArray("related")) {
			JsonObject other = findVideo(id.getAsString());
			if (other != null) {
				JsonObject row = new JsonObject();
				row.addProperty("title", str(other, "title"));
				row.addProperty("videoAndroidURL", str(other, "videoAndroidURL"));
				related.add(row);
			}
		}
		if (related.size() > 0) {
			news.add("relationVedio", related);
		}
		reply.add("news", news);
		return reply;
	}

	/** Videos of every channel whose title holds the keyword. */
	private Object videoNewsByTitle(LocalServer.Request request) {
		String key = request.value("title").trim();
		JsonArray list = new JsonArray();
		for (JsonObject item : videos(0)) {
			if (!key.isEmpty() && str(item, "title").contains(key)) {
				JsonObject row = videoRow(item);
				row.addProperty("modifiedDate", str(item, "date").split(" ")[0]);
				row.addProperty("src", str(item, "image"));
				row.addProperty("channelId", item.get("channelId").getAsInt());
				list.add(row);
			}
		}
		return LocalServer.ok(list);
	}

	// ---- polls (form POSTs to Constant.IP + "newsinfo/poll/")

	/** The picture size for the screen density the app sends. */
	private static String dpi(String density) {
		float value;
		try {
			value = Float.parseFloat(density);
		} catch (Exception e) {
			value = 1.0f;
		}
		return value <= 1.0f ? "mdpi" : value <= 1.5f ? "hdpi" : "xhdpi";
	}

	/** state "1" open, "2" this device has voted, "3" closed. */
	private Object pollList(LocalServer.Request request) {
		String deviceid = request.value("deviceid");
		String voteid = request.get("voteid");
		JsonArray list = new JsonArray();
		for (JsonObject poll : LocalServer.objects(data().getAsJsonArray("polls"))) {
			if (voteid != null && !voteid.equals(str(poll, "voteid"))) {
				continue;
			}
			String state = poll.get("closed").getAsBoolean() ? "3"
					: poll.getAsJsonObject("voters").has(deviceid) ? "2" : "1";
			JsonObject row = new JsonObject();
			row.addProperty("voteid", str(poll, "voteid"));
			row.addProperty("question", str(poll, "question"));
			row.addProperty("state", state);
			row.addProperty("image", "http://news.example/upload/vote/" + str(poll, "voteid") + "_"
					+ dpi(request.get("density")) + ".png");
			row.addProperty("time", str(poll, "time"));
			row.add("voteitem", poll.getAsJsonArray("voteitem").deepCopy());
			list.add(row);
		}
		JsonObject reply = new JsonObject();
		reply.add("list", list);
		return reply;
	}

	/** Counts one vote a device and poll: "success", or "fail" (closed, unknown, already voted). */
	private Object vote(LocalServer.Request request) {
		String deviceid = request.get("deviceid");
		String result = "fail";
		for (JsonObject poll : LocalServer.objects(data().getAsJsonArray("polls"))) {
			if (!str(poll, "voteid").equals(request.get("voteid")) || poll.get("closed").getAsBoolean()
					|| deviceid == null || poll.getAsJsonObject("voters").has(deviceid)) {
				continue;
			}
			for (JsonObject item : LocalServer.objects(poll.getAsJsonArray("voteitem"))) {
				if (str(item, "id").equals(request.get("voteitemid"))) {
					item.addProperty("num", String.valueOf(Integer.parseInt(str(item, "num")) + 1));
					poll.getAsJsonObject("voters").addProperty(deviceid, str(item, "id"));
					result = "success";
				}
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("result", result);
		return reply;
	}
}
