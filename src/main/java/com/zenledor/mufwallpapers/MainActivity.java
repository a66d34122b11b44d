/*
 * Hosts one content area, R.id.content_main, and swaps fragments into it in response to navigation
 * drawer taps, search intents and back presses. onCreate saves the screen size into AppConfig,
 * builds the drawer list and shows HomeFragment without a back-stack entry. Each drawer or search
 * destination first clears the whole back stack, then pushes one new fragment, so Back from any of
 * them returns to the base fragment. The cart badge on the action bar shows a count read from
 * SQLiteDatabaseHelper. It is refreshed when the menu is prepared, on resume, and when
 * ProductDetailFragment calls updateCartCounter. item, badgeStyle and listener are only set in
 * onCreateOptionsMenu, so that method must run before the badge can be updated.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import adapter.DrawerAdapter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import helper.RecyclerViewMargin;

import java.util.ArrayList;

import model.DrawerModel;

/**
 * Implements each fragment's interaction interface so that ProductDetailFragment's onAttach check
 * passes, since it throws otherwise; the shared onFragmentInteraction callback does nothing.
 */
public class MainActivity extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener, ProductsFragment.OnFragmentInteractionListener, DrawerAdapter.DrawerClickListener, CategoriesFragment.OnFragmentInteractionListener, ProductDetailFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener, ContactFragment.OnFragmentInteractionListener, AboutUsFragment.OnFragmentInteractionListener {

    private DrawerLayout drawer;

    private FragmentManager fragmentManager;
    private RecyclerView rvDrawer;
    private DrawerAdapter drawerAdapter;
    private ArrayList<DrawerModel> drawerModelArrayList;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first such press always shows the toast instead of exiting.
     */
    private long backPressedTime;
    private ImageView ivProfile;
    /**
     * Only the first four titles get their own drawer rows, at positions 2 to 5, and a category's
     * index here is the index passed to ProductsFragment.
     */
    private String[] categoriesTitles = {"Flowers", "Vehicles", "Sports", "Animals", "Children", "Nature", "Buildings"};
    private int[] categoriesIcons = {R.drawable.ic_flowers, R.drawable.ic_vehicles, R.drawable.ic_sports, R.drawable.ic_animals, R.drawable.ic_children, R.drawable.ic_nature, R.drawable.ic_buildings};
    /**
     * item, badgeStyle and listener stay null until onCreateOptionsMenu runs, and
     * updateCartCounter dereferences all three.
     */
    MenuItem item;
    BadgeStyle badgeStyle;
    SQLiteDatabaseHelper databaseHelper;
    ActionItemBadge.ActionItemBadgeListener listener;
    SearchView searchView;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        databaseHelper = new SQLiteDatabaseHelper(this);

        // The screen size in pixels goes into static AppConfig fields so other code can read it
        // without a Context.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppConfig.DEVICE_WIDTH = size.x;
        AppConfig.DEVICE_HEIGHT = size.y;

        ivProfile = (ImageView) findViewById(R.id.ivProfile);
        rvDrawer = (RecyclerView) findViewById(R.id.rvDrawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fragmentManager = getSupportFragmentManager();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState after registering the toggle makes the toolbar's drawer icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Row order fixes the positions drawerItemOnClick relies on: Home 0, Deals 1, four
        // categories 2 to 5, More Categories 6, Account 7, Favorites 8, About us 9, Contact 10;
        // its category range check assumes exactly five rows follow the categories.
        drawerModelArrayList = new ArrayList<>();

        DrawerModel drawerModel = new DrawerModel();
        drawerModel.setMenuName("Home");
        drawerModel.setMenuLogo(R.drawable.ic_home);
        drawerModelArrayList.add(drawerModel);

        DrawerModel drawerModel1 = new DrawerModel();
        drawerModel1.setMenuName("Deals");
        drawerModel1.setMenuLogo(R.drawable.ic_deals);
        drawerModelArrayList.add(drawerModel1);

        for (int i = 0; i < 4; i++) {
            DrawerModel drawerModel2 = new DrawerModel();
            drawerModel2.setMenuName(categoriesTitles[i]);
            drawerModel2.setMenuLogo(categoriesIcons[i]);
            drawerModelArrayList.add(drawerModel2);
        }
        DrawerModel drawerModel2 = new DrawerModel();
        drawerModel2.setMenuName("More Categories");
        drawerModel2.setMenuLogo(R.drawable.ic_arrow);
        drawerModelArrayList.add(drawerModel2);
        DrawerModel drawerModel3 = new DrawerModel();
        drawerModel3.setMenuName("Account");
        drawerModel3.setMenuLogo(R.drawable.ic_account);
        drawerModelArrayList.add(drawerModel3);
        DrawerModel drawerModel4 = new DrawerModel();
        drawerModel4.setMenuName("Favorites");
        drawerModel4.setMenuLogo(R.drawable.ic_favorites);
        drawerModelArrayList.add(drawerModel4);
        DrawerModel drawerModel5 = new DrawerModel();
        drawerModel5.setMenuName("About us");
        drawerModel5.setMenuLogo(R.drawable.ic_orders);
        drawerModelArrayList.add(drawerModel5);
        DrawerModel drawerModel6 = new DrawerModel();
        drawerModel6.setMenuName("Contact");
        drawerModel6.setMenuLogo(R.drawable.ic_news);
        drawerModelArrayList.add(drawerModel6);

        // Glide decodes the profile drawable as a center-cropped bitmap and shows ic_bg_user while
        // loading or on error; the overridden setResource wraps the bitmap in a circular
        // RoundedBitmapDrawable before displaying it.
        Glide.with(this).load(R.drawable.ic_faisal).asBitmap().centerCrop().error(R.drawable.ic_bg_user).placeholder(R.drawable.ic_bg_user).into(new BitmapImageViewTarget(ivProfile) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(MainActivity.this.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                ivProfile.setImageDrawable(circularBitmapDrawable);
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvDrawer.setLayoutManager(mLayoutManager);

        drawerAdapter = new DrawerAdapter(this, drawerModelArrayList, this);
        rvDrawer.setAdapter(drawerAdapter);

        // The decoration receives the item count as well as a margin of 5, so it must be built
        // after the list is complete.
        RecyclerViewMargin decoration = new RecyclerViewMargin(5, drawerModelArrayList.size());
        rvDrawer.addItemDecoration(decoration);

        // Home is not added to the back stack, so pressing Back while it shows falls through to
        // the double-press exit in onBackPressed.
        fragmentManager.beginTransaction().replace(R.id.content_main, HomeFragment.newInstance("", ""), "HomeFragment").commit();

        // Get the intent, verify the action and get the query
        handleIntent(getIntent());
    }

    /**
     * setIntent makes later getIntent calls return the new search intent instead of the one that
     * started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Only ACTION_SEARCH intents act. The query comes from the SearchManager.QUERY extra, the back
     * stack is cleared, and a ProductsFragment in "Search" mode with id -1 is pushed, so Back
     * returns to the base fragment.
     */
    private void handleIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // the search view only exists once the options menu has been created
            if (searchView != null) {
                searchView.clearFocus();
            }
            String query = intent.getStringExtra(SearchManager.QUERY);
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, ProductsFragment.newInstance(-1, "Search", "Search", query), "ProductsFragment").addToBackStack("ProductsFragment").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: an open drawer is closed first, then a back-stack entry is popped;
        // only with an empty stack does the double-press exit rule apply.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.getBackStackEntryCount() == 0) {
            // For example, a press at 10000 ms shows the toast and stores 10000; a second press at
            // 11500 exits because 12000 > 11500, while one at 12500 only shows the toast again.
            if (backPressedTime + 2000 > System.currentTimeMillis())
                super.onBackPressed();
            else {
                Toast.makeText(getApplicationContext(), "Press once again to exit!",
                        Toast.LENGTH_SHORT).show();
                backPressedTime = System.currentTimeMillis();
            }
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void drawerItemOnClick(View v, int position) {

        drawer.closeDrawer(GravityCompat.START);

        // Each drawer row view must be a RelativeLayout whose second child is a TextView, or these
        // casts throw; the row is identified by its visible title rather than its position, except
        // for categories.
        RelativeLayout view = (RelativeLayout) v;
        TextView textView = (TextView) view.getChildAt(1);
        String title = textView.getText().toString();

        // Home is a separate if statement; for a Home tap the following else-if chain matches
        // nothing, so only one transaction runs.
        if (title.equalsIgnoreCase("Home")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, HomeFragment.newInstance("", ""), "HomeFragment").commit();
        }

        if (title.equalsIgnoreCase("Deals")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, ProductsFragment.newInstance(-1, "Deals", "Deals", ""), "ProductsFragment").addToBackStack("ProductsFragment").commit();
        } else if (position > 1 && position < drawerModelArrayList.size() - 5) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, ProductsFragment.newInstance(position - 2, "CategoryWise", categoriesTitles[position - 2], ""), "ProductsFragment").addToBackStack("ProductsFragment").commit();
        } else if (title.equalsIgnoreCase("More Categories")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, CategoriesFragment.newInstance("", ""), "CategoriesFragment").addToBackStack("CategoriesFragment").commit();
        } else if (title.equalsIgnoreCase("Account")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, AccountFragment.newInstance(title, ""), "AccountFragment").addToBackStack("AccountFragment").commit();
        } else if (title.equalsIgnoreCase("Favorites")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, ProductsFragment.newInstance(-1, "Favorites", "Favorites", ""), "ProductsFragment").addToBackStack("ProductsFragment").commit();
        } else if (title.equalsIgnoreCase("About us")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, AboutUsFragment.newInstance("", ""), "AboutUsFragment").addToBackStack("AboutUsFragment").commit();
        } else if (title.equalsIgnoreCase("Contact")) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.content_main, ContactFragment.newInstance("", ""), "ContactFragment").addToBackStack("ContactFragment").commit();
        }
    }

    @Override
    protected void onResume() {
        // onResume can run before the options menu exists, and updateCartCounter would then
        // dereference a null item and badgeStyle.
        if (item != null) {
            updateCartCounter();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.grid_item_menu, menu);
        // The cart item and its badge style are kept in fields so updateCartCounter can redraw the
        // badge later.
        item = menu.findItem(R.id.action_cart);
        badgeStyle = ActionItemBadge.BadgeStyles.GREY.getStyle();
        badgeStyle.setTextColor(Color.WHITE);
        listener = new ActionItemBadge.ActionItemBadgeListener() {
            @Override
            public boolean onOptionsItemSelected(MenuItem menu) {
                Intent cartIntent = new Intent(MainActivity.this, CartActivity.class);
                cartIntent.putExtra("editAble", true);
                startActivity(cartIntent);

                // The listener starts CartActivity with "editAble" set to true, then returns
                // false.
                return false;
            }
        };
        // The first badge is drawn with count 0 and no click listener; the updateCartCounter call
        // from onPrepareOptionsMenu then draws the real count and attaches the listener.
        ActionItemBadge.update(this, item, getResources().getDrawable(R.drawable.ic_action_cart), badgeStyle, 0);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        // When the search field loses focus, including through clearFocus in handleIntent after a
        // search, the action view collapses and the typed query is cleared.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    searchItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs after onCreateOptionsMenu, so the badge fields are set by the
        // time this call reaches them.
        updateCartCounter();

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reads the cart total from the database. A count above zero draws a gray badge showing the
     * number; zero or less draws a transparent badge with null text, so no count appears. Both
     * paths attach the listener that opens CartActivity.
     */
    public void updateCartCounter() {
        int totalCartItems = databaseHelper.getTotalCartCounter();
        if (totalCartItems > 0) {
            badgeStyle.setColor(Color.GRAY);
            ActionItemBadge.update(this, item, getResources().getDrawable(R.drawable.ic_action_cart), badgeStyle, totalCartItems, listener);
        } else {
            badgeStyle.setColor(Color.TRANSPARENT);
            ActionItemBadge.update(this, item, getResources().getDrawable(R.drawable.ic_action_cart), badgeStyle, null, listener);
        }
    }
}
