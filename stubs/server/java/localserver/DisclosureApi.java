// Local server: the calls of the disclosure module (disclosure.example): the disclosure list (all, or one user's),
// posting and editing a disclosure, comments and replies, image upload, columns, config, phone binding, comment
// counts and click statistics. Data: data/disclosure.json ("disclosures", "comments", "topColumns", "userColumns",
// "config", "mobiles", "stats", "uploads"). Any sign is accepted.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers disclosure calls on disclosure.example by reading and changing the in-memory
 * "disclosure" data that LocalServer loads once, so posts, comments, uploads, phone bindings and
 * counters last until reset. Lists reverse the stored order to show newest first and page it 15 at
 * a time. A new disclosure or comment takes an id one above the largest stored, and a new
 * disclosure's id is never below 101. Uploaded images are kept as Base64, named from the upload
 * count and served back through the /upload/new/ prefix route. The disclosure routes answer with
 * errorCode/errorMsg, the baoliao routes with status/msg.
 */
class DisclosureApi implements LocalServer.Module {

	private static final String HOST = "disclosure.example";
	/** RestService.PAGESIZE */
	private static final int PAGE_SIZE = 15;
	private static final String UPLOAD_PATH = "/upload/new/";

	@Override
	public void register(LocalServer server) {
		server.route(HOST, "/disclosure/main/list", request -> list(server, request));
		server.route(HOST, "/disclosure/main/create", request -> create(server, request));
		server.route(HOST, "/disclosure/main/update", request -> update(server, request));
		server.route(HOST, "/disclosure/main/comment", request -> comment(server, request));
		server.route(HOST, "/disclosure/main/getcomment", request -> comments(server, request));
		server.route(HOST, "/disclosure/main/uploadimage", request -> upload(server, request));
		server.routePrefix(HOST, UPLOAD_PATH, request -> {
			for (JsonElement element : data(server).getAsJsonArray("uploads")) {
				JsonObject upload = element.getAsJsonObject();
				if (request.path.equals(UPLOAD_PATH + upload.get("name").getAsString())) {
					return java.util.Base64.getDecoder().decode(upload.get("bytes").getAsString());
				}
			}
			return null;
		});
		server.route(HOST, "/api/column/listCentoColumn", request -> data(server).get("topColumns"));
		server.route(HOST, "/api/column/listUserColumn", request -> data(server).get("userColumns"));
		server.route(HOST, "/baoliao/baoliao/getconfig", request -> data(server).get("config"));
		server.route(HOST, "/baoliao/hack/checkmobile", request -> {
			JsonObject mobiles = data(server).getAsJsonObject("mobiles");
			String uid = request.value("uid");
			if (!mobiles.has(uid)) {
				return status(0, "未绑定手机");
			}
			JsonObject reply = status(1, "已绑定手机");
			JsonObject mobile = new JsonObject();
			mobile.add("mobile", mobiles.get(uid));
			reply.add("data", mobile);
			return reply;
		});
		server.route(HOST, "/baoliao/hack/updateprofile", request -> {
			String uid = request.value("uid");
			String mobile = request.value("mobile");
			if (!loggedIn(uid)) {
				return status(0, "请先登录");
			}
			if (!mobile.matches("1\\d{10}")) {
				return status(0, "手机号码格式不正确");
			}
			data(server).getAsJsonObject("mobiles").addProperty(uid, mobile);
			return status(1, "绑定成功");
		});
		server.route(HOST, "/baoliao/comment/getnum", request -> {
			JsonObject counts = new JsonObject();
			for (String id : request.value("object_id").split(",")) {
				if (find(server, id) != null) {
					counts.addProperty(id, String.valueOf(commentsOf(server, id).size()));
				}
			}
			JsonObject reply = status(1, "ok");
			reply.add("data", counts);
			return reply;
		});
		server.route(HOST, "/baoliao/stat/object", request -> count(server, "object", request.value("object_id")));
		server.route(HOST, "/baoliao/stat/list", request -> count(server, "list", request.value("baoliao_id")));
	}

	private static JsonObject data(LocalServer server) {
		return server.data("disclosure");
	}

	/** One page (15) of disclosures, newest first; with uid only that user's ("my disclosures"). */
	private static JsonObject list(LocalServer server, LocalServer.Request request) {
		String uid = request.value("uid");
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement element : data(server).getAsJsonArray("disclosures")) {
			JsonObject item = element.getAsJsonObject();
			if (uid.isEmpty() || item.get("uid").getAsString().equals(uid)) {
				items.add(item);
			}
		}
		Collections.reverse(items);
		int page = Math.max(1, request.getInt("page", 1));
		JsonArray list = new JsonArray();
		for (JsonObject item : LocalServer.page(items, page, PAGE_SIZE)) {
			list.add(row(server, item));
		}
		JsonObject result = new JsonObject();
		result.add("list", list);
		result.addProperty("page", page);
		result.addProperty("total", items.size());
		return ok(result);
	}

	/** A disclosure as the list sends it: with its image and comment counts. */
	private static JsonObject row(LocalServer server, JsonObject item) {
		JsonObject row = item.deepCopy();
		int imgnum = 0;
		for (int i = 1; i <= 4; i++) {
			imgnum += row.get("img" + i).getAsString().isEmpty() ? 0 : 1;
		}
		row.addProperty("imgnum", String.valueOf(imgnum));
		row.addProperty("commentnum", String.valueOf(commentsOf(server, item.get("disclose_id").getAsString()).size()));
		return row;
	}

	/** A new disclosure of a logged-in user: its text and up to four image addresses. */
	private static JsonObject create(LocalServer server, LocalServer.Request request) {
		String uid = request.value("uid");
		String content = request.value("content").trim();
		if (!loggedIn(uid)) {
			return error("请先登录");
		}
		List<String> images = images(request);
		if (content.isEmpty() && images.isEmpty()) {
			return error("爆料内容不能为空");
		}
		JsonArray disclosures = data(server).getAsJsonArray("disclosures");
		int id = 100;
		for (JsonElement element : disclosures) {
			id = Math.max(id, element.getAsJsonObject().get("disclose_id").getAsInt());
		}
		JsonObject item = new JsonObject();
		item.addProperty("disclose_id", String.valueOf(id + 1));
		item.addProperty("uid", uid);
		item.addProperty("uname", request.value("uname"));
		item.addProperty("title", title(content));
		item.addProperty("content", content);
		item.addProperty("create_time", LocalServer.now());
		setImages(item, images);
		disclosures.add(item);
		JsonObject result = new JsonObject();
		result.addProperty("disclose_id", String.valueOf(id + 1));
		return ok(result);
	}

	/** Edits a disclosure: new text (when sent) and the images sent in place of the old ones. */
	private static JsonObject update(LocalServer server, LocalServer.Request request) {
		JsonObject item = find(server, request.value("disclose_id"));
		if (item == null) {
			return error("爆料不存在");
		}
		String content = request.value("content").trim();
		if (!content.isEmpty()) {
			item.addProperty("content", content);
			item.addProperty("title", title(content));
		}
		setImages(item, images(request));
		return ok(null);
	}

	/** A comment on a disclosure, or (with fid) a reply to one of its comments. */
	private static JsonObject comment(LocalServer server, LocalServer.Request request) {
		String uid = request.value("uid");
		String discloseId = request.value("disclose_id");
		String message = request.value("message").trim();
		if (!loggedIn(uid)) {
			return error("请先登录");
		}
		if (find(server, discloseId) == null) {
			return error("爆料不存在");
		}
		if (message.isEmpty()) {
			return error("评论不能为空");
		}
		if (message.length() > 140) {
			return error("评论不能超过140个字符");
		}
		String fid = request.value("fid").isEmpty() ? "0" : request.value("fid");
		JsonArray comments = data(server).getAsJsonArray("comments");
		int id = 0;
		boolean parentFound = false;
		for (JsonElement element : comments) {
			JsonObject other = element.getAsJsonObject();
			id = Math.max(id, other.get("id").getAsInt());
			parentFound |= other.get("id").getAsString().equals(fid) && other.get("disclose_id").getAsString().equals(discloseId);
		}
		if (!fid.equals("0") && !parentFound) {
			return error("回复的评论不存在");
		}
		JsonObject comment = new JsonObject();
		comment.addProperty("id", String.valueOf(id + 1));
		comment.addProperty("disclose_id", discloseId);
		for (String key : new String[] { "uid", "uname", "touid", "touname", "tomessage" }) {
			comment.addProperty(key, request.value(key));
		}
		comment.addProperty("message", message);
		comment.addProperty("topid", fid.equals("0") ? "0" : request.value("topid"));
		comment.addProperty("fid", fid);
		comment.addProperty("fuid", fid.equals("0") ? "0" : request.value("fuid"));
		comment.addProperty("create_time", LocalServer.now());
		comments.add(comment);
		return ok(null);
	}

	/** One page (15) of a disclosure's comments, newest first, with their total. */
	private static JsonObject comments(LocalServer server, LocalServer.Request request) {
		String discloseId = request.value("disclose_id");
		if (find(server, discloseId) == null) {
			return error("爆料不存在");
		}
		List<JsonObject> items = commentsOf(server, discloseId);
		Collections.reverse(items);
		JsonArray list = new JsonArray();
		for (JsonObject item : LocalServer.page(items, Math.max(1, request.getInt("page", 1)), PAGE_SIZE)) {
			list.add(item);
		}
		JsonObject result = new JsonObject();
		result.addProperty("total", items.size());
		result.add("list", list);
		return ok(result);
	}

	/** Stores an image sent as multipart/form-data and answers its address (the later img1..img4). */
	private static JsonObject upload(LocalServer server, LocalServer.Request request) {
		byte[] image = null;
		for (byte[] file : request.files.values()) {
			image = image == null && file.length > 0 ? file : image;
		}
		if (!loggedIn(request.value("uid"))) {
			return error("请先登录");
		}
		if (image == null) {
			return error("未收到上传的图片");
		}
		JsonArray uploads = data(server).getAsJsonArray("uploads");
		String name = (uploads.size() + 1) + ".jpg";
		JsonObject upload = new JsonObject();
		upload.addProperty("name", name);
		upload.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(image));
		uploads.add(upload);
		JsonObject result = new JsonObject();
		result.addProperty("url", "http://" + HOST + UPLOAD_PATH + name);
		return ok(result);
	}

	private static JsonObject count(LocalServer server, String kind, String id) {
		if (id.isEmpty()) {
			return status(0, "缺少参数");
		}
		JsonObject counts = data(server).getAsJsonObject("stats").getAsJsonObject(kind);
		counts.addProperty(id, counts.has(id) ? counts.get(id).getAsInt() + 1 : 1);
		return status(1, "ok");
	}

	private static List<JsonObject> commentsOf(LocalServer server, String discloseId) {
		List<JsonObject> result = new ArrayList<>();
		for (JsonElement element : data(server).getAsJsonArray("comments")) {
			if (element.getAsJsonObject().get("disclose_id").getAsString().equals(discloseId)) {
				result.add(element.getAsJsonObject());
			}
		}
		return result;
	}

	private static JsonObject find(LocalServer server, String discloseId) {
		return LocalServer.find(data(server).getAsJsonArray("disclosures"), "disclose_id", discloseId);
	}

	/** img1..img4 as sent; absent, empty and "null" (a null the app sent) are no image. */
	private static List<String> images(LocalServer.Request request) {
		List<String> images = new ArrayList<>();
		for (int i = 1; i <= 4; i++) {
			String url = request.value("img" + i).trim();
			if (!url.isEmpty() && !url.equals("null")) {
				images.add(url);
			}
		}
		return images;
	}

	private static void setImages(JsonObject item, List<String> images) {
		for (int i = 1; i <= 4; i++) {
			item.addProperty("img" + i, i <= images.size() ? images.get(i - 1) : "");
		}
	}

	/** A disclosure has no title field when posted: the title is the start of its text. */
	private static String title(String content) {
		return content.isEmpty() ? "图片爆料" : content.length() > 20 ? content.substring(0, 20) + "..." : content;
	}

	private static boolean loggedIn(String uid) {
		return !uid.isEmpty() && !uid.equals("0") && !uid.equals("null");
	}

	private static JsonObject ok(JsonObject data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", 0);
		reply.addProperty("errorMsg", "");
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}

	private static JsonObject error(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errorCode", 1);
		reply.addProperty("errorMsg", message);
		return reply;
	}

	private static JsonObject status(int status, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		reply.addProperty("msg", msg);
		return reply;
	}
}
