/*
 * Empty event AdManager posts when it skips the dialog ad request.
 */
package app.ad;

public class AdDialogCloseEvent {
    //插屏广告无法加载时发送
}
