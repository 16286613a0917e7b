/*
 * Base for the app's fragments: it keeps the host context and activity from attach, inflates the
 * subclass layout, binds ButterKnife views against it and only then calls initView, so bound
 * fields are ready inside initView. It also offers a short Snackbar tip and a single loading
 * dialog that showLoading replaces and hideLoading closes.
 */
package app.com.studio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates the layout, binds the views with ButterKnife, then lets the tab set itself up.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity succeeds here because onAttach runs once the fragment has a host.
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before initView uses them, but getView still returns null during
        // initView since the view has not been returned yet.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void showTip(View view, String tip) {
        Snackbar.make(view, tip, Snackbar.LENGTH_SHORT).show();
    }

    protected void showLoading(String tip) {
        // Any dialog already showing is closed first, so repeated calls never stack dialogs and
        // the field refers to the visible one.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so a second hideLoading call does nothing.
            loadingDialog = null;
        }
    }
}
