package com.zenledor.mufwallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric as its launcher does: SplashScreen, its wait and seeding, then
 * the MainActivity it opens. `mvn test -Dtest=AppStart` runs start() and prints the main screen;
 * the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity main = launch().get();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println("Drawer: " + texts(rows((RecyclerView) main.findViewById(R.id.rvDrawer)), R.id.tvTitle));
        View home = currentFragment(main).getView();
        int[] strips = {R.id.rvFlowers, R.id.rvVehicles, R.id.rvSports, R.id.rvAnimals};
        for (int strip : strips) {
            System.out.println(main.getResources().getResourceEntryName(strip) + ": "
                    + texts(rows((RecyclerView) home.findViewById(strip)), R.id.tvTitle));
        }
    }

    /** Launches SplashScreen and starts the activity it opens once its wait and seeding are over. */
    static ActivityController<MainActivity> launch() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent next = waitForStartedActivity(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Runs the main looper, in real time too for the splash thread, until the activity starts another. */
    static Intent waitForStartedActivity(Activity activity) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no activity was started");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment currentFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Every row of the list, bound by its own adapter, whether it is on screen or not. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<View> rows(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static List<String> texts(List<View> rows, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** Taps the drawer row with that name and lets the fragment change happen. */
    static void clickDrawer(MainActivity main, String name) {
        List<View> rows = rows((RecyclerView) main.findViewById(R.id.rvDrawer));
        rows.get(texts(rows, R.id.tvTitle).indexOf(name)).performClick();
        idle();
    }
}
