/*
 * Home entry screen. It shows a banner ad in flFeed and waits for a tap on idNext. The tap goes
 * through the storage permission prompt, marks pendingAction as 1 and shows an interstitial. When
 * the ad closes, a posted runnable launches a single-image pick. The picker's callback opens
 * DrawMainActivity with the first picked item's path.
 */
package app.com.studio.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.a0;
import app.com.studio.util.PermissionHelper;
import com.quexin.pickmedialib.d0;
import com.quexin.pickmedialib.e0;

import java.util.List;

import app.com.studio.R;
import zalledex.com.vbgkdeqoz.activity.draw.DrawMainActivity;
import app.ad.AdFragment;

/**
 * 首页编辑入口
 */
public class HomeFragment extends AdFragment {
    @BindView(R.id.idNext)
    ImageView idNext;
    @BindView(R.id.flFeed)
    FrameLayout flFeed;
    private ActivityResultLauncher<d0> pickerLauncher;
    /**
     * -1 means nothing is pending. 1 means launch the image picker when the ad closes.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        showBannerAd(flFeed);
        //注册返回的内容
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<e0>() {
            @Override
            public void onActivityResult(e0 result) {
                if (result.d()) {
                    List<a0> list = result.c();
                    String url = list.get(0).c();
                    Intent intent = new Intent(getActivity(), DrawMainActivity.class);
                    // DrawMainActivity receives the picked value under the extra key "path".
                    intent.putExtra("path", url);
                    startActivity(intent);
                }
            }
        });
        idNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.showRationaleThenRequest(getChildFragmentManager(), getActivity(), getActivity().getString(R.string.permission_storage_rationale), () -> {
                    // The pending flag is set inside the permission callback, so the ad-close
                    // runnable launches the picker only for taps that went through this path.
                    pendingAction = 1;
                    showInterstitialAd();
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // 延迟执行
        flFeed.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction == 1) {
                    d0 input = new d0();
                    input.i();
                    input.j(1);
                    pickerLauncher.launch(input);
                }
                // Resetting to -1 makes any later ad close a no-op until idNext is tapped again.
                pendingAction = -1;
            }
        });
    }
}
