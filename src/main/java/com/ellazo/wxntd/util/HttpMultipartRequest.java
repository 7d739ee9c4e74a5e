/*
 * Uploads one opened file as multipart/form-data while the text parameters travel URL-encoded in
 * the query string. The part headers, file content and closing boundary are written by hand into a
 * chunked stream, the reply is read through HttpConnUtil.read, and any exception yields an empty
 * string after the input stream is closed.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

/**
 * multipart/form-data 上传：文字参数接在地址后面（地址以“?”结尾），文件作为表单文件上传。失败时返回空字符串
 */
public class HttpMultipartRequest {

	private static final String BOUNDARY = "----WxntdFormBoundary7MA4YWxkTrZu0gW";
	private static final String LINE_END = "\r\n";

	/**
	 * @param stringParams
	 *            {参数名, 参数值}
	 * @param fileParams
	 *            {表单字段名, 文件名, 文件类型}，内容从 uri 读取
	 * @param uri
	 *            文件地址（content:// 或 file://；context 为 null 时只能是 file://）。先打开文件再连接：打不开时不发请求
	 */
	public static String sendPost(Context context, String url, List<String[]> stringParams,
			List<String[]> fileParams, Uri uri) {
		InputStream in = null;
		try {
			StringBuffer sb = new StringBuffer(url);
			// Pairs are joined with & directly after url, so url must already end with ?:
			// "upload?" plus {id, 7} and {t, "x y"} gives "upload?id=7&t=x+y".
			for (int i = 0; i < stringParams.size(); i++) {
				if (i > 0) {
					sb.append("&");
				}
				sb.append(URLEncoder.encode(stringParams.get(i)[0], "UTF-8") + "="
						+ URLEncoder.encode(stringParams.get(i)[1], "UTF-8"));
			}
			in = context == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
			HttpURLConnection conn = HttpConnUtil.open(sb.toString());
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// Chunked streaming sends the body without knowing its length in advance or buffering
			// the whole file in memory.
			conn.setChunkedStreamingMode(8192);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			for (String[] file : fileParams) {
				out.write(("--" + BOUNDARY + LINE_END
						+ "Content-Disposition: form-data; name=\"" + file[0] + "\"; filename=\"" + file[1] + "\""
						+ LINE_END + "Content-Type: " + file[2] + LINE_END + LINE_END).getBytes("UTF-8"));
				HttpConnUtil.copy(in, out);
				out.write(LINE_END.getBytes("UTF-8"));
			}
			// The closing delimiter carries two trailing dashes, which mark the end of the last
			// part.
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.close();
			return HttpConnUtil.read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
