// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPFile (not on Maven Central): one entry of
// FTPClient.list(), built from commons-net's FTPFile.
package it.sauronsoftware.ftp4j;

public class FTPFile {
    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;
    public static final int TYPE_LINK = 2;

    private final String name;
    private final int type;

    FTPFile(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
