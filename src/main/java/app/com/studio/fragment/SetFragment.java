/*
 * Settings screen. It shows a banner ad and routes five clickable views through viewClick by id.
 * The views open feedback, about, user agreement and privacy screens, and one toggles personalized
 * ads. The toggle's icon is set from AdSettings in initView and flipped together with the stored
 * value on each click.
 */
package app.com.studio.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;
import app.com.studio.activity.AboutActivity;
import app.com.studio.activity.FeedbackActivity;
import app.com.studio.activity.PrivacyActivity;
import app.ad.AdFragment;
import app.ad.AdSettings;

/**
 * 设置界面
 */
public class SetFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.flFeed)
    FrameLayout flFeed;
    @BindView(R.id.qibPersonalizedAd)
    ImageView qibPersonalizedAd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        // The icon reflects the stored setting each time the view is built, so it matches after
        // the screen is recreated.
        qibPersonalizedAd.setImageResource(AdSettings.isPersonalizedAdEnabled()
                ? R.mipmap.ic_outline_toggle_on_48
                : R.mipmap.ic_outline_toggle_off_48);
        showBannerAd(flFeed);
    }

    /**
     * The annotation lists no ids. SetFragment_ViewBinding attaches this method to each of the
     * five views itself.
     */
    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btPlay2:// 反馈
                Intent intent = new Intent(this.activity, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.idAppName:// 关于我们
                Intent intent2 = new Intent(this.activity, AboutActivity.class);
                startActivity(intent2);
                break;
            case R.id.qibPersonalizedAd:// 个性化广告
                // Each tap reads the current setting, swaps the icon, stores the opposite value
                // and shows a toast. So on then tap gives off, and tap again gives on.
                boolean personalized = AdSettings.isPersonalizedAdEnabled();
                if (personalized) {
                    qibPersonalizedAd.setImageResource(R.mipmap.ic_outline_toggle_off_48);
                    AdSettings.setPersonalizedAdEnabled(false);
                    Toast.makeText(this.activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.ic_outline_toggle_on_48);
                    AdSettings.setPersonalizedAdEnabled(true);
                    Toast.makeText(this.activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btPlay7:// 用户协议
                // The same activity serves both documents, selected by 0 or 1.
                PrivacyActivity.start(this.activity, 0);
                break;
            case R.id.btPlay8:// 隐私政策
                PrivacyActivity.start(this.activity, 1);
                break;
        }
    }

}
