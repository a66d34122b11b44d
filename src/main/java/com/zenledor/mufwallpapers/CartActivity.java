/*
 * Shows the cart by reading rows from SQLiteDatabaseHelper into a list it shares with CartAdapter.
 * Every refresh goes through onCartChanged. The adapter's buttons and the clear button each write
 * to the database first and then call onCartChanged, which refills the shared list, rebinds the
 * rows, recomputes the total and toggles the empty message. The activity is both the adapter's
 * listener and the clear button's click handler.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import adapter.CartAdapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import model.ProductModel;

/**
 * The cart: its products with their quantities and the total. Opened with the extra "editAble"
 * set, quantities can be changed and the cart emptied.
 */
public class CartActivity extends AppCompatActivity implements CartAdapter.CartChangeListener, View.OnClickListener {

    RecyclerView rvCart;
    TextView tvCartEmpty, tvTotal, tvClearCart;
    SQLiteDatabaseHelper databaseHelper;
    /**
     * The same instance the adapter holds. It is cleared and refilled in place, never replaced, so
     * the adapter always reads current rows.
     */
    ArrayList<ProductModel> cartArrayList;
    CartAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        rvCart = (RecyclerView) findViewById(R.id.rvCart);
        tvCartEmpty = (TextView) findViewById(R.id.tvCartEmpty);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvClearCart = (TextView) findViewById(R.id.tvClearCart);

        databaseHelper = new SQLiteDatabaseHelper(this);
        // Defaults to false, so a missing extra gives a read-only cart.
        boolean editAble = getIntent().getBooleanExtra("editAble", false);

        cartArrayList = new ArrayList<>();
        cartAdapter = new CartAdapter(this, cartArrayList, editAble, this);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setAdapter(cartAdapter);

        // Only the clear button gets this activity as its click listener, so onClick needs no view
        // check.
        if (editAble)
            tvClearCart.setOnClickListener(this);
        else
            tvClearCart.setVisibility(View.GONE);

        // Runs after the adapter is attached, so the first load and later refreshes share one
        // path.
        onCartChanged();
    }

    /**
     * Reads the cart again and shows its rows, the total (price times quantity, summed) and, when
     * it is empty, the empty message.
     */
    @Override
    public void onCartChanged() {
        cartArrayList.clear();
        cartArrayList.addAll(databaseHelper.getCartProducts());
        cartAdapter.notifyDataSetChanged();

        double total = 0;
        for (ProductModel productModel : cartArrayList) {
            // Example: a price of 10 at quantity 2 plus a price of 5 at quantity 1 gives 25.0.
            total += productModel.getPrice() * productModel.getProductCartQty();
        }
        // The double is joined to the currency text by string concatenation, so a whole sum prints
        // with ".0", as in 25.0.
        tvTotal.setText(getString(R.string.total, total + getString(R.string._sar)));
        tvCartEmpty.setVisibility(cartArrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // There is no confirmation. The reload that follows empties the rows and shows the empty
        // message.
        databaseHelper.clearCart();
        onCartChanged();
    }
}
