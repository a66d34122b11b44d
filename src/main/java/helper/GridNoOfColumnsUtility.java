package helper;

import android.content.Context;
import android.util.DisplayMetrics;

public class GridNoOfColumnsUtility {

    /**
     * How many columns of columnWidthDp fit across the screen's width.
     */
    public static int calculateNoOfColumns(Context context, int columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp);
    }
}
