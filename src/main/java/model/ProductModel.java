/*
 * Mutable record for one product: identity, names, category, pricing and deal data, image address
 * and a cart quantity. Each field has its own getter and setter, with no checks or derived values,
 * so whoever fills it keeps the fields consistent.
 */
package model;

public class ProductModel {

    /**
     * Held as a long, while categoryID is an int.
     */
    private long productID;
    private String title;

    private double price;
    private double oldPrice;
    /**
     * Stored on its own; nothing here computes it from price and oldPrice.
     */
    private double dealPercent;
    private boolean isDeal;
    private String imageURL;
    private String urduName;
    private String engName;
    private int categoryID;
    /**
     * A double, so fractional quantities fit. priceUnit is a free string that nothing here checks.
     */
    private double productCartQty;
    private String priceUnit;

    public double getProductCartQty()
    {
        return productCartQty;
    }
    public void setProductCartQty(double productCartQty)
    {
        this.productCartQty = productCartQty;
    }

    public String getPriceUnit()
    {
        return priceUnit;
    }
    public void setPriceUnit(String priceUnit)
    {
        this.priceUnit = priceUnit;
    }

    public int getCategoryID()
    {
        return categoryID;
    }

    public void setCategoryID(int categoryID)
    {
        this.categoryID = categoryID;
    }
    public String getUrduName()
    {
        return urduName;
    }

    public void setUrduName(String urduName)
    {
        this.urduName = urduName;
    }

    public String getEngName()
    {
        return engName;
    }

    public void setEngName(String engName)
    {
        this.engName = engName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isDeal() {
        return isDeal;
    }

    /**
     * Takes the flag as deal and writes the field isDeal, whose getter has no get prefix.
     */
    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    public double getDealPercent() {
        return dealPercent;
    }

    public void setDealPercent(double dealPercent) {
        this.dealPercent = dealPercent;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }
}
