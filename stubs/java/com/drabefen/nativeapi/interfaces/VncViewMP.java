// Stand-in for the native screen-share (VNC) sender and viewer: keeps the viewed user, view,
// viewport and the host's frame size and last frame.
package com.drabefen.nativeapi.interfaces;

import android.graphics.Rect;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * Zooming widens each side of the viewport by half of dx and dy around its centre, ignoring the
 * focus point; frames are stored only between startVncHost and stopVncHost.
 */
public class VncViewMP {

    private static final VncViewMP instance = new VncViewMP();

    private long viewUserId;
    private SurfaceView view;
    private VncViewMPNotify notify;
    private final Rect viewRect = new Rect();
    private boolean hosting;
    private int hostWidth;
    private int hostHeight;
    private byte[] lastFrame;

    public static VncViewMP getInstance() {
        return instance;
    }

    public synchronized void startVncMP(long userId, SurfaceView view, VncViewMPNotify notify) {
        this.viewUserId = userId;
        this.view = view;
        this.notify = notify;
    }

    public synchronized void stopVncViewMP() {
        viewUserId = 0;
        view = null;
        notify = null;
    }

    public synchronized void setView(SurfaceView view) {
        this.view = view;
    }

    public synchronized void setViewRect(Rect rect) {
        viewRect.set(rect);
    }

    public synchronized void moveViewPos(int x0, int y0, int x1, int y1) {
        viewRect.offset(x1 - x0, y1 - y0);
    }

    public synchronized void zoomViewSize(int dx, int dy, int focusX, int focusY) {
        viewRect.inset(-dx / 2, -dy / 2);
    }

    public synchronized void startVncHost(int width, int height) {
        hosting = true;
        setVncConfig(width, height);
    }

    public synchronized void stopVncHost() {
        hosting = false;
        lastFrame = null;
    }

    public synchronized void setVncConfig(int width, int height) {
        hostWidth = width;
        hostHeight = height;
    }

    public synchronized void setData(byte[] rgba) {
        if (hosting) {
            lastFrame = rgba;
        }
    }

    public synchronized void setBuff(ByteBuffer buffer, int width, int height, int strideWidth) {
        if (hosting && buffer != null) {
            byte[] frame = new byte[buffer.remaining()];
            buffer.get(frame);
            lastFrame = frame;
        }
    }
}
