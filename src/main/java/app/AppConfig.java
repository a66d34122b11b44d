/*
 * Static fields shared across classes; sizes start at 0, flags false.
 */
package app;

public class AppConfig {

    public static int DEVICE_WIDTH = 0;
    public static int DEVICE_HEIGHT = 0;

    public static int updatedFavouritesPosition;
    public static boolean isFavouritesUpdated;
}
