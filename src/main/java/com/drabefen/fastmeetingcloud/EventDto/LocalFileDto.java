/*
 * Carries a picture chosen for sharing through the base event: the type goes to BaseDto, while the
 * path and size stay in final fields that the getters read back.
 */
package com.drabefen.fastmeetingcloud.EventDto;

/**
 * A local picture to share (event 103): its path and size.
 */
public class LocalFileDto extends BaseDto {

    private final String filePath;

    private final int width;

    private final int height;

    public LocalFileDto(int type, String filePath, int width, int height) {
        super(type);
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
