/*
 * Shows either the user agreement or the privacy policy, both plain-text string resources, chosen
 * by an int extra that start writes. The same flag picks both the top bar title and the body text.
 */
package app.com.studio.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;
import app.com.studio.base.BaseActivity;

/**
 * 用户协议 / 隐私政策：type 为 0 显示用户协议，为 1 显示隐私政策
 */
public class PrivacyActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "type";

    /**
     * Writes the extra under EXTRA_TYPE; callers pass 1 for the privacy policy and anything else
     * for the agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // Only 1 selects the privacy policy; a missing extra falls back to 0, and any other value
        // such as 2 also shows the user agreement.
        boolean privacy = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(getString(privacy ? R.string.settings_privacy_policy : R.string.settings_user_agreement));
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(privacy ? R.string.privacy_policy_content : R.string.user_agreement_content);
    }
}
