/*
 * Builds navigation-drawer rows from a list of menu entries, each with an HTML-rendered name and a
 * bitmap icon loaded by Glide. Taps are not handled here: each row forwards its view and position
 * to the DrawerClickListener given at construction, which decides what to open. The number of rows
 * is capped by getItemCount.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenledor.mufwallpapers.R;

import java.util.ArrayList;

import model.DrawerModel;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<DrawerModel> drawerModelArrayList;
    /**
     * May be null, in which case row taps do nothing.
     */
    private DrawerClickListener drawerClickListener;

    public DrawerAdapter(Context context, ArrayList<DrawerModel> drawerModelArrayList, DrawerClickListener drawerClickListener) {
        this.context = context;
        this.drawerModelArrayList = drawerModelArrayList;
        this.drawerClickListener = drawerClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DrawerModel drawerModel = drawerModelArrayList.get(position);
        holder.tvTitle.setText(Html.fromHtml(drawerModel.getMenuName()));

        // asBitmap decodes the icon as a still bitmap; the cart drawable stands in while loading
        // and on failure.
        Glide.with(context).load(drawerModel.getMenuLogo())
                .asBitmap()
                .centerCrop()
                .error(R.drawable.ic_bg_cart)
                .placeholder(R.drawable.ic_bg_cart)
                .into(holder.ivIcon);

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerClickListener != null) {
                    drawerClickListener.drawerItemOnClick(v, position);
                }
            }
        });
    }

    /**
     * Caps the drawer at 17 rows: 10 entries give 10, while 18 or 30 entries give 17, so entries
     * past index 16 are never bound.
     */
    @Override
    public int getItemCount() {
        return drawerModelArrayList.size() < 18 ? drawerModelArrayList.size() : 17;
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

    /**
     * Implemented by the drawer's host to receive the tapped row view and its position in the
     * list.
     */
    public interface DrawerClickListener {
        void drawerItemOnClick(View view, int position);
    }
}
