package com.drabefen.fastmeetingcloud;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The FTP server of the feedback and crash-log uploads, on loopback: the accounts and folders the
 * code's settings name (feedback: FTP_USER, android/manual; crash: CrashUploadParam's account,
 * android/crash). The setting stroke.ftpurl points the app's FTP client at it.
 */
public class MeetingFtpServer {

    /**
     * Set only after the server has started, so a failed start leaves it null and the next call
     * tries again.
     */
    private static File home;

    /**
     * synchronized, so test classes starting it at the same time get one server and one folder.
     */
    public static synchronized File start() {
        if (home != null) {
            return home;
        }
        try {
            // A new temporary folder on each JVM run, so uploads from earlier runs are not seen.
            File root = Files.createTempDirectory("ftp-home").toFile();
            new File(root, "android/manual").mkdirs();
            new File(root, "android/crash").mkdirs();
            UserManager users = new PropertiesUserManagerFactory().createUserManager();
            users.save(user("FTP_USER", "FTP_PASSWORD", root));
            // Both accounts share the same root, so uploads from either land in the same tree.
            users.save(user("<FTP_USER_NAME>", "<FTP_PASSWORD>", root));
            FtpServerFactory serverFactory = new FtpServerFactory();
            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setServerAddress("127.0.0.1");
            // Port 0 lets the system pick a free port; the real port is read from the listener
            // only after start.
            listenerFactory.setPort(0);
            Listener listener = listenerFactory.createListener();
            serverFactory.addListener("default", listener);
            serverFactory.setUserManager(users);
            FtpServer server = serverFactory.createServer();
            server.start();
            // Set only after start succeeds, so the app never reads a port that is not listening
            // yet.
            System.setProperty("stroke.ftpurl", "127.0.0.1:" + listener.getPort());
            home = root;
            return home;
        } catch (Exception e) {
            // Wraps the checked I/O and FTP exceptions so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every account gets write permission with root as its home directory, so uploaded files land
     * under the returned root.
     */
    private static BaseUser user(String name, String password, File root) {
        BaseUser user = new BaseUser();
        user.setName(name);
        user.setPassword(password);
        user.setHomeDirectory(root.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        return user;
    }
}
