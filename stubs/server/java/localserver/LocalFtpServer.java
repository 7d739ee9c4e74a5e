// Local replacement for the FTP server that util.FtpUtil uploads road videos to (ftp.example:21):
// Apache FtpServer on 127.0.0.1:21, one user with the credentials FtpUtil sends, its home under target/ftp.
package localserver;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFtpServer {

	/** Where uploaded files land (RoadApi serves <id>.3gp from here as the report's video). */
	public static final File HOME = new File(System.getProperty("localserver.ftp", "target/ftp"));
	public static final String USER = "USERNAME";
	public static final String PASSWORD = "PASSWORD";

	private static FtpServer server;

	/** Starts the server once per JVM (tests that upload a video call this). */
	public static synchronized void start() throws FtpException {
		if (server != null) {
			return;
		}
		HOME.mkdirs();
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(Integer.getInteger("localserver.ftpPort", 21));
		serverFactory.addListener("default", listenerFactory.createListener());

		UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(HOME.getAbsolutePath());
		List<Authority> authorities = new ArrayList<>();
		authorities.add(new WritePermission());
		user.setAuthorities(authorities);
		userManager.save(user);
		serverFactory.setUserManager(userManager);

		server = serverFactory.createServer();
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	public static void main(String[] args) throws FtpException {
		start();
		System.out.println("local ftp server on ftp://127.0.0.1:21/ (home " + HOME.getAbsolutePath() + ")");
	}
}
