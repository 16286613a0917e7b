/*
 * Demo screen that starts media picks only after an interstitial ad has closed. Each of the four
 * buttons records a pending action code and shows the ad. When the ad closes, handlePendingAction
 * runs on the next loop of the top bar's message queue. It builds a d0 for that action and
 * launches pickerLauncher. Results come back to the callback registered in onAttach, which passes
 * them to onPickResult. Tapping the image stores imageUrl instead, so the same ad-close path
 * previews the image after a permission prompt. The top bar's select button skips the ad and
 * launches a single-image pick directly.
 */
package app.com.studio.fragment;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.a0;
import com.quexin.pickmedialib.d0;
import com.quexin.pickmedialib.e0;

import java.util.List;

import app.com.studio.App;
import app.com.studio.R;
import app.ad.AdFragment;
import app.com.studio.util.PermissionHelper;

/**
 * 媒体选择 Demo
 */
public class DemoFragment extends AdFragment {

    // 标记插屏关闭后需要执行的操作
    private static final int ACTION_NONE = -1;
    /**
     * Codes 1 to 4 equal the numbers handlePendingAction passes to j() and the flags onPickResult
     * switches on. So the toast always matches the button that started the pick.
     */
    private static final int ACTION_PICK_IMAGE = 1;
    private static final int ACTION_PICK_IMAGES = 2;
    private static final int ACTION_PICK_VIDEO = 3;
    private static final int ACTION_PICK_AUDIO = 4;
    /**
     * imageUrl is non-null only between onImageClick and previewImage. With pendingAction at
     * ACTION_NONE, this is how handlePendingAction tells an image tap from an ad close with
     * nothing to do.
     */
    private String imageUrl;
    private int pendingAction = ACTION_NONE;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btnPicker1)
    Button btnPicker1;
    @BindView(R.id.btnPicker2)
    Button btnPicker2;
    @BindView(R.id.btnPicker3)
    Button btnPicker3;
    @BindView(R.id.btnPicker4)
    Button btnPicker4;
    @BindView(R.id.img)
    ImageView img;

    private ActivityResultLauncher<d0> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demo;
    }

    @Override
    protected void initView() {
        topBar.setTitle("媒体选择Demo");
        topBar.addRightTextButton("选择", R.id.topBarSelect).setOnClickListener(this::onSelectClick);
        btnPicker1.setOnClickListener(this::onBtnPicker1Click);
        btnPicker2.setOnClickListener(this::onBtnPicker2Click);
        btnPicker3.setOnClickListener(this::onBtnPicker3Click);
        btnPicker4.setOnClickListener(this::onBtnPicker4Click);
        // Shows the same image that onImageClick later opens in the preview.
        Glide.with(context)
                .load("https://t12.baidu.com/it/u=1849309218,234098128&fm=30&app=106&f=JPEG?w=640&h=1419&s=A4C0F8176CB34394F68CE1CE0300F033")
                .into(img);
        img.setOnClickListener(this::onImageClick);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //注册返回的内容
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.d()) {
                onPickResult(result);
            }
        });
    }

    // 插屏广告关闭后再执行实际操作
    @Override
    protected void onAdClosed() {
        // 延迟执行
        topBar.post(this::handlePendingAction);
    }

    private void onSelectClick(View v) {
        // This launches the same d0 setup as ACTION_PICK_IMAGE (i() then j(1)), but from the
        // permission callback and without an interstitial.
        PermissionHelper.showRationaleThenRequest(getChildFragmentManager(), activity, App.getContext().getString(R.string.permission_storage_rationale),
                () -> {
                    d0 input = new d0();
                    input.i();
                    input.j(1);
                    pickerLauncher.launch(input);
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onImageClick(View v) {
        // pendingAction stays ACTION_NONE here, so after the ad closes handlePendingAction takes
        // the preview branch.
        this.imageUrl = "https://t12.baidu.com/it/u=1849309218,234098128&fm=30&app=106&f=JPEG?w=640&h=1419&s=A4C0F8176CB34394F68CE1CE0300F033";
        showInterstitialAd();
    }

    private void onBtnPicker1Click(View view) {
        // The buttons only record what to do. The picker is launched later, from
        // handlePendingAction, once the ad reports it has closed.
        pendingAction = ACTION_PICK_IMAGE;
        showInterstitialAd();
    }

    private void onBtnPicker2Click(View view) {
        pendingAction = ACTION_PICK_IMAGES;
        showInterstitialAd();
    }

    private void onBtnPicker3Click(View view) {
        pendingAction = ACTION_PICK_VIDEO;
        showInterstitialAd();
    }

    private void onBtnPicker4Click(View view) {
        pendingAction = ACTION_PICK_AUDIO;
        showInterstitialAd();
    }

    // 处理媒体选择结果
    private void onPickResult(e0 result) {
        // Flag 1 shows the path from the first picked item. Flags 2 to 4 show a count, for example
        // "选择了3张图片" for three images. A flag outside 1 to 4 shows nothing.
        int flag = result.b();
        List<a0> list = result.c();
        switch (flag) {
            case 1:
                String path = list.get(0).c();
                showTip(topBar, path);
                break;
            case 2:
                showTip(topBar, "选择了" + list.size() + "张图片");
                break;
            case 3:
                showTip(topBar, "选择了" + list.size() + "个视频");
                break;
            case 4:
                showTip(topBar, "选择了" + list.size() + "个音频");
                break;
        }
    }

    // 执行插屏关闭前记录的操作
    private void handlePendingAction() {
        switch (pendingAction) {
            case ACTION_NONE:
                // If the ad closes with no pending action and no stored image URL, nothing
                // happens.
                if (imageUrl != null) {
                    PermissionHelper.showRationaleThenRequest(getChildFragmentManager(), activity, App.getContext().getString(R.string.permission_storage_rationale), this::previewImage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case ACTION_PICK_IMAGE:
                d0 input1 = new d0();
                input1.i();
                input1.j(1);
                pickerLauncher.launch(input1);
                break;
            case ACTION_PICK_IMAGES:
                // The three multi-pick cases use one media-type call (i, k or a), then h(1), g(9)
                // and j(n). The single-image case uses only i() and j(1).
                d0 input2 = new d0();
                input2.i();
                input2.h(1);
                input2.g(9);
                input2.j(2);
                pickerLauncher.launch(input2);
                break;
            case ACTION_PICK_VIDEO:
                d0 input3 = new d0();
                input3.k();
                input3.h(1);
                input3.g(9);
                input3.j(3);
                pickerLauncher.launch(input3);
                break;
            case ACTION_PICK_AUDIO:
                d0 input4 = new d0();
                input4.a();
                input4.h(1);
                input4.g(9);
                input4.j(4);
                pickerLauncher.launch(input4);
                break;
        }
        // The reset runs after every branch, so a later ad close without a new tap does not
        // relaunch the same picker.
        pendingAction = ACTION_NONE;
    }

    private void previewImage() {
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(activity);
        preview.G(imageUrl);
        preview.H(true);
        preview.I(true);
        preview.J();
        // Clearing the URL keeps a later ad close with ACTION_NONE from opening the preview again.
        imageUrl = null;
    }

}
