/*
 * Drives the cart through the real app under Robolectric. It launches the app, adds two products
 * from their detail screens, opens the cart through the toolbar badge, and checks the rows,
 * quantities, prices and total. tapBadge hands control from MainActivity to a separately built
 * CartActivity, pausing and stopping the main activity first. backToMain finishes the cart and
 * resumes MainActivity so its badge and the still-open detail refresh. Expected prices are read
 * from the database, and the tests rely on ids 1 and 101 being the products at position 1 of the
 * flower and vehicle strips.
 */
package com.zenledor.mufwallpapers;

import static com.zenledor.mufwallpapers.AppStart.idle;
import static com.zenledor.mufwallpapers.AppStart.rows;
import static com.zenledor.mufwallpapers.AppStart.texts;
import static com.zenledor.mufwallpapers.ProductDetailTest.badge;
import static com.zenledor.mufwallpapers.ProductDetailTest.openFromHome;
import static com.zenledor.mufwallpapers.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.SQLiteDatabaseHelper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Kept so backToMain can restart this same MainActivity after the cart finishes.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The vehicle's detail stays open behind the cart, so a later test can check that its add
     * label returns once the product leaves the cart.
     */
    private View vehicleDetail;
    private double flowerPrice, vehiclePrice;

    /** Puts Flowers2 and Vehicles2 in the cart from their details, leaves Vehicles2's open and taps the badge. */
    private CartActivity openCart() {
        controller = AppStart.launch();
        main = controller.get();
        SQLiteDatabaseHelper databaseHelper = new SQLiteDatabaseHelper(main);
        // Prices are read rather than hard-coded, so the expected price and total strings follow
        // whatever data was seeded.
        flowerPrice = databaseHelper.getProductDetail(1).getPrice();
        vehiclePrice = databaseHelper.getProductDetail(101).getPrice();
        openFromHome(main, R.id.rvFlowers, 1).findViewById(R.id.tvAddToCart).performClick();
        // Going back and idling returns the home strips to the screen before the vehicle is
        // opened.
        main.onBackPressed();
        idle();
        vehicleDetail = openFromHome(main, R.id.rvVehicles, 1);
        vehicleDetail.findViewById(R.id.tvAddToCart).performClick();
        return tapBadge();
    }

    private CartActivity tapBadge() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The badge is the cart item's action view, so the tap goes to that view rather than
        // through the options-menu callback.
        toolbar.getMenu().findItem(R.id.action_cart).getActionView().performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());
        // The cart must open in editing mode, or the plus, minus and clear controls the tests tap
        // would be hidden.
        assertTrue(intent.getBooleanExtra("editAble", false));
        // This mimics MainActivity going to the background under the cart, so that restart and
        // resume in backToMain run its return path.
        controller.pause().stop();
        // Robolectric only records the started intent, so the cart is built and set up from it
        // here.
        return Robolectric.buildActivity(CartActivity.class, intent).setup().get();
    }

    private void backToMain(CartActivity cart) {
        // After the cart finishes, MainActivity resumes and refreshes its badge and the open
        // detail from the database.
        cart.finish();
        controller.restart().resume();
        idle();
    }

    private static List<View> cartRows(CartActivity cart) {
        return rows((RecyclerView) cart.findViewById(R.id.rvCart));
    }

    private static String total(double total) {
        // Must match CartActivity's formatting: the double is concatenated, so a whole total
        // prints with ".0". The total and currency resources are taken to render as "Total: " and
        // " SAR".
        return "Total: " + total + " SAR";
    }

    @Test
    public void theBadgeOpensTheCartWithItsProductsAndTotal() {
        CartActivity cart = openCart();
        List<View> rows = cartRows(cart);
        // The expected row order is flower, then vehicle.
        assertEquals(Arrays.asList("Flowers2", "Vehicles2"), texts(rows, R.id.tvTitle));
        assertEquals(Arrays.asList("1", "1"), texts(rows, R.id.tvQty));
        assertEquals(Arrays.asList(flowerPrice + " SAR", vehiclePrice + " SAR"), texts(rows, R.id.tvPrice));
        assertEquals(total(flowerPrice + vehiclePrice), text(cart.getWindow().getDecorView(), R.id.tvTotal));
        assertEquals(View.GONE, cart.findViewById(R.id.tvCartEmpty).getVisibility());
    }

    @Test
    public void quantitiesChangeRowsTotalBadgeAndTheOpenDetail() {
        CartActivity cart = openCart();
        // Plus on the first row writes quantity 2. onCartChanged then reloads, so the rows bound
        // afresh below show it.
        cartRows(cart).get(0).findViewById(R.id.tvPlus).performClick();
        // cartRows binds new holders on every call, so it reflects the adapter's list after the
        // reload.
        assertEquals(Arrays.asList("2", "1"), texts(cartRows(cart), R.id.tvQty));
        assertEquals(total(2 * flowerPrice + vehiclePrice), text(cart.getWindow().getDecorView(), R.id.tvTotal));

        // Minus on quantity 1 writes 0, and the vehicle row is gone after the reload.
        cartRows(cart).get(1).findViewById(R.id.tvMinus).performClick();
        assertEquals(Arrays.asList("Flowers2"), texts(cartRows(cart), R.id.tvTitle));
        assertEquals(total(2 * flowerPrice), text(cart.getWindow().getDecorView(), R.id.tvTotal));

        backToMain(cart);
        // One product remains, at quantity 2, yet the badge reads 1, so the badge counts distinct
        // products rather than units.
        assertEquals("1", badge(main));
        // The detail left open behind the cart shows its add label again because its product is no
        // longer in the cart.
        assertEquals("Add to cart", text(vehicleDetail, R.id.tvAddToCart));

        cart = tapBadge();
        // A single tap empties the cart. The list then has no rows and the empty message is
        // visible.
        cart.findViewById(R.id.tvClearCart).performClick();
        assertEquals(0, cartRows(cart).size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tvCartEmpty).getVisibility());
        backToMain(cart);
        // With the cart empty, badge(main) gives null rather than "0".
        assertEquals(null, badge(main));
    }
}
