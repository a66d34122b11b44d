package model;

/**
 * Plain data holder for one drawer row: its name and the drawable id of its logo.
 */
public class DrawerModel {
    private String menuName;
    private int menuLogo;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuLogo() {
        return menuLogo;
    }

    public void setMenuLogo(int menuLogo) {
        this.menuLogo = menuLogo;
    }
}
