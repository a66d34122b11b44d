/*
 * Stores a shop's product catalogue, categories, cart and favourites in one on-device SQLite
 * database and maps rows to and from ProductModel and CategoriesModel objects. The products and
 * categories tables are filled in bulk from model lists. Cart and favourites hold only product IDs
 * (the cart also holds a quantity) and are joined back to the products table by the shared
 * productID column when read. Nearly every method opens the database, runs one statement or query,
 * builds its result, then closes the cursor and in most cases the database. None of the tables
 * declares a key, so uniqueness exists only where a method checks for an existing row before
 * writing.
 */
package DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.CategoriesModel;
import model.ProductModel;

public class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper, which creates or opens the database under this name in
     * the app's private storage.
     */
    public static final String DATABASE_NAME = "MUFWP.db";


    /**
     * Column names below are shared by the CREATE statements, ContentValues writes and
     * getColumnIndex reads, so renaming one constant changes all three consistently.
     */
    public static final String PRODUCTS = "products";
    /**
     * Used as the column name in the products, cart and favourites tables alike; the joins in
     * getFavorites and getCartProducts match on it.
     */
    public static final String PRODUCT_ID = "productID";
    public static final String PRODUCT_URDU_NAME = "productUrduName";
    public static final String PRODUCT_ENG_NAME = "productEngName";
    public static final String PRODUCT_PRICE = "productPrice";
    public static final String PRODUCT_PRICE_UNIT = "priceUnit";
    public static final String PRODUCT_IS_DEAL = "isDeal";
    public static final String PRODUCT_DEAL_PERCENT = "dealPercent";
    public static final String PRODUCT_OLD_PRICE = "oldPrice";
    public static final String PRODUCT_IMAGE_URL = "productImageURL";
    /**
     * Shared by the products and categories tables; getProductsByCategory filters products on it.
     */
    public static final String CATEGORY_ID = "categoryID";


    public static final String CART = "cart";
    /**
     * Holds the quantity most recently passed to insertCartCounter for a product, replacing the
     * previous value rather than adding to it.
     */
    public static final String PRODUCT_CART_QTY = "productCartQTY";
    public static final String CATEGORIES = "categories";
    public static final String CATEGORY_TITLE = "categoryTitle";
    public static final String CATEGORY_IMAGE_URL = "categoryImageURL";


    /**
     * The constant is plural but the table it names is "favorite"; queries always go through the
     * constant, so the two stay in step.
     */
    public static final String FAVORITES = "favorite";

    public SQLiteDatabaseHelper(Context context) {

        // Schema version 1 with the default cursor factory; raising this number makes the helper
        // call onUpgrade on existing installs.
        super(context, DATABASE_NAME , null, 1);
    }

    /**
     * Runs only when the database file does not yet exist, or when onUpgrade calls it after
     * dropping the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // Prices are declared text while the deal flag and percent are integer; the read methods
        // fetch prices with getInt, so values stored here should be plain whole numbers.
        String query = "Create Table " + PRODUCTS + "(" + PRODUCT_ID+" Integer, "+ PRODUCT_URDU_NAME+" text,"+ PRODUCT_ENG_NAME+" text,"+PRODUCT_PRICE+" text,"+PRODUCT_IMAGE_URL+" text,"+ CATEGORY_ID+" Integer," +
                PRODUCT_PRICE_UNIT+" text,"+ PRODUCT_IS_DEAL+" integer,"+ PRODUCT_DEAL_PERCENT+" integer," + PRODUCT_OLD_PRICE +" text"+")";
        db.execSQL(query);

        // Cart rows pair a product ID with a quantity; insertCartCounter keeps at most one row per
        // product by checking for an existing row before inserting.
        query = "Create Table " + CART + "(" + PRODUCT_ID+" Integer, "+ PRODUCT_CART_QTY+" Integer"+")";
        db.execSQL(query);

        query = "Create Table " + CATEGORIES + "(" + CATEGORY_ID+" Integer, "+ CATEGORY_TITLE +" text,"+ CATEGORY_IMAGE_URL
                +" text"+")";
        db.execSQL(query);

        // Favourites hold only product IDs, and the product details come from the join in
        // getFavorites.
        query = "Create Table " + FAVORITES + "(" + PRODUCT_ID+" Integer"+")";
        db.execSQL(query);
    }

    //-----------------------------Drops the tables and creates them again
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // All four tables are dropped before onCreate recreates them, so an upgrade discards every
        // stored product, category, cart entry and favourite.
        db.execSQL("DROP TABLE IF EXISTS " + PRODUCTS);
        db.execSQL("DROP TABLE IF EXISTS " + CART);
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITES);
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES);
        onCreate( db );
    }




    // _______________________________INSERT INTO DATABASE METHODS _________________________________
    //-----------------------------A method to update favorite products
    public void updateFavorite(long  productID){
        // Works as a toggle: calling it twice with the same ID first adds the favourite and then
        // removes it again.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The ID is concatenated straight into the SQL; the cursor is used only for its row count.
        Cursor productCursor = db.rawQuery("SELECT  " + PRODUCT_ID + " FROM " + FAVORITES + " WHERE " + PRODUCT_ID + "=" + productID, null);
        if (productCursor.getCount() > 0) {
            // The delete removes every row with this ID, so any duplicate rows go together.
            db.delete(FAVORITES, PRODUCT_ID+ "= ?",
                    new String[] { String.valueOf(productID) });
        }
        else {
            values.put(PRODUCT_ID, productID);
            db.insert(FAVORITES, null, values);
        }
        productCursor.close();
        db.close();
    }

    //-----------------------------A method to check favorite products
    public boolean isAddedToFavourites(long productID){
        // A product counts as a favourite if at least one row with its ID exists; each branch
        // closes the cursor and database before returning.
        SQLiteDatabase db = getReadableDatabase();
        Cursor productCursor = db.rawQuery("SELECT  " + PRODUCT_ID + " FROM " + FAVORITES + " WHERE " + PRODUCT_ID + "=" + productID, null);
        if (productCursor.getCount() > 0) {
            productCursor.close();
            db.close();
            return true;
        }
        productCursor.close();
        db.close();
        return false;
    }

    //-----------------------------A method to insert products inside the "products" table
    public void insertProducts(ArrayList<ProductModel> productModelArrayList){

        // Each list element is written as one new row; no existing row is checked or replaced, so
        // inserting the same list twice stores every product twice.
        ProductModel productModel;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values ;
        // An empty list inserts nothing but still opens and closes the database.
        for (int i = 0; i < productModelArrayList.size(); i++) {
            // A fresh ContentValues per row keeps columns from one product from leaking into the
            // next.
            values = new ContentValues();
            productModel = productModelArrayList.get(i);

            values.put(PRODUCT_ID, productModel.getProductID());
            values.put(PRODUCT_URDU_NAME, productModel.getUrduName());
            values.put(PRODUCT_ENG_NAME, productModel.getEngName());
            values.put(PRODUCT_PRICE, productModel.getPrice());
            values.put(PRODUCT_IMAGE_URL, productModel.getImageURL());
            values.put(CATEGORY_ID, productModel.getCategoryID());
            values.put(PRODUCT_PRICE_UNIT, productModel.getPriceUnit());
            // The deal flag is written here and read back elsewhere by comparing the stored
            // integer with 1.
            values.put(PRODUCT_IS_DEAL, productModel.isDeal());
            values.put(PRODUCT_DEAL_PERCENT, productModel.getDealPercent());
            values.put(PRODUCT_OLD_PRICE, productModel.getOldPrice());
            db.insert(PRODUCTS, null, values);
        }
        db.close();
    }

    //-----------------------------A method to insert categories inside the "categories" table
    public void insertCategories(ArrayList<CategoriesModel> categoriesModelArrayList){

        // Appends categories the same way insertProducts appends products, with no duplicate
        // check.
        CategoriesModel categoriesModel;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values ;
        for (int i = 0; i < categoriesModelArrayList.size(); i++) {
            values = new ContentValues();
            categoriesModel = categoriesModelArrayList.get(i);

            values.put(CATEGORY_ID, categoriesModel.getCategoryID());
            values.put(CATEGORY_TITLE, categoriesModel.getCategoryTitle());
            values.put(CATEGORY_IMAGE_URL, categoriesModel.getCategoryImageURL());
            db.insert(CATEGORIES, null, values);
        }
        db.close();
    }

    //-----------------------------A method to insert cart items inside the "cart" table
    public void insertCartCounter(long productID, int qty) {

        // Sets a product's cart quantity instead of incrementing it. With product 5: qty 3 inserts
        // (5, 3), a later qty 2 updates that row to 2, and qty 0 deletes it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The lookup runs before the quantity check, so a cursor is opened and closed even on the
        // delete path.
        Cursor productCursor = db.rawQuery("SELECT  " + PRODUCT_ID + " FROM " + CART + " WHERE " + PRODUCT_ID + "=" + productID, null);
        // Any quantity of zero or below removes the product from the cart rather than storing a
        // non-positive value.
        if (qty > 0) {
            if (productCursor.getCount() > 0) {
                values.put(PRODUCT_CART_QTY, qty);
                // Only the quantity column is put in values on this branch, so the product ID
                // stays as it is.
                db.update(CART, values, PRODUCT_ID + "= ?",
                        new String[]{String.valueOf(productID)});
            } else {
                values.put(PRODUCT_ID, productID);
                values.put(PRODUCT_CART_QTY, qty);
                db.insert(CART, null, values);
            }
        }
        else {
            db.delete(CART, PRODUCT_ID + "= ?",
                    new String[]{String.valueOf(productID)});
        }
        productCursor.close();
    }

//___________________________________CUSTOM METHODS ____________________________________

    //-----------------------------A method to get total cart items
    public int getTotalCartCounter(){
        // Counts cart rows, not units. Two products with quantities 3 and 1 give 2.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor productCursor = db.rawQuery("SELECT  " + PRODUCT_ID + " FROM " + CART, null);
        int count = productCursor.getCount();
        productCursor.close();
        return count;
    }

    //-----------------------------A method to get total products
    public int getTotalProducts(){
        // Returns the number of product rows, including any duplicates from repeated
        // insertProducts calls.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor productCursor = db.rawQuery("SELECT  " + PRODUCT_ID + " FROM " + PRODUCTS, null);
        int count = productCursor.getCount();
        productCursor.close();
        return count;
    }

    //-----------------------------A method to get products from database by categories
    public ArrayList<ProductModel> getProductsByCategory(int categoryID,boolean forHome) {
        // Builds one ProductModel per product row in the given category, in the order SQLite
        // returns them.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        Cursor itemsCursor = db.rawQuery(
                "SELECT  * FROM " + PRODUCTS + " WHERE "+ CATEGORY_ID +"="+ categoryID
                , null);
        while (itemsCursor.moveToNext()) {
            ProductModel productModel = new ProductModel();
            productModel.setProductID(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_ID)));
            productModel.setUrduName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_URDU_NAME)));
            productModel.setEngName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_ENG_NAME)));
            // getInt converts the text stored in the price column to an integer.
            productModel.setPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_PRICE)));
            productModel.setImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_IMAGE_URL)));
            productModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            productModel.setPriceUnit(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_PRICE_UNIT)));
            // The deal flag is set only when the stored value is exactly 1; otherwise the model
            // keeps whatever default ProductModel gives it.
            if (itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_IS_DEAL))==1)
                productModel.setDeal(true);
            productModel.setDealPercent(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_DEAL_PERCENT)));
            productModel.setOldPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_OLD_PRICE)));
            productModelArrayList.add(productModel);
            // The check runs after each add, so with forHome the list stops at 8 products: when
            // the 8th is added the size becomes 8, which is greater than 7. Without forHome every
            // matching row is returned.
            if (forHome && productModelArrayList.size()>7)
                break;
        }
        itemsCursor.close();
        db.close();
        return productModelArrayList;
    }

    //-----------------------------A method to get categories from database
    public ArrayList<CategoriesModel> getCategories() {
        // Selects the three category columns explicitly and maps each row to a CategoriesModel;
        // with no rows the list is empty.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<CategoriesModel> categoriesModelArrayList = new ArrayList<>();
        Cursor itemsCursor = db.rawQuery(
                "select " + CATEGORY_ID +"," + CATEGORY_TITLE+","+ CATEGORY_IMAGE_URL +" from "+CATEGORIES
                , null);
        while (itemsCursor.moveToNext()) {
            CategoriesModel categoriesModel = new CategoriesModel();
            categoriesModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            categoriesModel.setCategoryTitle(itemsCursor.getString(itemsCursor.getColumnIndex(CATEGORY_TITLE)));
            categoriesModel.setCategoryImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(CATEGORY_IMAGE_URL)));
            categoriesModelArrayList.add(categoriesModel);
        }
        itemsCursor.close();
        db.close();
        return categoriesModelArrayList;
    }

    //-----------------------------A method to get deal products from database
    public ArrayList<ProductModel> getDeals() {
        // Returns every product whose deal flag is stored as 1, with no limit on count.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        Cursor itemsCursor = db.rawQuery(
                "SELECT  * FROM " + PRODUCTS + " WHERE "+ PRODUCT_IS_DEAL +"=1"
                , null);
        while (itemsCursor.moveToNext()) {
            ProductModel productModel = new ProductModel();
            productModel.setProductID(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_ID)));
            productModel.setUrduName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_URDU_NAME)));
            productModel.setEngName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_ENG_NAME)));
            productModel.setPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_PRICE)));
            productModel.setImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_IMAGE_URL)));
            productModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            productModel.setPriceUnit(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_PRICE_UNIT)));
            if (itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_IS_DEAL))==1)
                productModel.setDeal(true);
            productModel.setDealPercent(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_DEAL_PERCENT)));
            productModel.setOldPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_OLD_PRICE)));
            productModelArrayList.add(productModel);
        }
        itemsCursor.close();
        db.close();
        return productModelArrayList;
    }

    //-----------------------------A method to get favorite products from database
    public ArrayList<ProductModel> getFavorites() {
        // The inner join returns only products that have both a products row and a favourites row,
        // so a favourited ID with no matching product is left out.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        // Only the product columns are selected, so getColumnIndex(PRODUCT_ID) resolves to the
        // single productID column in the result.
        Cursor itemsCursor = db.rawQuery(
                "SELECT  "+PRODUCTS+".* " + "FROM "+PRODUCTS+" Inner Join "+
                        FAVORITES+" ON "+PRODUCTS+"."+PRODUCT_ID+"="+FAVORITES+"."+PRODUCT_ID
                , null);
        while (itemsCursor.moveToNext()) {
            ProductModel productModel = new ProductModel();
            productModel.setProductID(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_ID)));
            productModel.setUrduName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_URDU_NAME)));
            productModel.setEngName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_ENG_NAME)));
            productModel.setPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_PRICE)));
            productModel.setImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_IMAGE_URL)));
            productModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            productModel.setPriceUnit(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_PRICE_UNIT)));
            if (itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_IS_DEAL))==1)
                productModel.setDeal(true);
            productModel.setDealPercent(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_DEAL_PERCENT)));
            productModel.setOldPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_OLD_PRICE)));
            productModelArrayList.add(productModel);
        }
        itemsCursor.close();
        db.close();
        return productModelArrayList;
    }

    //-----------------------------A method to get total categories
    public int getTotalCategories(){
        // Counts category rows the same way getTotalProducts counts products.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor productCursor = db.rawQuery("SELECT  " + CATEGORY_ID + " FROM " + CATEGORIES, null);
        int count = productCursor.getCount();
        productCursor.close();
        return count;
    }

    //-----------------------------A method to get product detail by product ID
    public ProductModel getProductDetail(long productId) {

        // Always returns a ProductModel, never null. If no row matches, it comes back with its
        // default field values; if several rows share the ID, each pass overwrites the fields and
        // the last row wins.
        SQLiteDatabase db = this.getWritableDatabase();
        ProductModel productModel = new ProductModel();
        Cursor itemsCursor = db.rawQuery(
                "SELECT  * FROM " + PRODUCTS + " Where "+PRODUCT_ID+"="+productId
                , null);
        while (itemsCursor.moveToNext()) {
            productModel.setProductID(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_ID)));
            productModel.setUrduName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_URDU_NAME)));
            productModel.setEngName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_ENG_NAME)));
            productModel.setPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_PRICE)));
            productModel.setImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_IMAGE_URL)));
            productModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            productModel.setPriceUnit(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_PRICE_UNIT)));
            if (itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_IS_DEAL))==1)
                productModel.setDeal(true);
            productModel.setDealPercent(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_DEAL_PERCENT)));
            productModel.setOldPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_OLD_PRICE)));
        }
        itemsCursor.close();
        db.close();
        return productModel;
    }

    //-----------------------------A method to check whether a product is in the cart-----------------
    public boolean isAddedToCart(long productID){
        // Same existence check as isAddedToFavourites, run against the cart table.
        SQLiteDatabase db = getReadableDatabase();
        Cursor productCursor = db.rawQuery("SELECT  " + PRODUCT_ID + " FROM " + CART + " WHERE " + PRODUCT_ID + "=" + productID, null);
        if (productCursor.getCount() > 0) {
            productCursor.close();
            db.close();
            return true;
        }
        productCursor.close();
        db.close();
        return false;
    }

    //-----------------------------A method to get cart products with their quantities from database
    public ArrayList<ProductModel> getCartProducts() {
        // Products that are in the cart, each carrying the quantity from its cart row.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        // Only the cart's quantity column is added to the product columns, which keeps
        // getColumnIndex(PRODUCT_ID) pointing at a single productID column.
        Cursor itemsCursor = db.rawQuery(
                "SELECT  "+PRODUCTS+".*,"+CART+"."+PRODUCT_CART_QTY+ " FROM "+PRODUCTS+" Inner Join "+CART+
                        " ON "+PRODUCTS+"."+PRODUCT_ID+"="+CART+"."+PRODUCT_ID
                , null);
        while (itemsCursor.moveToNext()) {
            ProductModel productModel = new ProductModel();
            productModel.setProductID(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_ID)));
            productModel.setUrduName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_URDU_NAME)));
            productModel.setEngName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_ENG_NAME)));
            productModel.setPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_PRICE)));
            productModel.setImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_IMAGE_URL)));
            productModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            productModel.setPriceUnit(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_PRICE_UNIT)));
            if (itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_IS_DEAL))==1)
                productModel.setDeal(true);
            productModel.setDealPercent(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_DEAL_PERCENT)));
            productModel.setOldPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_OLD_PRICE)));
            // Cart quantity is the only field this method sets beyond the common product fields.
            productModel.setProductCartQty(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_CART_QTY)));
            productModelArrayList.add(productModel);
        }
        itemsCursor.close();
        db.close();
        return productModelArrayList;
    }

    //-----------------------------A method to clear the cart---------------------------------------
    public void clearCart(){
        // Passing null as the where clause deletes every cart row.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CART, null, null);
        db.close();
    }

    //-----------------A method to get products from database by search-------------------
    public ArrayList<ProductModel> getSearchedProducts(String query) {
        // Matches the English name only, as a substring: "%" is put on both sides of the query.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        // The pattern is bound as a selection argument rather than concatenated into the SQL. Any
        // % or _ typed by the user still works as a LIKE wildcard. SQLite's LIKE ignores case for
        // ASCII letters, so "rice" also matches "Basmati Rice". An empty query becomes "%%" and
        // matches every product whose English name is not null.
        Cursor itemsCursor = db.rawQuery(
                "SELECT  "+PRODUCTS+".* " + "FROM "+PRODUCTS + " WHERE "+PRODUCT_ENG_NAME+" LIKE ?"
                , new String[]{"%" + query + "%"});
        while (itemsCursor.moveToNext()) {
            ProductModel productModel = new ProductModel();
            productModel.setProductID(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_ID)));
            productModel.setUrduName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_URDU_NAME)));
            productModel.setEngName(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_ENG_NAME)));
            productModel.setPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_PRICE)));
            productModel.setImageURL(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_IMAGE_URL)));
            productModel.setCategoryID(itemsCursor.getInt(itemsCursor.getColumnIndex(CATEGORY_ID)));
            productModel.setPriceUnit(itemsCursor.getString(itemsCursor.getColumnIndex(PRODUCT_PRICE_UNIT)));
            if (itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_IS_DEAL))==1)
                productModel.setDeal(true);
            productModel.setDealPercent(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_DEAL_PERCENT)));
            productModel.setOldPrice(itemsCursor.getInt(itemsCursor.getColumnIndex(PRODUCT_OLD_PRICE)));
            productModelArrayList.add(productModel);
        }
        // Closing the cursor before the database releases the result rows first; the list has
        // already been fully built by then.
        itemsCursor.close();
        db.close();
        return productModelArrayList;
    }
}
