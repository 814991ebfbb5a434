// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPDataTransferListener (not on Maven Central):
// the progress callbacks of FTPClient.upload.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {
    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
