package helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list margin pixels apart, with the same margin at the sides and
 * below the last of its count rows.
 */
public class RecyclerViewMargin extends RecyclerView.ItemDecoration {

    private final int margin;
    private final int count;

    public RecyclerViewMargin(int margin, int count) {
        this.margin = margin;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = margin;
        outRect.bottom = position == count - 1 ? margin : 0;
    }
}
