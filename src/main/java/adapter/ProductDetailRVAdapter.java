/*
 * Shows a product's image URLs as a RecyclerView of Glide-loaded thumbnails, one per URL, in
 * lv_product_detail_rv rows. Tapping a thumbnail starts ProductImagesViewPagerActivity with the
 * full URL list and the tapped index as extras.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenledor.mufwallpapers.ProductImagesViewPagerActivity;
import com.zenledor.mufwallpapers.R;

import java.util.ArrayList;

public class ProductDetailRVAdapter extends RecyclerView.Adapter<ProductDetailRVAdapter.MyViewHolder> {

    private Context context;
    /**
     * Sent whole to the pager activity on each tap, not just the tapped URL.
     */
    ArrayList<String> productImageURLs;

    public ProductDetailRVAdapter(Context context, ArrayList<String> productImageURLs) {
        this.context = context;
        this.productImageURLs = productImageURLs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_product_detail_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Cached as the downloaded source and decoded as a still bitmap, with the cart drawable
        // shown while loading and on failure.
        Glide.with(context).load(productImageURLs.get(position))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .error(R.drawable.ic_bg_cart)
                .placeholder(R.drawable.ic_bg_cart)
                .into(holder.ivIcon);

        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ArrayList goes in as a Serializable extra under images_paths; position, for
                // example 2 for the third thumbnail, tells the receiver which image was tapped.
                Intent viewPager_intent = new Intent(context, ProductImagesViewPagerActivity.class);
                viewPager_intent.putExtra("images_paths", productImageURLs);
                viewPager_intent.putExtra("position", position);
                context.startActivity(viewPager_intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productImageURLs.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;

        MyViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        }
    }
}
