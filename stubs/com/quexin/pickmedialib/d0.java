/* Stand-in for the media picker library (not served here): the request handed to PickerMediaContract. */
package com.quexin.pickmedialib;

/**
 * 选择请求：媒体类型、回传标记、最少和最多个数
 */
public class d0 {
    String mimeType = "image/*";
    int flag;
    int min = 1;
    int max = 1;

    /** 选图片 */
    public void i() {
        mimeType = "image/*";
    }

    /** 选视频 */
    public void k() {
        mimeType = "video/*";
    }

    /** 选音频 */
    public void a() {
        mimeType = "audio/*";
    }

    /** The flag that e0.b() hands back with the result. */
    public void j(int flag) {
        this.flag = flag;
    }

    /** 最少个数 */
    public void h(int min) {
        this.min = min;
    }

    /** 最多个数；大于 1 时可多选 */
    public void g(int max) {
        this.max = max;
    }
}
