/*
 * Plain holder for a brand's numeric ID, title and icon value, set and read only through its
 * accessors.
 */
package model;

public class BrandsModel {
    private int brandID;
    private String brandTitle;
    /**
     * Kept as an int value, not a drawable or path.
     */
    private int brandIcon;

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public int getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(int brandIcon) {
        this.brandIcon = brandIcon;
    }
}
