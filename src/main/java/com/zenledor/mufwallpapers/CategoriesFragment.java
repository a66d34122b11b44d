/*
 * A fragment that lists categories from the local database and sets the action bar title. The view
 * and its adapter are created on the first onCreateView and kept in fields, so later calls return
 * the same view without reading the database again. Two string arguments are copied into fields,
 * and the host is checked for OnFragmentInteractionListener.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import adapter.CategoriesAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lists every stored category. Tapping one opens its products (see CategoriesAdapter).
 */
public class CategoriesFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Held by the fragment object rather than tied to one view lifecycle, so the rows loaded the
     * first time are shown for as long as this fragment instance lives.
     */
    View returnView;
    RecyclerView rvCategories;

    public CategoriesFragment() {
        // Required empty public constructor
    }

    public static CategoriesFragment newInstance(String param1, String param2) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused when the fragment comes back from the back stack.
        if (returnView == null) {
            returnView = inflater.inflate(R.layout.fragment_categories, container, false);

            rvCategories = (RecyclerView) returnView.findViewById(R.id.rvCategories);
            rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Categories are read once, synchronously, on the calling thread, through a helper
            // created just for this read.
            rvCategories.setAdapter(new CategoriesAdapter(getActivity(), new SQLiteDatabaseHelper(getActivity()).getCategories()));
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.more_categories);
        // The title is set outside the one-time block, on every call, so it is restored each time
        // the fragment comes back.
        return returnView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails at once.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This fragment checks its host for this interface but never calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
