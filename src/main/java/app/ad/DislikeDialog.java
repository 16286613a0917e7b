/*
 * Builds a plain vertical list of the ad's dislike reasons inside a dialog based on the ad SDK's
 * dislike base class. A click on a row first passes that row's FilterWord to the listener set
 * through setFilterListener, then dismisses the dialog. Every dismissal, including the one a row
 * triggers, reaches the DismissCallback through the single OnDismissListener installed in the
 * constructor. Both listeners are read only at click or dismiss time, so they can be set after
 * construction.
 */
package app.ad;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Lists the ad's dislike reasons; picking one tells the FilterListener and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private FilterListener filterListener;
    private DismissCallback dismissCallback;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        // 16 density-independent pixels converted to pixels; at density 2.0 this gives 32 px of
        // padding on each side of a row.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (FilterWord word : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(activity);
            item.setText(word.getName());
            item.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            item.setTextSize(16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, picking a reason still closes the dialog, so the row
                    // is never a dead click.
                    if (filterListener != null) {
                        filterListener.onFilterSelected(word);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(list);
        // One listener covers all closes, so the callback fires exactly once per dismissal
        // whatever caused it.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface FilterListener {
        void onFilterSelected(FilterWord filterWord);
    }

    /**
     * Called when the dialog closes; nothing to do by default.
     */
    public interface DismissCallback {
        default void onDismiss() {
        }
    }
}
