/*
 * Shows a list of categories in a RecyclerView, each row giving an HTML-rendered title and a
 * Glide-loaded image from the category's URL. onCreateViewHolder inflates lv_categories rows and
 * onBindViewHolder fills them by position from the list passed to the constructor. A tap on a row
 * swaps the ProductsFragment for that category into the activity's content_main container. The
 * list is stored as passed, not copied, so getItemCount follows its current size.
 */
package adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenledor.mufwallpapers.ProductsFragment;
import com.zenledor.mufwallpapers.R;

import java.util.ArrayList;

import model.CategoriesModel;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read by position on every bind; an empty list yields zero rows.
     */
    private ArrayList<CategoriesModel> categoriesModelArrayList;

    public CategoriesAdapter(Context context, ArrayList<CategoriesModel> categoriesModelArrayList) {
        this.context = context;
        this.categoriesModelArrayList = categoriesModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CategoriesModel categoriesModel = categoriesModelArrayList.get(position);
        holder.tvTitle.setText(Html.fromHtml(categoriesModel.getCategoryTitle()));

        // SOURCE caches the downloaded original, and the cart drawable fills the view both while
        // loading and when the load fails.
        Glide.with(context).load(categoriesModel.getCategoryImageURL())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .error(R.drawable.ic_bg_cart)
                .placeholder(R.drawable.ic_bg_cart)
                .into(holder.ivIcon);

        holder.row.setOnClickListener(new View.OnClickListener() {
            // The context must be an AppCompatActivity whose layout holds content_main, else the
            // cast fails on tap; the transaction goes on the back stack so Back returns to the
            // category list.
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_main, ProductsFragment.newInstance(categoriesModel.getCategoryID(), "CategoryWise", categoriesModel.getCategoryTitle(), ""), "ProductsFragment")
                        .addToBackStack("ProductsFragment")
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoriesModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View row;
        private ImageView ivIcon;
        private TextView tvTitle;

        MyViewHolder(View view) {
            super(view);
            row = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
