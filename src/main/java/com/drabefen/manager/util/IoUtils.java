/*
 * Saves one Serializable object to a file and loads it back with Java serialization, closing
 * streams quietly. Failures are printed and never thrown, so writeObject gives no sign of failure
 * and readObject answers null.
 */
package com.drabefen.manager.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class IoUtils {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private IoUtils() {
        throw new UnsupportedOperationException("Unsupported Operation");
    }

    public static void writeObject(Serializable object, File dtsFile) {

        ObjectOutputStream out = null;
        try {
            // FileOutputStream creates the file, or truncates an existing one, before anything is
            // written.
            out = new ObjectOutputStream(new FileOutputStream(dtsFile));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIo(out);
        }
    }

    public static Object readObject(File dtsFile) {
        Object result = null;
        if (!dtsFile.exists()) {
            return result;
        }
        if (!dtsFile.isFile()) {
            return result;
        }
        ObjectInputStream in = null;
        // The file stream is held separately so it still gets closed when the ObjectInputStream
        // constructor throws, for example on a bad stream header.
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(dtsFile);
            in = new ObjectInputStream(fileIn);
            result = in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIo(in);
            closeIo(fileIn);
        }
        return result;
    }

    public static void closeIo(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
