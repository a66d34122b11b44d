/*
 * Lists cart products as rows and, when editing is allowed, turns taps on a row's plus or minus
 * into a new stored quantity for that product. The adapter only reads the list it is given and
 * never changes it. After each write it calls onCartChanged, and the host (CartActivity) reloads
 * the list from the database and notifies the adapter, which rebinds the rows with fresh
 * quantities.
 */
package adapter;

import DB.SQLiteDatabaseHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenledor.mufwallpapers.R;

import java.util.ArrayList;

import model.ProductModel;

/**
 * Cart rows with name, price and quantity. When editAble, the plus and minus buttons store the
 * new quantity (0 removes the row) and tell the listener that the cart changed.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    private Context context;
    /**
     * The same list object the host refills in place; rows are read from it by position, and its
     * size is the row count.
     */
    private ArrayList<ProductModel> cartArrayList;
    private boolean editAble;
    private CartChangeListener cartChangeListener;
    /**
     * The adapter's own helper, built from the context; only the click handlers use it, to write
     * quantities.
     */
    private SQLiteDatabaseHelper databaseHelper;

    public CartAdapter(Context context, ArrayList<ProductModel> cartArrayList, boolean editAble, CartChangeListener cartChangeListener) {
        this.context = context;
        this.cartArrayList = cartArrayList;
        this.editAble = editAble;
        this.cartChangeListener = cartChangeListener;
        databaseHelper = new SQLiteDatabaseHelper(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ProductModel productModel = cartArrayList.get(position);
        // Captured when the row is bound, and both buttons compute from it. It stays current only
        // because every write is followed by a reload and rebind. Example: bound with 2, plus
        // stores 3 and minus stores 1. The cast drops any fractional part of the stored quantity.
        final int qty = (int) productModel.getProductCartQty();
        // The English name is rendered as HTML, so markup in it is shown formatted rather than as
        // raw tags.
        holder.tvTitle.setText(Html.fromHtml(productModel.getEngName()));
        holder.tvPrice.setText(productModel.getPrice() + context.getString(R.string._sar));
        holder.tvQty.setText(String.valueOf(qty));

        // In a read-only cart both buttons are hidden, so their handlers, though still attached,
        // cannot be tapped.
        holder.tvPlus.setVisibility(editAble ? View.VISIBLE : View.GONE);
        holder.tvMinus.setVisibility(editAble ? View.VISIBLE : View.GONE);
        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseHelper.insertCartCounter(productModel.getProductID(), qty + 1);
                cartChangeListener.onCartChanged();
            }
        });
        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseHelper.insertCartCounter(productModel.getProductID(), qty - 1);
                cartChangeListener.onCartChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvPrice, tvQty, tvPlus, tvMinus;

        MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvQty = (TextView) view.findViewById(R.id.tvQty);
            tvPlus = (TextView) view.findViewById(R.id.tvPlus);
            tvMinus = (TextView) view.findViewById(R.id.tvMinus);
        }
    }

    public interface CartChangeListener {
        void onCartChanged();
    }
}
