/*
 * Sets each item's offsets so the outer margins and gaps are split evenly: horizontal offsets come
 * from the item's span index, vertical ones from its row. A layout manager that is neither a grid
 * nor a staggered grid is treated as one column.
 */
package app.com.studio.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表间距（像素）：列间距、行间距，以及左、上、右、下四边的边距。
 * Columns keep equal widths: the left edge, gaps and right edge are shared out over the spans.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int gapHorizontal;
    private final int gapVertical;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int gapHorizontal, int gapVertical, int left, int top, int right, int bottom) {
        this.gapHorizontal = gapHorizontal;
        this.gapVertical = gapVertical;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Horizontal space each item gives up, the same for every column.
        int perItem = (left + right + (spanCount - 1) * gapHorizontal) / spanCount;
        // Example: left = right = 20, gap 10, 3 spans gives perItem (40 + 20) / 3 = 20; column 0
        // gets 20 | 0, column 1 gets 10 | 10, column 2 gets 0 | 20, so each gap sums to 10.
        // Integer division can drop a remainder.
        outRect.left = left + spanIndex * (gapHorizontal - perItem);
        outRect.right = perItem - outRect.left;

        int position = parent.getChildAdapterPosition(view);
        // Rows are taken as position / spanCount, which holds when each item uses one span and
        // fills rows in order; e.g. 7 items in 3 columns give lastRow 2, so only item 6 gets the
        // bottom margin.
        int row = position / spanCount;
        int lastRow = (state.getItemCount() - 1) / spanCount;
        outRect.top = row == 0 ? top : gapVertical;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
