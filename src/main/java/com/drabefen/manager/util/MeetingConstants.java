package com.drabefen.manager.util;

import java.io.File;

/**
 * 会议用到的常量。
 */
public class MeetingConstants {

    /** 白板图片的保存目录 */
    public static final String WHITE_BOARD_PICTURE_FOLDER_PATH =
            CommonConstants.FSMEETING_DIR + File.separator + "whiteboard" + File.separator;
}
