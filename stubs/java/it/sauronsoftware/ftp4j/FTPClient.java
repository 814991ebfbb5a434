// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPClient (not on Maven Central): the members the
// feedback and crash-log uploads call, handed on to commons-net's FTPClient (passive, binary).
// connect(host) uses port 21, unless the setting stroke.ftpurl ("host:port") names the FTP server
// that stands in for the code's FTP hosts on this machine.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FTPClient {
    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    public String[] connect(String host) throws IOException {
        String server = System.getProperty("stroke.ftpurl");
        int port = 21;
        if (server != null && !server.isEmpty()) {
            int colon = server.lastIndexOf(':');
            host = colon < 0 ? server : server.substring(0, colon);
            port = colon < 0 ? 21 : Integer.parseInt(server.substring(colon + 1));
        }
        client.setConnectTimeout(10000);
        client.connect(host, port);
        check("connect");
        return client.getReplyStrings();
    }

    /**
     * A refused login, and any other refusal in this class, comes out as an IOException here,
     * whereas ftp4j throws its FTPException, which is not an IOException, so a catch for
     * FTPException never sees these failures.
     */
    public void login(String username, String password) throws IOException {
        if (!client.login(username, password)) {
            throw new IOException("FTP login refused: " + client.getReplyString());
        }
        client.setFileType(FTP.BINARY_FILE_TYPE);
        client.enterLocalPassiveMode();
    }

    public void changeDirectory(String path) throws IOException {
        if (!client.changeWorkingDirectory(path)) {
            throw new IOException("FTP changeDirectory " + path + ": " + client.getReplyString());
        }
    }

    public void createDirectory(String directoryName) throws IOException {
        if (!client.makeDirectory(directoryName)) {
            throw new IOException("FTP createDirectory " + directoryName + ": " + client.getReplyString());
        }
    }

    /**
     * Only each entry's name and type are carried over from the listing, whereas ftp4j's FTPFile
     * also reports size, modification date and link target.
     */
    public FTPFile[] list() throws IOException {
        org.apache.commons.net.ftp.FTPFile[] files = client.listFiles();
        FTPFile[] result = new FTPFile[files.length];
        for (int i = 0; i < files.length; i++) {
            int type = files[i].isDirectory() ? FTPFile.TYPE_DIRECTORY
                    : files[i].isSymbolicLink() ? FTPFile.TYPE_LINK : FTPFile.TYPE_FILE;
            result[i] = new FTPFile(files[i].getName(), type);
        }
        return result;
    }

    /** Stores the file under its own name in the current directory. */
    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        // The listener's aborted() is never called here, because this upload offers no way to
        // abort a transfer, unlike ftp4j, where aborting the current transfer ends in aborted().
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = client.storeFileStream(file.getName());
            if (out == null) {
                throw new IOException("FTP upload refused: " + client.getReplyString());
            }
            if (listener != null) {
                listener.started();
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (listener != null) {
                    listener.transferred(n);
                }
            }
            out.close();
            out = null;
            if (!client.completePendingCommand()) {
                throw new IOException("FTP upload failed: " + client.getReplyString());
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.failed();
            }
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        if (listener != null) {
            listener.completed();
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Closes the connection, saying QUIT first when sendQuitCommand is set. */
    public void disconnect(boolean sendQuitCommand) throws IOException {
        try {
            if (sendQuitCommand) {
                client.logout();
            }
        } finally {
            client.disconnect();
        }
    }

    private void check(String what) throws IOException {
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            client.disconnect();
            throw new IOException("FTP " + what + " refused: " + client.getReplyString());
        }
    }
}
