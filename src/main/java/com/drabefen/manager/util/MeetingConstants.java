package com.drabefen.manager.util;

import java.io.File;

/**
 * Constants the meeting uses.
 */
public class MeetingConstants {

    /** The directory whiteboard pictures are saved in. */
    public static final String WHITE_BOARD_PICTURE_FOLDER_PATH =
            CommonConstants.FSMEETING_DIR + File.separator + "whiteboard" + File.separator;
}
