/*
 * Robolectric checks that the Account, About us and Contact drawer rows each open their own
 * fragment, showing the row's name as the toolbar title and the matching string resource as the
 * body, and that back then returns to Home. The three arrays are parallel, so index i in each one
 * describes the same screen.
 */
package com.zenledor.mufwallpapers;

import static com.zenledor.mufwallpapers.AppStart.clickDrawer;
import static com.zenledor.mufwallpapers.AppStart.currentFragment;
import static com.zenledor.mufwallpapers.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void accountAboutUsAndContactShowTheirTitleAndTextThenBackGoesHome() {
        MainActivity main = AppStart.launch().get();
        // These three arrays must stay the same length and order, because each loop pass reads all
        // of them at index i.
        String[] rows = {"Account", "About us", "Contact"};
        Class<?>[] screens = {AccountFragment.class, AboutUsFragment.class, ContactFragment.class};
        int[] texts = {R.string.account_text, R.string.about_us_text, R.string.contact_text};
        for (int i = 0; i < rows.length; i++) {
            clickDrawer(main, rows[i]);
            assertEquals(screens[i], currentFragment(main).getClass());
            assertEquals(rows[i], main.getSupportActionBar().getTitle().toString());
            View view = currentFragment(main).getView();
            // The fragment's root is either the TextView itself or a ViewGroup whose second child
            // (index 1) is the body text, with the first child presumably the heading.
            TextView text = (TextView) (view instanceof TextView ? view : ((ViewGroup) view).getChildAt(1));
            assertEquals(main.getString(texts[i]), text.getText().toString());

            // Back is pressed inside the loop, so each next row is clicked from Home rather than
            // from the previous info screen.
            main.onBackPressed();
            idle();
            assertTrue(currentFragment(main) instanceof HomeFragment);
            assertEquals("Home", main.getSupportActionBar().getTitle().toString());
        }
    }
}
