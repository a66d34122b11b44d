/*
 * Robolectric checks for the main activity: the drawer rows, the four home product strips with
 * their deal tags, the self-advancing slide pager and its dots, opening whole categories from the
 * header and the drawer, and the back button's exit rule. The helpers names and productNames are
 * reused by other test classes to build expected title lists and to read the titles shown in the
 * current fragment's product list.
 */
package com.zenledor.mufwallpapers;

import static com.zenledor.mufwallpapers.AppStart.clickDrawer;
import static com.zenledor.mufwallpapers.AppStart.currentFragment;
import static com.zenledor.mufwallpapers.AppStart.idle;
import static com.zenledor.mufwallpapers.AppStart.rows;
import static com.zenledor.mufwallpapers.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the expected names the seeded catalogue uses, numbered from 1; for example,
     * names("Sports", 3) gives Sports1, Sports2 and Sports3, and a count of 0 gives an empty list.
     */
    static List<String> names(String category, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            names.add(category + i);
        }
        return names;
    }

    /**
     * The current fragment must hold an rvProducts list; the result is the tvTitle text of each of
     * its rows, in row order.
     */
    static List<String> productNames(MainActivity main) {
        return texts(rows((RecyclerView) currentFragment(main).getView().findViewById(R.id.rvProducts)), R.id.tvTitle);
    }

    /**
     * Exactly the dot at index red must be red and every other dot white; an index outside the
     * dots would require all of them to be white.
     */
    private static void assertRedDot(HomeFragment home, int red) {
        for (int i = 0; i < home.llDots.getChildCount(); i++) {
            assertEquals(i == red ? Color.RED : Color.WHITE, ((TextView) home.llDots.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void opensOnHomeWithDrawerStripsSlidesAndDots() {
        MainActivity main = AppStart.launch().get();
        assertEquals("Home", main.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Home", "Deals", "Flowers", "Vehicles", "Sports", "Animals", "More Categories",
                "Account", "Favorites", "About us", "Contact"),
                texts(rows((RecyclerView) main.findViewById(R.id.rvDrawer)), R.id.tvTitle));

        HomeFragment home = (HomeFragment) currentFragment(main);
        // The four arrays are parallel by c, and c matches the category ID the seeding uses
        // (Flowers 0 to Animals 3).
        int[] strips = {R.id.rvFlowers, R.id.rvVehicles, R.id.rvSports, R.id.rvAnimals};
        String[] categories = {"Flowers", "Vehicles", "Sports", "Animals"};
        // Flowers has 14 products and Vehicles 10, yet their strips show 8, so these are strip
        // lengths and not category sizes.
        int[] sizes = {8, 8, 6, 8};
        for (int c = 0; c < 4; c++) {
            List<View> rows = rows((RecyclerView) home.getView().findViewById(strips[c]));
            assertEquals(names(categories[c], sizes[c]), texts(rows, R.id.tvTitle));
            for (int i = 0; i < rows.size(); i++) {
                assertTrue(texts(rows, R.id.tvPrice).get(i).endsWith(" SAR"));
                TextView tvDeal = rows.get(i).findViewById(R.id.tvDeal);
                // Product IDs are c*100+i, and a product is a deal when its ID divides by 4.
                // Because 100 divides by 4, this reduces to i%4; for example, Vehicles position 4
                // is ID 104, a deal, and position 1 is ID 101, which is not.
                assertEquals((c * 100 + i) % 4 == 0 ? View.VISIBLE : View.GONE, tvDeal.getVisibility());
                if ((c * 100 + i) % 4 == 0) {
                    // The 10 percent deal is formatted as a decimal, so the tag reads 10.0 and not
                    // 10.
                    assertEquals("10.0% OFF", tvDeal.getText().toString());
                }
            }
        }
        assertEquals(4, home.vpHome.getAdapter().getCount());
        assertEquals(4, home.llDots.getChildCount());
        assertRedDot(home, 0);
    }

    @Test
    public void slidesMoveByThemselvesAndTheRedDotFollows() {
        MainActivity main = AppStart.launch().get();
        HomeFragment home = (HomeFragment) currentFragment(main);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A single move within the first five seconds shows the first page change comes no later
        // than 5 s after launch.
        assertEquals(1, home.vpHome.getCurrentItem());
        assertRedDot(home, 1);

        // Pages 2 and 3, then back to the first. Each wait starts when the last move ran, a frame
        // or so after its time, so the move back lands just past 15 s: wait a second more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // After 21 s in all the pager has made four moves over four pages, which wraps it back to
        // page 0.
        assertEquals(0, home.vpHome.getCurrentItem());
        assertRedDot(home, 0);
    }

    @Test
    public void headerAndDrawerCategoryRowsOpenTheWholeCategory() {
        MainActivity main = AppStart.launch().get();
        ((HomeFragment) currentFragment(main)).llAllSports.performClick();
        idle();
        assertEquals("Sports", main.getSupportActionBar().getTitle().toString());
        assertEquals(names("Sports", 6), productNames(main));

        clickDrawer(main, "Vehicles");
        assertEquals("Vehicles", main.getSupportActionBar().getTitle().toString());
        // Vehicles shows all 10 products here, compared with 8 on its home strip, so this list is
        // the whole category.
        assertEquals(names("Vehicles", 10), productNames(main));
    }

    @Test
    public void backClosesTheDrawerReturnsHomeThenAsksOnceBeforeExiting() throws InterruptedException {
        MainActivity main = AppStart.launch().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation means the drawer is already open when back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        // Back only starts closing the drawer: no exit question.
        main.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        // The drawer is shut without animation so the next drawer click starts from a closed
        // state.
        drawer.closeDrawer(GravityCompat.START, false);

        clickDrawer(main, "Deals");
        main.onBackPressed();
        idle();
        assertTrue(currentFragment(main) instanceof HomeFragment);
        assertEquals("Home", main.getSupportActionBar().getTitle().toString());
        // Back from another screen only returns to Home and must not count toward the exit prompt.
        assertNull(ShadowToast.getLatestToast());

        main.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Too late for the first press: it asks again.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // This press comes soon after the one before it, so it falls inside the window and
        // finishes the activity.
        assertTrue(main.isFinishing());
    }
}
