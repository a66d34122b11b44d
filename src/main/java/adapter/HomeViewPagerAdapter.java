/*
 * Builds one image page per product for a ViewPager and loads each page's image URL with Glide.
 * ViewPager asks instantiateItem for a page and keeps the returned view as that page's key. It
 * matches pages with isViewFromObject and passes the key back to destroyItem for removal.
 * ProductImagesViewPagerActivity reuses it with models that carry only an image path.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenledor.mufwallpapers.R;

import java.util.ArrayList;

import model.ProductModel;

/**
 * The home slides, one page per product, each showing that product's image.
 */
public class HomeViewPagerAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<ProductModel> slidesArrayList;

    public HomeViewPagerAdapter(LayoutInflater layoutInflater, Context context, ArrayList<ProductModel> slidesArrayList) {
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.slidesArrayList = slidesArrayList;
    }

    @Override
    public int getCount() {
        return slidesArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout's root must be an ImageView or this cast fails. It is inflated unattached so
        // that it is added to the container exactly once, below.
        ImageView ivIcon = (ImageView) layoutInflater.inflate(R.layout.lv_product_detail_rv, container, false);
        // Source data is kept in the disk cache. The same cart background drawable shows while the
        // image loads and when loading fails.
        Glide.with(context).load(slidesArrayList.get(position).getImageURL())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .error(R.drawable.ic_bg_cart)
                .placeholder(R.drawable.ic_bg_cart)
                .into(ivIcon);
        container.addView(ivIcon);
        return ivIcon;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
