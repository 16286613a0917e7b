/*
 * Empty event AdManager posts when a full-screen video closes or cannot show.
 */
package app.ad;

public class AdCloseEvent {

    //全屏视频广告关闭或无法展示时发送
}
