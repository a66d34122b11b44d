/*
 * Shows a grid of products from one of four sources: a category, favorites, deals or a search
 * query. The source is picked by a type string, and each is read through SQLiteDatabaseHelper.
 * newInstance stores the creation values, onCreate reads them back, and onCreateView builds the
 * view, list and ProductsAdapter once and reuses them on later calls. A static flag in AppConfig
 * tells the favorites view to drop one item when it is shown again.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import adapter.ProductsAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppConfig;

import helper.GridNoOfColumnsUtility;

import java.util.ArrayList;

import model.ProductModel;

public class ProductsFragment extends Fragment {

    /**
     * Bundle keys. newInstance and onCreate must use the same key for each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private int categoryID;
    private String productsType;
    private String title;
    private String query;
    private OnFragmentInteractionListener mListener;

    public ProductsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor. Values in the arguments bundle are kept by the
     * framework when the fragment is recreated, while plain fields would be lost.
     */
    public static ProductsFragment newInstance(int categoryID, String productsType, String title, String query) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, categoryID);
        args.putString(ARG_PARAM2, productsType);
        args.putString(ARG_PARAM3, title);
        args.putString(ARG_PARAM4, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if newInstance built the fragment. Otherwise the fields keep their
        // defaults of 0 and null.
        if (getArguments() != null) {
            categoryID = getArguments().getInt(ARG_PARAM1);
            productsType = getArguments().getString(ARG_PARAM2);
            title = getArguments().getString(ARG_PARAM3);
            query = getArguments().getString(ARG_PARAM4);
        }
    }

    /**
     * View state built once in onCreateView and kept so the same list and adapter are reused.
     */
    SQLiteDatabaseHelper databaseHelper;
    View returnView;
    ArrayList<ProductModel> productModelArrayList;
    RecyclerView rvProducts;
    ProductsAdapter productsAdapter;
    int gridNoOfColumns;
    TextView tvNotFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and queries only on the first call. When the view is requested again, as after
        // returning from the back stack, the cached view and data are returned without another
        // database read.
        if (returnView == null) {
            returnView = inflater.inflate(R.layout.fragment_products, container, false);

            databaseHelper = new SQLiteDatabaseHelper(getActivity());
            tvNotFound = returnView.findViewById(R.id.tvNotFound);
            rvProducts = returnView.findViewById(R.id.rvProducts);

            gridNoOfColumns =
                    GridNoOfColumnsUtility.calculateNoOfColumns
                            (
                                    getActivity(),
                                    getActivity().getResources().getInteger(R.integer.digit135)
                            );

            // Matching ignores case, so "favorites" and "Favorites" pick the same query.
            if (productsType.equalsIgnoreCase("CategoryWise"))
                productModelArrayList =
                        databaseHelper.getProductsByCategory(categoryID, false);
            else if (productsType.equalsIgnoreCase("Favorites"))
                productModelArrayList = databaseHelper.getFavorites();
            else if (productsType.equalsIgnoreCase("Deals"))
                productModelArrayList = databaseHelper.getDeals();
            else if (productsType.equalsIgnoreCase("Search"))
                productModelArrayList = databaseHelper.getSearchedProducts(query);

            RecyclerView.LayoutManager productsLayoutManager =
                    new GridLayoutManager(getActivity(), gridNoOfColumns);
            rvProducts.setLayoutManager(productsLayoutManager);

            // The third adapter argument is true only for the Favorites list, and the fourth is
            // true for all.
            if (productsType.equalsIgnoreCase("Favorites"))
                productsAdapter = new ProductsAdapter(getActivity(), productModelArrayList, true, true);
            else
                productsAdapter = new ProductsAdapter(getActivity(), productModelArrayList, false, true);

            rvProducts.setAdapter(productsAdapter);

            updateNoProductsVisibility();
        }

        // Sits outside the first-call guard so it also runs on a reused view. It removes the item
        // at AppConfig.updatedFavouritesPosition, refreshes the grid and clears the flag so the
        // removal is not repeated.
        if (productsType.equalsIgnoreCase("Favorites") && AppConfig.isFavouritesUpdated) {
            productModelArrayList.remove(AppConfig.updatedFavouritesPosition);
            productsAdapter.notifyDataSetChanged();
            AppConfig.isFavouritesUpdated = false;

            updateNoProductsVisibility();
        }

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(
                title
        );

        return returnView;
    }

    /**
     * When the adapter is empty, shows the not-found text and hides the grid. The favorites
     * message is chosen by comparing title, not productsType.
     */
    private void updateNoProductsVisibility() {
        if (productsAdapter.getItemCount() == 0) {
            tvNotFound.setVisibility(View.VISIBLE);

            if (title.equalsIgnoreCase("Favorites"))
                tvNotFound.setText(R.string.no_fav_found);

            rvProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the uri to the host only while attached. After onDetach the listener is null and
     * nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement the listener, so mListener is non-null between
        // onAttach and onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
