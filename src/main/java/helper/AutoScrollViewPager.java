package helper;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that, once startAutoScroll() is called, moves to the next page every interval
 * milliseconds. With cycle set it goes from the last page back to the first, otherwise it stays on
 * the last page. The page change of an automatic move is animated durationFactor times slower than
 * a swipe's.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean cycle;
    private double autoScrollDurationFactor = 1;
    private final Handler handler = new Handler();
    private final DurationScroller scroller;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager takes its animation duration from its private scroller, so it is swapped for
        // one that can stretch the duration.
        scroller = new DurationScroller(context);
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setAutoScrollDurationFactor(double autoScrollDurationFactor) {
        this.autoScrollDurationFactor = autoScrollDurationFactor;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        int nextItem = getCurrentItem() + 1;
        if (nextItem == adapter.getCount()) {
            if (!cycle) {
                return;
            }
            nextItem = 0;
        }
        // Only this move is slowed down; a swipe keeps the normal duration.
        scroller.factor = autoScrollDurationFactor;
        setCurrentItem(nextItem, true);
        scroller.factor = 1;
    }

    private static class DurationScroller extends Scroller {

        double factor = 1;

        DurationScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
