/* Stand-in for the image preview library (not served here): shows one picture full screen, a tap closes it. */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Set up with setContext and G, then J shows the picture in a full-screen dialog.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private String imageUrl;
    /** The two display switches set by H and I; kept as given, the stand-in draws nothing for them. */
    private boolean switchH;
    private boolean switchI;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The picture to show. */
    public void G(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void H(boolean value) {
        this.switchH = value;
    }

    public void I(boolean value) {
        this.switchI = value;
    }

    /** Shows the picture full screen, loaded with Glide; a tap on it closes the dialog. */
    public void J() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(imageUrl).into(imageView);
        dialog.show();
    }
}
