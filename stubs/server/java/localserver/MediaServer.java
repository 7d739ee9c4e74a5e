// Local replacement for the media server of the capture/upload component (com.veldetra.NetworkService,
// com.jalmebex.interf.imp.IUseVeldetraIpm). The component's caller gives the IP and port (here
// 127.0.0.1:11000; Global.HostIP is never used). It speaks the component's TCP frames: a 19-byte head
// ("SPE", u16 trans type, u32 send id, u16 command, u16 media id, u32 udp id, u16 length; all
// little-endian) and a body, strings UTF-16LE in fixed fields. The client writes its body length at
// offset 17 and reads the server's at offset 11. Beside it run a UDP socket at the port the login reply
// names (it takes the client's packets) and an HTTP page (the media URL of the login reply) listing a
// user's news items and files; the login reply names the local FTP server (LocalFtpServer, 127.0.0.1:21)
// for the uploads. What the clients send is kept in memory.
// Run alone: java localserver.MediaServer
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaServer {

	public static final String HOST = "127.0.0.1";
	/** Ports of a plain start: TCP as Global.TCPPort; the UDP port must stay below 32768 (the client reads a signed short). */
	public static final int TCP_PORT = 11000;
	public static final int UDP_PORT = 11001;
	public static final int HTTP_PORT = 11080;

	static final int CMD_LOGIN = 1, CMD_HEART_BEAT = 2, CMD_QUIT = 3, CMD_START_STREAM = 7, CMD_STOP_STREAM = 8,
			CMD_MEDIA_FILE_INFO = 14, CMD_NEWS_INFO = 15, CMD_UPDATE_NEWS_INFO = 16;

	/** A logged-in client. */
	public static class User {
		/** The id this server gives at login; the client sends it as its send id from then on. */
		public int userId;
		/** The id the client logged in with. */
		public int accountId;
		public int heartBeats;
		public boolean quit;
		Socket socket;
		OutputStream out;
	}

	public static class NewsItem {
		public int newsId, accountId, userId, columnId, updates;
		public String phone, userName, title, text;
	}

	public static class MediaFile {
		/** type 0 picture, 1 video; sizeKB as the client reports it. */
		public int newsId, userId, type, sizeKB;
		public String fileName, location, title, detail;
		/** Size of the file that arrived in the FTP home, -1 if none did. */
		public long storedBytes;
	}

	public static class Stream {
		public int userId, width, height, sampleRate, newsId;
		public String title, detail;
		public boolean accepted, stopped;
	}

	public final int tcpPort, udpPort, httpPort;
	/** The FTP server the login reply names, and where the uploads land. */
	public final int ftpPort = Integer.getInteger("localserver.ftpPort", 21);
	public final File ftpHome = LocalFtpServer.HOME;
	/** The FTP account the login reply names (a test may name a wrong one). */
	public volatile String ftpAccount = LocalFtpServer.USER, ftpPassword = LocalFtpServer.PASSWORD;
	/** While set, every StartStream is refused; a user's second live stream is always refused. */
	public volatile boolean refuseStreams;
	/** While set, every Login is refused. */
	public volatile boolean refuseLogins;

	public final List<User> users = new CopyOnWriteArrayList<>();
	public final List<NewsItem> news = new CopyOnWriteArrayList<>();
	public final List<MediaFile> files = new CopyOnWriteArrayList<>();
	public final List<Stream> streams = new CopyOnWriteArrayList<>();
	private final AtomicInteger nextUserId = new AtomicInteger(1);
	private final AtomicInteger nextNewsId = new AtomicInteger(1);

	private static MediaServer instance;
	private ServerSocket tcp;
	private DatagramSocket udp;
	private HttpServer http;

	public MediaServer(int tcpPort, int udpPort, int httpPort) {
		this.tcpPort = tcpPort;
		this.udpPort = udpPort;
		this.httpPort = httpPort;
	}

	/** Starts the server (and the local FTP server) once per JVM on the plain ports. */
	public static synchronized MediaServer start() throws Exception {
		if (instance == null) {
			instance = new MediaServer(TCP_PORT, UDP_PORT, HTTP_PORT);
			instance.open();
		}
		return instance;
	}

	public static void main(String[] args) throws Exception {
		MediaServer server = start();
		System.out.println("media server on " + HOST + ": tcp " + server.tcpPort + ", udp " + server.udpPort + ", http "
				+ server.httpPort + ", ftp " + server.ftpPort + " (home " + server.ftpHome + ")");
	}

	public void open() throws Exception {
		LocalFtpServer.start();
		udp = new DatagramSocket(new InetSocketAddress(HOST, udpPort));
		tcp = new ServerSocket(tcpPort, 50, InetAddress.getByName(HOST));
		http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 10);
		http.createContext("/media/", this::mediaPage);
		http.start();
		thread("media-udp", this::receiveUdp);
		thread("media-tcp", () -> {
			while (!tcp.isClosed()) {
				try {
					Socket socket = tcp.accept();
					thread("media-client", () -> serve(socket));
				} catch (IOException e) {
					// closed
				}
			}
		});
	}

	/** Forgets what the clients sent and the switches a test set. */
	public void reset() {
		users.clear();
		news.clear();
		files.clear();
		streams.clear();
		refuseStreams = false;
		refuseLogins = false;
		ftpAccount = LocalFtpServer.USER;
		ftpPassword = LocalFtpServer.PASSWORD;
	}

	public NewsItem newsItem(int newsId) {
		for (NewsItem item : news) {
			if (item.newsId == newsId) {
				return item;
			}
		}
		return null;
	}

	private void serve(Socket socket) {
		User user = new User();
		user.socket = socket;
		try (InputStream in = socket.getInputStream()) {
			user.out = socket.getOutputStream();
			byte[] head = new byte[19];
			while (readFully(in, head)) {
				byte[] frame = new byte[19 + get16(head, 17)];
				System.arraycopy(head, 0, frame, 0, 19);
				if (!readFully(in, frame, 19, frame.length - 19)) {
					break;
				}
				if (!handle(user, frame)) {
					break;
				}
			}
		} catch (IOException e) {
			// the client went away
		}
		try {
			socket.close();
		} catch (IOException e) {
			// closed already
		}
	}

	/** Answers one frame; false after Quit. */
	private boolean handle(User user, byte[] frame) throws IOException {
		switch (get16(frame, 9)) {
		case CMD_LOGIN: {
			user.accountId = get32(frame, 13);
			user.userId = nextUserId.getAndIncrement();
			users.add(user);
			byte[] reply = head(CMD_LOGIN, 0, 265);
			reply[19] = (byte) (refuseLogins ? 0 : 1);
			put32(reply, 20, user.userId);
			put16(reply, 24, udpPort);
			putString(reply, 26, "http://" + HOST + ":" + httpPort + "/media/" + user.accountId, 64);
			put16(reply, 154, ftpPort);
			putString(reply, 156, HOST, 32);
			putString(reply, 220, ftpAccount, 16);
			putString(reply, 252, ftpPassword, 16);
			send(user, reply);
			break;
		}
		case CMD_HEART_BEAT:
			user.heartBeats++;
			send(user, head(CMD_HEART_BEAT, 0, 0));
			break;
		case CMD_NEWS_INFO: {
			NewsItem item = new NewsItem();
			item.newsId = nextNewsId.getAndIncrement();
			item.userId = get32(frame, 19);
			readNews(item, frame);
			news.add(item);
			byte[] reply = head(CMD_NEWS_INFO, 0, 0);
			put32(reply, 13, item.newsId);
			send(user, reply);
			break;
		}
		case CMD_UPDATE_NEWS_INFO: {
			NewsItem item = newsItem(get32(frame, 27));
			if (item != null) {
				readNews(item, frame);
				item.updates++;
			}
			byte[] reply = head(CMD_UPDATE_NEWS_INFO, 0, 0);
			put16(reply, 13, item != null ? 1 : 0);
			send(user, reply);
			break;
		}
		case CMD_MEDIA_FILE_INFO: {
			MediaFile file = new MediaFile();
			file.newsId = get32(frame, 13);
			file.type = frame[19];
			file.userId = get32(frame, 20);
			file.sizeKB = get32(frame, 24);
			file.fileName = getString(frame, 28, 64);
			file.location = getString(frame, 156, 32);
			file.title = getString(frame, 220, 16);
			file.detail = getString(frame, 252, 16);
			File stored = new File(ftpHome, file.fileName);
			file.storedBytes = stored.isFile() ? stored.length() : -1;
			files.add(file);
			break;
		}
		case CMD_START_STREAM: {
			Stream stream = new Stream();
			stream.userId = get32(frame, 19);
			stream.sampleRate = get16(frame, 25);
			stream.width = get16(frame, 27);
			stream.height = get16(frame, 29);
			stream.title = getString(frame, 159, 16);
			stream.detail = getString(frame, 191, 16);
			stream.accepted = !refuseStreams && liveStream(stream.userId) == null;
			streams.add(stream);
			byte[] reply = head(CMD_START_STREAM, 0, 0);
			put16(reply, 17, stream.accepted ? 1 : 0);
			send(user, reply);
			break;
		}
		case CMD_STOP_STREAM: {
			// Not answered: the client has closed its capture screen by then.
			Stream stream = liveStream(get32(frame, 5));
			if (stream != null) {
				stream.newsId = get32(frame, 13);
				stream.stopped = true;
			}
			break;
		}
		case CMD_QUIT:
			user.quit = true;
			send(user, head(CMD_QUIT, 0, 0));
			return false;
		default:
			break;
		}
		return true;
	}

	private Stream liveStream(int userId) {
		for (Stream stream : streams) {
			if (stream.userId == userId && stream.accepted && !stream.stopped) {
				return stream;
			}
		}
		return null;
	}

	private static void readNews(NewsItem item, byte[] frame) {
		item.accountId = get32(frame, 23);
		item.columnId = get16(frame, 32);
		item.phone = getString(frame, 34, 16);
		item.userName = getString(frame, 66, 32);
		item.title = getString(frame, 130, 16);
		item.text = getString(frame, 162, 256);
	}

	/** Takes the client's UDP packets (heartbeats, audio), which nothing here reads. */
	private void receiveUdp() {
		byte[] buffer = new byte[65536];
		while (!udp.isClosed()) {
			try {
				udp.receive(new DatagramPacket(buffer, buffer.length));
			} catch (IOException e) {
				// closed, or a packet lost
			}
		}
	}

	/** The media URL of the login reply: the account's news items and the files reported for them. */
	private void mediaPage(HttpExchange exchange) throws IOException {
		String account = exchange.getRequestURI().getPath().substring("/media/".length());
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的爆料</title></head><body>");
		for (NewsItem item : news) {
			if (String.valueOf(item.accountId).equals(account)) {
				html.append("<h3>").append(LocalServer.escape(item.title)).append("</h3><p>").append(LocalServer.escape(item.text)).append("</p><ul>");
				for (MediaFile file : files) {
					if (file.newsId == item.newsId) {
						html.append("<li>").append(file.type == 0 ? "图片 " : "视频 ").append(LocalServer.escape(file.fileName))
								.append(" (").append(file.sizeKB).append(" KB)</li>");
					}
				}
				html.append("</ul>");
			}
		}
		byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void send(User user, byte[] frame) throws IOException {
		synchronized (user) {
			user.out.write(frame);
			user.out.flush();
		}
	}

	/** A server frame: the client reads the command at 9 and the body length at 11. */
	private static byte[] head(int command, int sendId, int bodyLength) {
		byte[] frame = new byte[19 + bodyLength];
		frame[0] = 'S';
		frame[1] = 'P';
		frame[2] = 'E';
		put16(frame, 3, 1); // server to client
		put32(frame, 5, sendId);
		put16(frame, 9, command);
		put16(frame, 11, bodyLength);
		return frame;
	}

	private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
		return readFully(in, buffer, 0, buffer.length);
	}

	private static boolean readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
		while (length > 0) {
			int count = in.read(buffer, offset, length);
			if (count < 0) {
				return false;
			}
			offset += count;
			length -= count;
		}
		return true;
	}

	private static void thread(String name, Runnable body) {
		Thread thread = new Thread(body, name);
		thread.setDaemon(true);
		thread.start();
	}

	static int get16(byte[] b, int at) {
		return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
	}

	static int get32(byte[] b, int at) {
		return get16(b, at) | get16(b, at + 2) << 16;
	}

	static void put16(byte[] b, int at, int value) {
		b[at] = (byte) value;
		b[at + 1] = (byte) (value >> 8);
	}

	static void put32(byte[] b, int at, int value) {
		put16(b, at, value);
		put16(b, at + 2, value >> 16);
	}

	/** A UTF-16LE string in a field of `chars` characters, ending at the first NUL or at the field's end. */
	static String getString(byte[] b, int at, int chars) {
		int end = at;
		while (end < at + chars * 2 && (b[end] != 0 || b[end + 1] != 0)) {
			end += 2;
		}
		return new String(b, at, end - at, StandardCharsets.UTF_16LE);
	}

	/** Writes text into a field of `chars` characters, cut to leave room for the NUL the client looks for. */
	static void putString(byte[] b, int at, String text, int chars) {
		byte[] data = text.getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(data, 0, b, at, Math.min(data.length, (chars - 1) * 2));
	}
}
