// Stand-in for the native media receiver: keeps which user's audio/video streams are received
// (and paused) and into which sink.
package com.drabefen.nativeapi.interfaces;

import java.util.HashMap;
import java.util.Map;

public class MultiAvmp {

    private static final MultiAvmp instance = new MultiAvmp();

    /** key: user, media type (1 audio, 2 video), media id. value: receiver id, < 0 when paused. */
    private final Map<String, Long> streams = new HashMap<>();

    public static MultiAvmp getInstance() {
        return instance;
    }

    private static String key(long userId, byte mediaType, byte mediaId) {
        return userId + "/" + mediaType + "/" + mediaId;
    }

    public synchronized void startRecvMedia(long userId, byte mediaType, byte mediaId, long sinkId) {
        streams.put(key(userId, mediaType, mediaId), sinkId);
    }

    public synchronized void stopRecvMedia(long userId, byte mediaType, byte mediaId) {
        streams.remove(key(userId, mediaType, mediaId));
    }

    public synchronized void pauseRecvMedia(long userId, byte mediaType, byte mediaId, boolean pause) {
        String k = key(userId, mediaType, mediaId);
        Long sink = streams.get(k);
        if (sink != null) {
            streams.put(k, pause ? -Math.abs(sink) : Math.abs(sink));
        }
    }
}
