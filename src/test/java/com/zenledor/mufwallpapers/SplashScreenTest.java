/*
 * Robolectric checks that the first splash start fills the database with seven categories and 81
 * products under a fixed naming, ID and deal pattern, then starts MainActivity. They also check
 * that a later start only opens MainActivity, that onUpgrade empties the tables, and what the
 * splash shows and does when seeding leaves no products. TITLES and SIZES are parallel and indexed
 * by category ID.
 */
package com.zenledor.mufwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DB.SQLiteDatabaseHelper;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import model.CategoriesModel;
import model.ProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static final String[] TITLES = {"Flowers", "Vehicles", "Sports", "Animals", "Children", "Nature", "Buildings"};
    /**
     * These add up to 81 products, the expected total: 14+10+6+8+15+17+11.
     */
    private static final int[] SIZES = {14, 10, 6, 8, 15, 17, 11};

    @Test
    public void firstLaunchSeedsTheCatalogueAndALaterOneOnlyOpensMain() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.onBackPressed();
        // While the splash is still working, back does nothing.
        assertFalse(splash.isFinishing());

        Intent next = AppStart.waitForStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.tvWait.getVisibility());

        SQLiteDatabaseHelper databaseHelper = new SQLiteDatabaseHelper(splash);
        assertEquals(81, databaseHelper.getTotalProducts());
        ArrayList<CategoriesModel> categories = databaseHelper.getCategories();
        assertEquals(7, categories.size());
        for (int c = 0; c < 7; c++) {
            assertEquals(c, categories.get(c).getCategoryID());
            assertEquals(TITLES[c], categories.get(c).getCategoryTitle());
            // The second argument is passed as false, and the sizes checked below are each
            // category's full count.
            ArrayList<ProductModel> products = databaseHelper.getProductsByCategory(c, false);
            assertEquals(SIZES[c], products.size());
            for (int i = 0; i < products.size(); i++) {
                ProductModel product = products.get(i);
                // IDs are c*100+i and names are numbered from 1; for example, Nature (c=5) at
                // index 2 is ID 502, named Nature3.
                assertEquals(c * 100 + i, product.getProductID());
                assertEquals(TITLES[c] + (i + 1), product.getEngName());
                assertEquals("SAR", product.getPriceUnit());
                assertEquals(product.getProductID() % 4 == 0, product.isDeal());
                if (product.isDeal()) {
                    // A delta of 0 requires the deal percent to be exactly 10.
                    assertEquals(10, product.getDealPercent(), 0);
                    // The deal price is 90 percent of the old one, allowing 0.001 for
                    // floating-point rounding.
                    assertEquals(product.getOldPrice() * 0.9, product.getPrice(), 0.001);
                }
            }
        }

        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        next = AppStart.waitForStartedActivity(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, again.tvWait.getVisibility());
        // The total is still 81, so the second start did not seed a second time.
        assertEquals(81, databaseHelper.getTotalProducts());

        // A version bump drops every table and creates it again, so the next start seeds afresh.
        databaseHelper.onUpgrade(databaseHelper.getWritableDatabase(), 1, 2);
        assertEquals(0, databaseHelper.getTotalProducts());
        assertEquals(0, databaseHelper.getTotalCategories());
    }

    @Test
    public void seedingThatLeavesNoProductsSaysSoAndLetsBackClose() {
        // Only create runs, and onPostExecute is then called directly with null, the path where
        // seeding leaves no products.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        splash.new InsertProductsAsync().onPostExecute(null);

        // In that case the wait text is replaced by the no-product message.
        assertEquals(splash.getString(R.string.no_product_found), splash.tvWait.getText().toString());
        splash.onBackPressed();
        // Once seeding is over, back closes the splash.
        assertTrue(splash.isFinishing());

        // The splash thread is still waiting: let it end here rather than in another test.
        AppStart.waitForStartedActivity(splash);
    }
}
