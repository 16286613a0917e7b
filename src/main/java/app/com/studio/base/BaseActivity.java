package app.com.studio.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views with ButterKnife, then lets the screen set itself up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Screens carry their own top bar, so the window's action bar is hidden unless a screen says
     * otherwise.
     */
    protected boolean isTopBarHidden() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isTopBarHidden() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }
}
