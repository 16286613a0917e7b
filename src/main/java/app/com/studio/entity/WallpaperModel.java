/*
 * Holds one wallpaper record: a title, a type2 string, a big picture value, and a small picture
 * URL with its width and height. Each field has a plain getter and setter pair, with no checks or
 * derived values.
 */
package app.com.studio.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport lets LitePal save and query instances. Serializable lets a record be
 * put into a Bundle or Intent extra.
 */
public class WallpaperModel extends LitePalSupport implements Serializable {

    private long id;

    private int smallPictureW;
    private int smallPictureH;
    private String title;
    private String type2;
    /**
     * Tab2Fragment passes this value to its image preview when the user taps a wallpaper after the
     * interstitial closes.
     */
    private String bigPicture;
    private String smallPictureUrl;

    public String getBigPicture() {
        return bigPicture;
    }

    public long getId() {
        return id;
    }

    public int getSmallPictureH() {
        return smallPictureH;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public int getSmallPictureW() {
        return smallPictureW;
    }

    public String getTitle() {
        return title;
    }

    public String getType2() {
        return type2;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSmallPictureH(int smallPictureH) {
        this.smallPictureH = smallPictureH;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public void setSmallPictureW(int smallPictureW) {
        this.smallPictureW = smallPictureW;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
