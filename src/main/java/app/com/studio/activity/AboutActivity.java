/*
 * Shows a titled screen with a back button and one line giving the app's version, formatted
 * through the about_version string with the package's versionName.
 */
package app.com.studio.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;
import app.com.studio.base.BaseActivity;

/**
 * 关于我们：显示应用名称（布局中的 app_name）和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(getString(R.string.settings_about));
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.about_version, getVersionName()));
    }

    // 读取本应用的版本名
    private String getVersionName() {
        try {
            // If the lookup of the app's own package fails, an empty string is returned so the
            // version line still formats instead of crashing.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
