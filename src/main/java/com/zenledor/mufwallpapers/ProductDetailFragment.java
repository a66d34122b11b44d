/*
 * Shows one product loaded by id from SQLiteDatabaseHelper: its name, its price (with the old
 * price struck through for deals) and its image in a horizontal RecyclerView. It also lets the
 * user toggle the product's favorite and cart state. The flags isFavorite and isAddedToCart mirror
 * the database state and decide which write each tap makes. After a cart change it calls
 * MainActivity.updateCartCounter so the badge follows, and onResume rechecks the cart after the
 * fragment has been paused.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import adapter.ProductDetailRVAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;

import java.util.ArrayList;

import model.ProductModel;

public class ProductDetailFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ProductDetailRVAdapter productDetailRVAdapter;
    RecyclerView rvProductDetail;
    ArrayList<String> productImageURLs;
    TextView tvAddToCart, tvTitle, tvPrice;
    ImageView ivFavorite;
    ProductModel productModel;
    SQLiteDatabaseHelper sqLiteDatabaseHelper;
    /**
     * firstResume is cleared in onPause, so only later resumes recheck the cart. isFavorite and
     * isAddedToCart start false and are set from the database in onCreateView.
     */
    boolean firstResume = true, isFavorite, isAddedToCart;
    View returnView;

    private long productID;
    private String comingFromScreen;

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The product id and the name of the calling screen go into the arguments Bundle, so they are
     * restored in onCreate after the fragment is recreated.
     */
    public static ProductDetailFragment newInstance(long productID, String comingFromScreen) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, productID);
        args.putString(ARG_PARAM2, comingFromScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productID = getArguments().getLong(ARG_PARAM1);
            comingFromScreen = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in returnView. When the fragment returns from the back
        // stack, the same view comes back, and the database reads and listener setup run only once
        // per instance.
        if (returnView == null) {
            returnView = inflater.inflate(R.layout.fragment_product_detail, container, false);

            rvProductDetail = (RecyclerView) returnView.findViewById(R.id.vpProductDetail);
            tvAddToCart = (TextView) returnView.findViewById(R.id.tvAddToCart);
            tvTitle = (TextView) returnView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) returnView.findViewById(R.id.tvPrice);
            ivFavorite = (ImageView) returnView.findViewById(R.id.ivFavorite);

            sqLiteDatabaseHelper = new SQLiteDatabaseHelper(getActivity());
            productImageURLs = new ArrayList<String>();

            // Only the product's single image URL goes into the list, so the horizontal
            // RecyclerView shows one item.
            productModel = sqLiteDatabaseHelper.getProductDetail(productID);
            tvTitle.setText(productModel.getEngName());
            productImageURLs.add(productModel.getImageURL());

            //check if is deal then set strikethrough text on old price
            if (productModel.isDeal()) {
                // The text is old price, a space, new price, then the string resource, and the
                // span covers exactly the old price's printed length. For example, old price 120
                // and price 99 give a text starting "120 99", with characters 0 to 3 struck
                // through.
                tvPrice.setText(productModel.getOldPrice() + " " + productModel.getPrice() + getString(R.string._sar), TextView.BufferType.SPANNABLE);
                Spannable spannable = (Spannable) tvPrice.getText();
                spannable.setSpan(
                        new StrikethroughSpan(),
                        0,
                        String.valueOf(productModel.getOldPrice()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else { //if no deal then set simple price text on label
                tvPrice.setText(Html.fromHtml(String.valueOf(productModel.getPrice()) + getString(R.string._sar)));
            }

            //setting listeners on favorite and cart buttons
            ivFavorite.setOnClickListener(this);
            tvAddToCart.setOnClickListener(this);

            //checking if is already added to favourites
            if (sqLiteDatabaseHelper.isAddedToFavourites(productID)) {
                ivFavorite.setImageResource(R.drawable.ic_favorite_yes);
                isFavorite = true;
            }
            //checking if is already added to cart
            if (sqLiteDatabaseHelper.isAddedToCart(productID)) {
                tvAddToCart.setText(R.string.remove_from_cart);
                tvAddToCart.setTextColor(getResources().getColor(R.color.colorRed));
                isAddedToCart = true;
            }

            LinearLayoutManager productsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvProductDetail.setLayoutManager(productsLayoutManager);

            productDetailRVAdapter = new ProductDetailRVAdapter(getActivity(), productImageURLs);
            rvProductDetail.setAdapter(productDetailRVAdapter);
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.detail_view);
        return returnView;
    }

    @Override
    public void onResume() {
        // After the first resume, the cart is rechecked in the database. If the product is no
        // longer in it, the button returns to its "add" state; this check never switches the
        // button to "remove".
        if (!firstResume && !sqLiteDatabaseHelper.isAddedToCart(productID)) {
            tvAddToCart.setText(R.string.add_to_cart);
            tvAddToCart.setTextColor(getResources().getColor(R.color.colorWhite));
            isAddedToCart = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        firstResume = false;
        super.onPause();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener or attaching throws; MainActivity
        // does.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFavorite:
                // The same updateFavorite call is made in both branches; only the icon and the
                // local flag differ between them.
                if (isFavorite) {
                    ivFavorite.setImageResource(R.drawable.ic_favorite_not);
                    sqLiteDatabaseHelper.updateFavorite(productID);
                    isFavorite = false;
                } else {
                    ivFavorite.setImageResource(R.drawable.ic_favorite_yes);
                    sqLiteDatabaseHelper.updateFavorite(productID);
                    isFavorite = true;
                }

                // AppConfig.isFavouritesUpdated is raised only when the fragment was opened from
                // the Favorites screen.
                if (comingFromScreen.equalsIgnoreCase("Favorites")) {
                    AppConfig.isFavouritesUpdated = true;
                }
                break;
            // The cart count is written as 0 to remove the product or 1 to add it. The refresh
            // that follows casts the host to MainActivity, so this fragment must be hosted there.
            case R.id.tvAddToCart:
                if (isAddedToCart) {
                    sqLiteDatabaseHelper.insertCartCounter(productID, 0);
                    tvAddToCart.setText(R.string.add_to_cart);
                    tvAddToCart.setTextColor(getResources().getColor(R.color.colorWhite));
                    isAddedToCart = false;
                } else {
                    sqLiteDatabaseHelper.insertCartCounter(productID, 1);
                    tvAddToCart.setText(R.string.remove_from_cart);
                    tvAddToCart.setTextColor(getResources().getColor(R.color.colorRed));
                    isAddedToCart = true;
                }

                //for calling update method of cart in activity
                ((MainActivity) getActivity()).updateCartCounter();
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
