/* Stand-in for the media picker library (not served here): the result PickerMediaContract returns. */
package com.quexin.pickmedialib;

import java.util.List;

/**
 * 选择结果
 */
public class e0 {
    private final int flag;
    private final List<a0> items;

    e0(int flag, List<a0> items) {
        this.flag = flag;
        this.items = items;
    }

    /** True when a pick was made (at least one item). */
    public boolean d() {
        return !items.isEmpty();
    }

    /** The flag set with d0.j(int). */
    public int b() {
        return flag;
    }

    /** The picked items. */
    public List<a0> c() {
        return items;
    }
}
