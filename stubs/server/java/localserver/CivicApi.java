// Local server: the calls of the civic module: the bianmin channel list and channel news (Constant.BIANMING_NEWS_URL,
// news.example/bianmin/), the news of the jhqf/jhxf channels that the news data has not (GetNewsListByChannelId on
// Constant.URL; the other channels stay with the news module), their article pages, and the online booking
// (Constant.CONVENIENCE_URL + misc/complaint/create; tests point it at 127.0.0.1).
// Data: data/civic.json ("channels" + "channelNews" + "ads", "bianminChannels" + "bianminNews" + "bianminAds", "complaints").
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CivicApi implements LocalServer.Module {

	private static final String HOST = "news.example";

	@Override
	public void register(LocalServer server) {
		server.route(HOST, "/bianmin/", request -> {
			if ("GetBianMinChannelList".equals(request.get("method"))) {
				return LocalServer.ok(data(server).get("bianminChannels"));
			}
			if ("GetNewsListByChannelId".equals(request.get("method"))) {
				return NewsApi.channelNews(data(server).getAsJsonArray("bianminNews"), data(server).getAsJsonArray("bianminAds"),
						request);
			}
			return null;
		});
		// The same method answers the news module's channels; only the civic channels are answered here.
		LocalServer.Handler news = server.methodHandler("GetNewsListByChannelId");
		server.method("GetNewsListByChannelId",
				request -> LocalServer.find(data(server).getAsJsonArray("channels"), "channelId", request.get("channelId")) != null
						? NewsApi.channelNews(data(server).getAsJsonArray("channelNews"), data(server).getAsJsonArray("ads"), request)
						: news == null ? null : news.handle(request));
		// Articles whose ids are not news (NewsApi answers those first); their comment pages are NewsApi's.
		server.routePrefix(HOST, NewsApi.ARTICLE_PATH, request -> {
			String id = LocalServer.pathId(request, NewsApi.ARTICLE_PATH);
			JsonObject article = LocalServer.find(data(server).getAsJsonArray("channelNews"), "newsId", id);
			return NewsApi.articlePage(article != null ? article : LocalServer.find(data(server).getAsJsonArray("bianminNews"), "newsId", id));
		});
		server.route("127.0.0.1", "/misc/complaint/create", request -> {
			String name = request.value("name").trim();
			String mobile = request.value("mobile").trim();
			String content = request.value("content").trim();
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
			complaint.addProperty("time", LocalServer.now());
			data(server).getAsJsonArray("complaints").add(complaint);
			reply.addProperty("errorCode", "0");
			reply.addProperty("errorMsg", "");
			return reply;
		});
	}

	private static JsonObject data(LocalServer server) {
		return server.data("civic");
	}
}
