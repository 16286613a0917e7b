/*
 * Wires SetFragment's views. It assigns topBar, flFeed and qibPersonalizedAd as fields. It routes
 * clicks on qibPersonalizedAd, btPlay2, btPlay7, btPlay8 and idAppName to viewClick through
 * ButterKnife's debouncing listener. Any missing view makes binding throw.
 */
package app.com.studio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;

public class SetFragment_ViewBinding implements Unbinder {
    @UiThread
    public SetFragment_ViewBinding(final SetFragment fragment, View view) {
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.flFeed, "field 'flFeed'", FrameLayout.class);
        // This view is both a field and a click target. So it is fetched once with
        // findRequiredView, then cast for the field and reused for the listener.
        View view1 = Utils.findRequiredView(view, R.id.qibPersonalizedAd, "field 'qibPersonalizedAd' and method 'viewClick'");
        fragment.qibPersonalizedAd = Utils.castView(view1, R.id.qibPersonalizedAd, "field 'qibPersonalizedAd'", ImageView.class);
        // DebouncingOnClickListener drops quick repeated clicks before doClick runs. Every view
        // here forwards to the same viewClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });

        // The remaining four ids get click handlers only, with no fragment field assigned.
        View view2 = Utils.findRequiredView(view, R.id.btPlay2, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.btPlay7, "method 'viewClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.btPlay8, "method 'viewClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.idAppName, "method 'viewClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });
    }

    /**
     * Unbinding leaves the listeners and fields in place.
     */
    @Override
    public void unbind() {
        // 无需释放
    }
}
