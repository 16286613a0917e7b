/*
 * Hosts four tab fragments, created once with the activity, and swaps them into flContent as the
 * RadioGroup's checked button changes; it also asks the ad base class to place a banner in
 * flBanner.
 */
package app.com.studio;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.ad.AdActivity;
import app.com.studio.fragment.DemoFragment;
import app.com.studio.fragment.HomeFragment;
import app.com.studio.fragment.SetFragment;
import app.com.studio.fragment.Tab2Fragment;

/**
 * 启动页：首页、壁纸、媒体选择、设置四个标签
 */
public class MainActivity extends AdActivity {

    private final Fragment[] tabs = {new HomeFragment(), new Tab2Fragment(), new DemoFragment(), new SetFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        RadioGroup rgTabs = findViewById(R.id.rgTabs);
        // The tab index is the checked button's position among the group's children, so the radio
        // buttons' order in the layout must match the tabs array.
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(findViewById(checkedId))));
        // Fills flContent on start without waiting for the listener, which only fires on a later
        // change.
        showTab(0);
        maybeShowBanner(findViewById(R.id.flBanner));
    }

    private void showTab(int index) {
        // replace puts in the instance held in tabs, so switching back reuses the same fragment
        // object rather than a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, tabs[index]).commit();
    }
}
