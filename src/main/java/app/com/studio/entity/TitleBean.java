/*
 * Holds a wallpaper category name, fixed at construction, with a selected flag that can change
 * afterwards.
 */
package app.com.studio.entity;

/**
 * 壁纸分类标题：类型名及是否选中。
 */
public class TitleBean {

    private final String typeStr;
    private boolean check;

    public TitleBean(String typeStr, boolean check) {
        this.typeStr = typeStr;
        this.check = check;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
