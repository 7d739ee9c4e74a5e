// Local server: the calls of the disclosure module (disclosure.example): the disclosure list (all, or one user's),
// posting and editing a disclosure, comments and replies, image upload, columns, config, phone binding, comment
// counts and click statistics. Data: data/disclosure.json ("disclosures", "comments", "topColumns", "userColumns",
// "config", "mobiles", "stats", "uploads"). Any sign is accepted.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
			String uid = value(request, "uid");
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
			String uid = value(request, "uid");
			String mobile = value(request, "mobile");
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
			for (String id : value(request, "object_id").split(",")) {
				if (find(server, id) != null) {
					counts.addProperty(id, String.valueOf(commentsOf(server, id).size()));
				}
			}
			JsonObject reply = status(1, "ok");
			reply.add("data", counts);
			return reply;
		});
		server.route(HOST, "/baoliao/stat/object", request -> count(server, "object", value(request, "object_id")));
		server.route(HOST, "/baoliao/stat/list", request -> count(server, "list", value(request, "baoliao_id")));
	}

	private static JsonObject data(LocalServer server) {
		return server.data("disclosure");
	}

	/** One page (15) of disclosures, newest first; with uid only that user's ("my disclosures"). */
	private static JsonObject list(LocalServer server, LocalServer.Request request) {
		String uid = value(request, "uid");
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
		for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++) {
			list.add(row(server, items.get(i)));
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
		String uid = value(request, "uid");
		String content = value(request, "content").trim();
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
		item.addProperty("uname", value(request, "uname"));
		item.addProperty("title", title(content));
		item.addProperty("content", content);
		item.addProperty("create_time", now());
		setImages(item, images);
		disclosures.add(item);
		JsonObject result = new JsonObject();
		result.addProperty("disclose_id", String.valueOf(id + 1));
		return ok(result);
	}

	/** Edits a disclosure: new text (when sent) and the images sent in place of the old ones. */
	private static JsonObject update(LocalServer server, LocalServer.Request request) {
		JsonObject item = find(server, value(request, "disclose_id"));
		if (item == null) {
			return error("爆料不存在");
		}
		String content = value(request, "content").trim();
		if (!content.isEmpty()) {
			item.addProperty("content", content);
			item.addProperty("title", title(content));
		}
		setImages(item, images(request));
		return ok(null);
	}

	/** A comment on a disclosure, or (with fid) a reply to one of its comments. */
	private static JsonObject comment(LocalServer server, LocalServer.Request request) {
		String uid = value(request, "uid");
		String discloseId = value(request, "disclose_id");
		String message = value(request, "message").trim();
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
		String fid = value(request, "fid").isEmpty() ? "0" : value(request, "fid");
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
			comment.addProperty(key, value(request, key));
		}
		comment.addProperty("message", message);
		comment.addProperty("topid", fid.equals("0") ? "0" : value(request, "topid"));
		comment.addProperty("fid", fid);
		comment.addProperty("fuid", fid.equals("0") ? "0" : value(request, "fuid"));
		comment.addProperty("create_time", now());
		comments.add(comment);
		return ok(null);
	}

	/** One page (15) of a disclosure's comments, newest first, with their total. */
	private static JsonObject comments(LocalServer server, LocalServer.Request request) {
		String discloseId = value(request, "disclose_id");
		if (find(server, discloseId) == null) {
			return error("爆料不存在");
		}
		List<JsonObject> items = commentsOf(server, discloseId);
		Collections.reverse(items);
		int page = Math.max(1, request.getInt("page", 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++) {
			list.add(items.get(i));
		}
		JsonObject result = new JsonObject();
		result.addProperty("total", items.size());
		result.add("list", list);
		return ok(result);
	}

	/** Stores an image sent as multipart/form-data and answers its address (the later img1..img4). */
	private static JsonObject upload(LocalServer server, LocalServer.Request request) {
		byte[] image = multipartFile(request);
		if (!loggedIn(value(request, "uid"))) {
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

	/** The bytes of the first file part of a multipart/form-data body (its other fields go to the params), or null. */
	private static byte[] multipartFile(LocalServer.Request request) {
		String type = request.contentType == null ? "" : request.contentType;
		int at = type.indexOf("boundary=");
		if (!type.startsWith("multipart/form-data") || at < 0) {
			return null;
		}
		String body = new String(request.body, StandardCharsets.ISO_8859_1);
		String boundary = "--" + type.substring(at + 9).replace("\"", "");
		byte[] file = null;
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String header = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4);
			content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(header);
			if (header.contains("filename=")) {
				file = file == null && !content.isEmpty() ? content.getBytes(StandardCharsets.ISO_8859_1) : file;
			} else if (name.find()) {
				request.params.putIfAbsent(name.group(1),
						new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return file;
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
		for (JsonElement element : data(server).getAsJsonArray("disclosures")) {
			if (element.getAsJsonObject().get("disclose_id").getAsString().equals(discloseId)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** img1..img4 as sent; absent, empty and "null" (a null the app sent) are no image. */
	private static List<String> images(LocalServer.Request request) {
		List<String> images = new ArrayList<>();
		for (int i = 1; i <= 4; i++) {
			String url = value(request, "img" + i).trim();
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

	private static String value(LocalServer.Request request, String name) {
		return request.get(name) == null ? "" : request.get(name);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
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
