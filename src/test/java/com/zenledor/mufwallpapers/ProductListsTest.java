/*
 * Robolectric checks for the lists reached from the drawer and from search: Deals, Favorites, More
 * Categories and search results. Each one is compared with the database or with the seeded naming,
 * along with the empty state that hides the list and shows a message. Titles come through
 * MainActivityTest.productNames, and listView finds views in whichever fragment is current.
 */
package com.zenledor.mufwallpapers;

import static com.zenledor.mufwallpapers.AppStart.clickDrawer;
import static com.zenledor.mufwallpapers.AppStart.currentFragment;
import static com.zenledor.mufwallpapers.AppStart.idle;
import static com.zenledor.mufwallpapers.AppStart.rows;
import static com.zenledor.mufwallpapers.AppStart.texts;
import static com.zenledor.mufwallpapers.MainActivityTest.names;
import static com.zenledor.mufwallpapers.MainActivityTest.productNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DB.SQLiteDatabaseHelper;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

    private static View listView(MainActivity main, int id) {
        return currentFragment(main).getView().findViewById(id);
    }

    /**
     * The empty state means the product list is GONE and tvNotFound is visible with the given
     * string resource.
     */
    private static void assertNotFound(MainActivity main, int message) {
        assertEquals(View.GONE, listView(main, R.id.rvProducts).getVisibility());
        TextView tvNotFound = (TextView) listView(main, R.id.tvNotFound);
        assertEquals(View.VISIBLE, tvNotFound.getVisibility());
        assertEquals(main.getString(message), tvNotFound.getText().toString());
    }

    @Test
    public void dealsListsEveryDealWithItsOldPriceStruckThrough() {
        MainActivity main = AppStart.launch().get();
        clickDrawer(main, "Deals");
        assertEquals("Deals", main.getSupportActionBar().getTitle().toString());
        RecyclerView rvProducts = (RecyclerView) listView(main, R.id.rvProducts);
        assertTrue(rvProducts.getLayoutManager() instanceof GridLayoutManager);

        ArrayList<ProductModel> deals = new SQLiteDatabaseHelper(main).getDeals();
        // The seeded deals are indexes divisible by 4 in each category, which is ceil(size/4) per
        // category. With sizes 14, 10, 6, 8, 15, 17 and 11 that gives 4+3+2+2+4+5+3 = 23.
        assertEquals(23, deals.size());
        List<View> rows = rows(rvProducts);
        // The rows must follow the order getDeals returns, since row i is compared with deal i.
        assertEquals(deals.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            ProductModel deal = deals.get(i);
            assertEquals(0, deal.getProductID() % 4);
            assertEquals(deal.getEngName(), texts(rows, R.id.tvTitle).get(i));
            assertEquals("10.0% OFF", texts(rows, R.id.tvDeal).get(i));
            Spanned price = (Spanned) ((TextView) rows.get(i).findViewById(R.id.tvPrice)).getText();
            assertEquals(deal.getOldPrice() + " " + deal.getPrice() + " SAR", price.toString());
            StrikethroughSpan strike = price.getSpans(0, price.length(), StrikethroughSpan.class)[0];
            // The strike starts at 0, so it covers only the leading old price.
            assertEquals(0, price.getSpanStart(strike));
            assertEquals(String.valueOf(deal.getOldPrice()).length(), price.getSpanEnd(strike));
        }
    }

    @Test
    public void favoritesListsTheFavouritesOrSaysThereAreNone() {
        MainActivity main = AppStart.launch().get();
        clickDrawer(main, "Favorites");
        assertEquals("Favorites", main.getSupportActionBar().getTitle().toString());
        assertNotFound(main, R.string.no_fav_found);

        // Product 204 (Sports5) is marked straight in the database, so the row is clicked again to
        // show a list read after the change.
        new SQLiteDatabaseHelper(main).updateFavorite(204);
        clickDrawer(main, "Favorites");
        assertEquals(Arrays.asList("Sports5"), productNames(main));
        assertEquals(View.GONE, listView(main, R.id.tvNotFound).getVisibility());
    }

    @Test
    public void moreCategoriesListsAllSevenAndOpensOne() {
        MainActivity main = AppStart.launch().get();
        clickDrawer(main, "More Categories");
        assertEquals("More Categories", main.getSupportActionBar().getTitle().toString());
        List<View> rows = rows((RecyclerView) listView(main, R.id.rvCategories));
        assertEquals(Arrays.asList("Flowers", "Vehicles", "Sports", "Animals", "Children", "Nature", "Buildings"),
                texts(rows, R.id.tvTitle));

        // Index 5 is Nature, one of the three categories that has no home strip.
        rows.get(5).performClick();
        idle();
        assertEquals("Nature", main.getSupportActionBar().getTitle().toString());
        assertEquals(names("Nature", 17), productNames(main));
    }

    @Test
    public void searchListsTheMatchingProductsOrSaysNoneWasFound() throws PackageManager.NameNotFoundException {
        ActivityController<MainActivity> controller = AppStart.launch();
        MainActivity main = controller.get();
        // The search view's query comes back to this activity, not a new one.
        ActivityInfo info = main.getPackageManager().getActivityInfo(main.getComponentName(), PackageManager.GET_META_DATA);
        // The launch mode must be singleTop and the searchable metadata must point at
        // R.xml.searchable, or the search view's query would open a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        assertEquals(R.xml.searchable, info.metaData.getInt("android.app.searchable"));

        // ActivityController.newIntent delivers the search to the running activity through
        // onNewIntent.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Sports1"));
        idle();
        assertEquals("Search", main.getSupportActionBar().getTitle().toString());
        // Sports has only six products, so no Sports10 or above can also match Sports1.
        assertEquals(Arrays.asList("Sports1"), productNames(main));

        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Castles"));
        idle();
        // Castles matches no seeded name, so the search shows its own not-found message.
        assertNotFound(main, R.string.no_product_found);
    }
}
