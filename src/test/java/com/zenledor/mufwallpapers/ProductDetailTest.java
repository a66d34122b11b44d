/*
 * Robolectric checks for the product detail screen, opened from the home strips or from Favorites:
 * title, price with the old deal price struck through, the favourite toggle, the cart toggle with
 * its toolbar badge, and the tap that opens the image full screen. Each test launches a fresh
 * MainActivity and uses SQLiteDatabaseHelper to confirm that a tap was written to the database.
 */
package com.zenledor.mufwallpapers;

import static com.zenledor.mufwallpapers.AppStart.clickDrawer;
import static com.zenledor.mufwallpapers.AppStart.currentFragment;
import static com.zenledor.mufwallpapers.AppStart.idle;
import static com.zenledor.mufwallpapers.AppStart.rows;
import static com.zenledor.mufwallpapers.MainActivityTest.productNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.SQLiteDatabaseHelper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import model.ProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /** Taps the product at that position of a home strip and returns the detail it opens. */
    static View openFromHome(MainActivity main, int strip, int position) {
        // The strip must be a RecyclerView in the current home fragment, and position must be
        // under the number of rows it returns, or List.get throws IndexOutOfBoundsException.
        rows((RecyclerView) currentFragment(main).getView().findViewById(strip)).get(position).performClick();
        idle();
        // This fails straight away if the tap did not navigate, before any caller reads views that
        // would not exist.
        assertTrue(currentFragment(main) instanceof ProductDetailFragment);
        return currentFragment(main).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The cart badge's number, or null when it shows none. */
    static String badge(MainActivity main) {
        // The badge is a view inside the cart menu item's action view, found through the badge
        // library's own menu_badge id.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        TextView number = toolbar.getMenu().findItem(R.id.action_cart).getActionView()
                .findViewById(com.mikepenz.actionitembadge.library.R.id.menu_badge);
        // Any visibility other than VISIBLE counts as no badge.
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : null;
    }

    private static int favoriteIcon(View detail) {
        // Drawables cannot be compared for equality, so the Robolectric shadow's source resource
        // id identifies which icon is set.
        return shadowOf(((ImageView) detail.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingAProductShowsItsDetailWithTheOldPriceOfADealStruckThrough() {
        MainActivity main = AppStart.launch().get();
        SQLiteDatabaseHelper databaseHelper = new SQLiteDatabaseHelper(main);

        View detail = openFromHome(main, R.id.rvFlowers, 0);
        assertEquals("Product Detail", main.getSupportActionBar().getTitle().toString());
        assertEquals("Flowers1", text(detail, R.id.tvTitle));
        // Strip position 0 of Flowers is product ID 0, and 0 % 4 == 0 makes it a deal.
        ProductModel deal = databaseHelper.getProductDetail(0);
        Spanned price = (Spanned) ((TextView) detail.findViewById(R.id.tvPrice)).getText();
        // The text is the old price, a space, the new price, a space and SAR.
        assertEquals(deal.getOldPrice() + " " + deal.getPrice() + " SAR", price.toString());
        StrikethroughSpan strike = price.getSpans(0, price.length(), StrikethroughSpan.class)[0];
        // The strike ends where the old price's text ends. For example, an old price of 50.0 gives
        // the four-character text 50.0, so the span ends at 4, before the space.
        assertEquals(String.valueOf(deal.getOldPrice()).length(), price.getSpanEnd(strike));

        main.onBackPressed();
        idle();
        detail = openFromHome(main, R.id.rvFlowers, 1);
        assertEquals("Flowers2", text(detail, R.id.tvTitle));
        // Flowers2 is ID 1, not a deal, so its price is plain text without the old price.
        assertEquals(databaseHelper.getProductDetail(1).getPrice() + " SAR", text(detail, R.id.tvPrice));
    }

    @Test
    public void favouriteButtonTogglesAndAnUnfavouritedProductLeavesTheFavorites() {
        MainActivity main = AppStart.launch().get();
        SQLiteDatabaseHelper databaseHelper = new SQLiteDatabaseHelper(main);
        // Sports is category 2, so position 4 is Sports5 with ID 2*100+4 = 204.
        View detail = openFromHome(main, R.id.rvSports, 4);
        assertEquals(R.drawable.ic_favorite_not, favoriteIcon(detail));

        detail.findViewById(R.id.ivFavorite).performClick();
        // The tap writes the favourite at once, before any navigation.
        assertTrue(databaseHelper.isAddedToFavourites(204));
        assertEquals(R.drawable.ic_favorite_yes, favoriteIcon(detail));

        clickDrawer(main, "Favorites");
        assertEquals(Arrays.asList("Sports5"), productNames(main));
        // Opening the product again from Favorites checks that the detail reads its favourite
        // state from the database.
        rows((RecyclerView) currentFragment(main).getView().findViewById(R.id.rvProducts)).get(0).performClick();
        idle();
        detail = currentFragment(main).getView();
        assertEquals(R.drawable.ic_favorite_yes, favoriteIcon(detail));
        detail.findViewById(R.id.ivFavorite).performClick();
        assertEquals(R.drawable.ic_favorite_not, favoriteIcon(detail));

        main.onBackPressed();
        idle();
        assertEquals("Favorites", main.getSupportActionBar().getTitle().toString());
        // Back lands on Favorites with no rows, so the list reflects the unfavourite made on the
        // detail screen.
        assertEquals(0, rows((RecyclerView) currentFragment(main).getView().findViewById(R.id.rvProducts)).size());
        assertEquals(View.VISIBLE, currentFragment(main).getView().findViewById(R.id.tvNotFound).getVisibility());
    }

    @Test
    public void cartButtonTogglesTheProductAndTheBadgeCountsTheCart() {
        MainActivity main = AppStart.launch().get();
        // Vehicles position 1 is ID 101.
        View detail = openFromHome(main, R.id.rvVehicles, 1);
        TextView tvAddToCart = detail.findViewById(R.id.tvAddToCart);
        assertEquals("Add to cart", tvAddToCart.getText().toString());
        // The badge stays hidden while the cart is empty.
        assertEquals(null, badge(main));

        tvAddToCart.performClick();
        assertTrue(new SQLiteDatabaseHelper(main).isAddedToCart(101));
        assertEquals("Remove from cart", tvAddToCart.getText().toString());
        // In the cart, the button switches to Remove and its text turns red.
        assertEquals(main.getResources().getColor(R.color.colorRed), tvAddToCart.getCurrentTextColor());
        assertEquals("1", badge(main));

        tvAddToCart.performClick();
        assertEquals("Add to cart", tvAddToCart.getText().toString());
        assertEquals(main.getResources().getColor(R.color.colorWhite), tvAddToCart.getCurrentTextColor());
        // Removing the only item returns the count to zero, and the badge hides rather than
        // showing 0.
        assertEquals(null, badge(main));
    }

    @Test
    public void tappingTheImageOpensItFullScreen() {
        MainActivity main = AppStart.launch().get();
        // Animals position 2 is ID 302.
        View detail = openFromHome(main, R.id.rvAnimals, 2);
        // The detail's image pager is read here as a RecyclerView, and row 0 is its first image.
        rows((RecyclerView) detail.findViewById(R.id.vpProductDetail)).get(0).performClick();

        // Robolectric records the started intent instead of launching the activity, so the
        // intent's extras can be inspected.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductImagesViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        // The images_paths extra holds one entry, the product's single image URL.
        assertEquals(Arrays.asList(new SQLiteDatabaseHelper(main).getProductDetail(302).getImageURL()),
                intent.getStringArrayListExtra("images_paths"));
        // The image activity is built from the recorded intent to prove it accepts those extras.
        ViewPager vpImages = Robolectric.buildActivity(ProductImagesViewPagerActivity.class, intent).setup().get()
                .findViewById(R.id.vpImages);
        assertEquals(1, vpImages.getAdapter().getCount());
        // The -1 default can never equal a pager position, so a missing position extra fails here.
        assertEquals(intent.getIntExtra("position", -1), vpImages.getCurrentItem());
    }
}
