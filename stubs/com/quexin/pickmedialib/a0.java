/* Stand-in for the media picker library (not served here): one picked item. */
package com.quexin.pickmedialib;

/**
 * 选中的一个文件
 */
public class a0 {
    private final String path;

    a0(String path) {
        this.path = path;
    }

    /** The item's file path. */
    public String c() {
        return path;
    }
}
