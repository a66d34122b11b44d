/*
 * Builds a home screen with an auto-cycling slide pager and four horizontal product lists, filled
 * from the database by category index 0 to 3. The first call to onCreateView inflates and
 * populates the view; later calls reuse that cached view and only reset the action bar title. Each
 * non-empty category gives its first product as a slide, and a row of dot text views tracks the
 * pager position, with the current page's dot red. Tapping a category's "all" area swaps in a
 * ProductsFragment for that index on the back stack. The host context must implement the nested
 * listener interface.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import adapter.HomeViewPagerAdapter;
import adapter.ProductsAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import helper.AutoScrollViewPager;

import java.util.ArrayList;

import model.ProductModel;

/**
 * The fragment is its own page-change listener, to recolor the dots, and its own click listener
 * for the four "all" areas.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Cached root view; once it is non-null, setup is done and every field below keeps the values
     * from that first pass.
     */
    View returnView;
    public LayoutInflater layoutInflater;
    private SQLiteDatabaseHelper databaseHelper;
    public LinearLayout llDots, llAllFlowers, llAllVehicles, llAllSports, llAllAnimals;
    AutoScrollViewPager vpHome;
    HomeViewPagerAdapter homeViewPagerAdapter;
    ArrayList<ProductModel> slidesURLsArrayList, flowersModelArrayList, vehiclesModelArrayList,
            sportsModelArrayList, animalsModelArrayList;
    /**
     * One dot per slide, so index i matches pager position i; dotsGenerator rebuilds it.
     */
    private TextView[] tvDots;
    RecyclerView rvFlowers, rvVehicles, rvSports, rvAnimals;
    ProductsAdapter flowersProductsAdapter, vehiclesProductsAdapter, sportsProductsAdapter,
            animalsProductsAdapter;


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments travel in a Bundle instead of a constructor, because the framework recreates
     * fragments through the empty constructor.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor rather
        // than newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment only once and reuse it afterwards
        if (returnView == null) {
            returnView = inflater.inflate(R.layout.fragment_home, container, false);

            // This inflater is handed to the pager adapter, while the method's own inflater is
            // used only for the root layout.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            databaseHelper = new SQLiteDatabaseHelper(getActivity());

            //viewpager
            vpHome = (AutoScrollViewPager) returnView.findViewById(R.id.vpHome);
            llDots = (LinearLayout) returnView.findViewById(R.id.llDots);
            //viewpager

            //RecyclerViews
            rvFlowers = (RecyclerView) returnView.findViewById(R.id.rvFlowers);
            rvVehicles = (RecyclerView) returnView.findViewById(R.id.rvVehicles);
            rvSports = (RecyclerView) returnView.findViewById(R.id.rvSports);
            rvAnimals = (RecyclerView) returnView.findViewById(R.id.rvAnimals);
            //RecyclerViews

            //Allclicks
            llAllFlowers = (LinearLayout) returnView.findViewById(R.id.llAllFlowers);
            llAllVehicles = (LinearLayout) returnView.findViewById(R.id.llAllVehicles);
            llAllSports = (LinearLayout) returnView.findViewById(R.id.llAllSports);
            llAllAnimals = (LinearLayout) returnView.findViewById(R.id.llAllAnimals);
            //Allclicks

            //setOnClicks
            llAllFlowers.setOnClickListener(this);
            llAllVehicles.setOnClickListener(this);
            llAllSports.setOnClickListener(this);
            llAllAnimals.setOnClickListener(this);
            //setOnClicks

            //DB
            flowersModelArrayList = databaseHelper.getProductsByCategory(0, true);
            // Category indices 0 to 3 stand for flowers, vehicles, sports and animals, the same
            // indices onClick passes to ProductsFragment.
            vehiclesModelArrayList = databaseHelper.getProductsByCategory(1, true);
            sportsModelArrayList = databaseHelper.getProductsByCategory(2, true);
            animalsModelArrayList = databaseHelper.getProductsByCategory(3, true);
            //DB

            //viewPager: first product of each category becomes a slide
            slidesURLsArrayList = new ArrayList<>();
            // The isEmpty guards keep get(0) from throwing on an empty category, so there are 0 to
            // 4 slides; if sports is empty, the slides are flowers, vehicles and animals at
            // positions 0, 1 and 2.
            if (!flowersModelArrayList.isEmpty()) slidesURLsArrayList.add(flowersModelArrayList.get(0));
            if (!vehiclesModelArrayList.isEmpty()) slidesURLsArrayList.add(vehiclesModelArrayList.get(0));
            if (!sportsModelArrayList.isEmpty()) slidesURLsArrayList.add(sportsModelArrayList.get(0));
            if (!animalsModelArrayList.isEmpty()) slidesURLsArrayList.add(animalsModelArrayList.get(0));
            homeViewPagerAdapter = new HomeViewPagerAdapter(layoutInflater, getActivity(), slidesURLsArrayList);
            vpHome.setAdapter(homeViewPagerAdapter);

            // Must run after the slide list is filled and before the page listener is added,
            // because onPageSelected indexes tvDots by page position.
            dotsGenerator();

            vpHome.setCycle(true);
            // Registered after the dots exist, so every page change can recolor them.
            vpHome.addOnPageChangeListener(this);
            vpHome.setInterval(5000);
            vpHome.setAutoScrollDurationFactor(10);
            // Started only after the adapter and settings are in place.
            vpHome.startAutoScroll();
            //viewPager

            //RecyclerViews
            //LayoutMan
            LinearLayoutManager flowerLayMan = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            // Each RecyclerView gets its own LayoutManager, because RecyclerView rejects a
            // LayoutManager that is already attached to another one.
            LinearLayoutManager vehiclesLayMan = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager sportsLayMan = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager animalsLayMan = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            //LayoutMan

            //setLayMan
            rvFlowers.setLayoutManager(flowerLayMan);
            rvVehicles.setLayoutManager(vehiclesLayMan);
            rvSports.setLayoutManager(sportsLayMan);
            rvAnimals.setLayoutManager(animalsLayMan);
            //setLayMan

            //Adapters
            flowersProductsAdapter = new ProductsAdapter(getActivity(), flowersModelArrayList,
                    false, false);
            vehiclesProductsAdapter = new ProductsAdapter(getActivity(), vehiclesModelArrayList,
                    false, false);
            sportsProductsAdapter = new ProductsAdapter(getActivity(), sportsModelArrayList,
                    false, false);
            animalsProductsAdapter = new ProductsAdapter(getActivity(), animalsModelArrayList,
                    false, false);
            //Adapters

            //Set-Up Adapters
            rvFlowers.setAdapter(flowersProductsAdapter);
            rvVehicles.setAdapter(vehiclesProductsAdapter);
            rvSports.setAdapter(sportsProductsAdapter);
            rvAnimals.setAdapter(animalsProductsAdapter);
            //Set-Up Adapters
            //RecyclerViews
        }
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.home);
        return returnView;
    }

    /**
     * Forwards the uri to the host only while attached; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void dotsGenerator() {
        // Clearing first keeps a repeat call from piling up old dots.
        llDots.removeAllViews();

        // With zero slides the array is empty and the loop does not run, so the tvDots[0] access
        // inside it never happens.
        int count = slidesURLsArrayList.size();
        tvDots = new TextView[count];

        for (int i = 0; i < count; i++) {
            tvDots[i] = new TextView(getActivity());
            tvDots[i].setText(".");
            tvDots[i].setTextSize(30);
            tvDots[i].setTypeface(Typeface.SERIF, Typeface.NORMAL);
            tvDots[i].setTextColor(Color.WHITE);
            llDots.addView(tvDots[i]);
            // Marks page 0 as current; for 3 slides the result is three "." views, the first red
            // and the rest white.
            tvDots[0].setTextColor(Color.RED);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on attach if the host cannot receive onFragmentInteraction calls.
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
        // Dropping the reference stops callbacks to a host the fragment has left.
        mListener = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to white and then highlights the selected one; position stays within
        // tvDots because the pager and the dots come from the same slide list.
        for (int i = 0; i < slidesURLsArrayList.size(); i++) {
            tvDots[i].setTextColor(Color.WHITE);
        }
        tvDots[position].setTextColor(Color.RED);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Only the four "all" areas register this listener, so no other ids reach here.
        switch (view.getId()) {
            case R.id.llAllFlowers:
                // Replaces whatever fills content_main and pushes the change under the
                // "ProductsFragment" tag, so Back pops it and shows this fragment again with its
                // cached view.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        ProductsFragment.newInstance(0, "CategoryWise", "Flowers",
                                ""), "ProductsFragment")
                        .addToBackStack("ProductsFragment").commit();
                break;
            case R.id.llAllVehicles:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        ProductsFragment.newInstance(1, "CategoryWise", "Vehicles",
                                ""), "ProductsFragment")
                        .addToBackStack("ProductsFragment").commit();
                break;
            case R.id.llAllSports:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        ProductsFragment.newInstance(2, "CategoryWise", "Sports",
                                ""), "ProductsFragment")
                        .addToBackStack("ProductsFragment").commit();
                break;
            case R.id.llAllAnimals:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main,
                        ProductsFragment.newInstance(3, "CategoryWise", "Animals",
                                ""), "ProductsFragment")
                        .addToBackStack("ProductsFragment").commit();
                break;
        }
    }

    /**
     * Contract the host activity must implement; it receives the uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
