package com.zenledor.mufwallpapers;

import adapter.HomeViewPagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import model.ProductModel;

/**
 * Shows a product's images full screen, one page each, opened on the image that was tapped. The
 * extras "images_paths" and "position" come from ProductDetailRVAdapter.
 */
public class ProductImagesViewPagerActivity extends AppCompatActivity {

    ViewPager vpImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_images_view_pager);

        // The pages are the same image pages as the home slides, one per path.
        ArrayList<ProductModel> imagesArrayList = new ArrayList<>();
        for (String imagePath : getIntent().getStringArrayListExtra("images_paths")) {
            ProductModel productModel = new ProductModel();
            productModel.setImageURL(imagePath);
            imagesArrayList.add(productModel);
        }

        vpImages = (ViewPager) findViewById(R.id.vpImages);
        vpImages.setAdapter(new HomeViewPagerAdapter(getLayoutInflater(), this, imagesArrayList));
        vpImages.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
