/*
 * Lists products in either a grid or a linear layout, chosen once by the isGrid flag at
 * construction, with title, image, price and an optional deal badge per row. Binding formats deal
 * prices with the old price struck through, and tapping a row replaces content_main with the
 * ProductDetailFragment for that product. When built for favourites, a tap also records the row
 * position in the static AppConfig.updatedFavouritesPosition and passes "Favorites" to the detail
 * fragment.
 */
package adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenledor.mufwallpapers.ProductDetailFragment;
import com.zenledor.mufwallpapers.R;

import helper.SquareLayout;

import java.util.ArrayList;

import model.ProductModel;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ProductModel> productModelArrayList;
    /**
     * isFavourites changes only the click path; isGrid only picks the row layout.
     */
    boolean isFavourites, isGrid;

    public ProductsAdapter(Context context, ArrayList<ProductModel> productModelArrayList, boolean isFavourites, boolean isGrid) {
        this.context = context;
        this.productModelArrayList = productModelArrayList;
        this.isFavourites = isFavourites;
        this.isGrid = isGrid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder in one adapter uses the same layout. Both layouts
        // need ivIcon, tvTitle, tvPrice and tvDeal, or binding fails on a null view.
        return isGrid ? new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_products_grid, parent, false)) : new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_products_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProductModel productModel = productModelArrayList.get(position);
        holder.tvTitle.setText(Html.fromHtml(productModel.getEngName()));

        Glide.with(context).load(productModel.getImageURL())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_bg_cart)
                .placeholder(R.drawable.ic_bg_cart)
                .into(holder.ivIcon);

        // Deal rows show the badge and other rows hide it with GONE; both branches set visibility
        // because recycled holders keep the previous row's state.
        if (productModel.isDeal()) {

            holder.tvDeal.setVisibility(View.VISIBLE);
            holder.tvDeal.setText(productModel.getDealPercent() + context.getString(R.string.off));

            // Example: old price 120 and price 90 give text starting "120 90"; the span covers
            // characters 0 to 3, striking only "120". The SPANNABLE buffer type makes getText
            // return a Spannable, which the cast relies on.
            holder.tvPrice.setText(productModel.getOldPrice() + " " + productModel.getPrice() + context.getString(R.string._sar), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.tvPrice.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, String.valueOf(productModel.getOldPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            holder.tvDeal.setVisibility(View.GONE);
            holder.tvPrice.setText(Html.fromHtml(String.valueOf(productModel.getPrice()) + context.getString(R.string._sar)));
        }

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only favourites lists write the static position; other lists leave AppConfig
                // untouched. Both paths push the detail fragment onto the back stack, and context
                // must be an AppCompatActivity.
                if (isFavourites) {

                    AppConfig.updatedFavouritesPosition = position;
                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_main, ProductDetailFragment.newInstance(productModel.getProductID(), "Favorites"), "ProductDetailFragment")
                            .addToBackStack("ProductDetailFragment")
                            .commit();

                } else {

                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_main, ProductDetailFragment.newInstance(productModel.getProductID(), ""), "ProductDetailFragment")
                            .addToBackStack("ProductDetailFragment")
                            .commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View row;
        private ImageView ivIcon;
        private TextView tvPrice, tvDeal;
        SquareLayout slIcon;
        private TextView tvTitle;

        MyViewHolder(View view) {
            super(view);
            row = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDeal = (TextView) view.findViewById(R.id.tvDeal);
            slIcon = (SquareLayout) view.findViewById(R.id.slIcon);
        }
    }
}
