/*
 * Shows a splash layout, waits three seconds on a background thread, then checks the local
 * database on the UI thread through the helper. If products are already stored, it starts the main
 * activity and finishes this one. Otherwise it reveals the wait text and runs an AsyncTask that
 * builds products and categories from the URL arrays below, with generated IDs and names and
 * random prices, and writes them in bulk. The task's onPostExecute counts products again to choose
 * between moving on and showing a no-product message. Only that message case enables the back
 * button.
 */
package com.zenledor.mufwallpapers;

import DB.SQLiteDatabaseHelper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import model.CategoriesModel;
import model.ProductModel;

/**
 * The delay thread's posted runnable and the insertion task both read the helper and the text
 * view, so onCreate must assign both before the thread starts.
 */
public class SplashScreen extends AppCompatActivity
{
    /**
     * Made visible only when seeding begins, then reused to show the no-product message if seeding
     * leaves the table empty.
     */
    TextView tvWait;
    /**
     * One helper instance serves the UI-thread counts and the worker-thread inserts of the task.
     */
    SQLiteDatabaseHelper databaseHelper;
    /**
     * Kept as a field so onDestroy can interrupt the three-second wait.
     */
    Thread splashThread;

    /**
     * Array position is the category ID: 0 is the category the flowers loop tags, up to 6 for
     * buildings. The category loop reads this array and categoriesImageURLs by the same index, so
     * both must stay the same length.
     */
    private String []categoriesTitles = {"Flowers","Vehicles","Sports","Animals","Children","Nature","Buildings"};
    /**
     * Each entry is the same string as the first entry of the matching per-category array below,
     * so a category's cover image is also the image of its first product.
     */
    private String []categoriesImageURLs = {"https://ae01.alicdn.com/kf/HTB1EUjoJFXXXXcZXpXXq6xXFXXXM/Creative-Art-Texture-font-b-Wallpaper-b-font-font-b-Indoor-b-font-Flower-Photo-Mural.jpg",
                                            "http://i.ebayimg.com/images/i/391246231406-0-1/s-l1000.jpg",
                                            "http://image.dhgate.com/0x0/f2/albu/g3/M00/1E/05/rBVaHFXGr6qAWT_JAAJ8DW9LL7E395.jpg",
                                            "https://ae01.alicdn.com/kf/HTB1usDfPFXXXXb5XXXXq6xXFXXX8/Beibehang-photo-Three-Puppy-font-b-Cute-b-font-font-b-Animals-b-font-Modern-Simple.jpg",
                                            "https://s-media-cache-ak0.pinimg.com/736x/3e/3f/52/3e3f5288aff11b66e2e27bd089f0ef37.jpg",
                                            "https://s-media-cache-ak0.pinimg.com/736x/03/b0/c1/03b0c18c842e0e59453c0d56d645ef5e.jpg",
                                            "https://ae01.alicdn.com/kf/HTB1l6e7KVXXXXcLXVXXq6xXFXXXm/Modern-high-rise-buildings-3d-wallpaper-mural-custom-3d-wallpaper-for-walls-sticker-wallpaper.jpg_640x640.jpg"};

    /**
     * Each per-category array yields one product per entry. Position p in category c gets product
     * ID 100*c + p, so an array with more than 100 entries would produce IDs inside the next
     * category's range.
     */
    private String []flowersURLs = {"https://ae01.alicdn.com/kf/HTB1EUjoJFXXXXcZXpXXq6xXFXXXM/Creative-Art-Texture-font-b-Wallpaper-b-font-font-b-Indoor-b-font-Flower-Photo-Mural.jpg",
            "https://cdn.shopify.com/s/files/1/0278/7891/products/H2-00146-gallery4.jpg?v=1403765744",
            "https://s-media-cache-ak0.pinimg.com/736x/f5/2e/fa/f52efae3196309c44e6689a6d7dec635.jpg",
            "https://cdn.shopify.com/s/files/1/0278/7891/products/H2-00146-gallery2.jpg?v=1403765744",
            "https://ae01.alicdn.com/kf/HTB1JBcJOXXXXXc7XpXXq6xXFXXXs/Custom-Murals-3D-Indoor-font-b-Flower-b-font-font-b-Design-b-font-Murals-Retro.jpg",
            "http://g01.a.alicdn.com/kf/HTB1.k9zHVXXXXXdXpXXq6xXFXXXl/Roman-column-tv-background-wall-wallpaper-large-3d-three-dimensional-flower-vine-indoor-decoration-mural-wallpaper.jpg_640x640.jpg",
            "https://ae01.alicdn.com/kf/HTB1XGaaOFXXXXa3XFXXq6xXFXXXj/Fashion-Indoor-Flower-Design-Mural-Wallpaper-European-Pastoral-Style-Living-Room-Decorative-Wall-Paper-Papel-De.jpg_640x640.jpg",
            "https://ae01.alicdn.com/kf/HTB1euw8OXXXXXbPapXXq6xXFXXXx/Modern-Art-Photo-Wallpaper-3D-Stereo-Embossed-Purple-Lily-Murals-Fashion-Indoor-Flower-Design-Background-Wall.jpg_640x640.jpg",
            "https://ae01.alicdn.com/kf/HTB1XdSLOpXXXXaJaXXXq6xXFXXXq/Modern-Indoor-Flower-Design-Entrance-Murals-Wallpaper-3D-Stereo-Goldfish-Rose-Photo-Wall-Paper-Living-Room.jpg_640x640.jpg",
            "https://ae01.alicdn.com/kf/HTB1BJzpJFXXXXXOXXXXq6xXFXXXD/3D-Indoor-font-b-Flower-b-font-font-b-Design-b-font-Murals-Papel-De-Parede.jpg",
            "https://cdn.shopify.com/s/files/1/0278/7891/products/L5-00023-gallery4.jpg?v=1403841597",
            "https://ae01.alicdn.com/kf/HTB13CpIOpXXXXcxXXXXq6xXFXXXX/Modern-Art-Photo-Wallpaper-3D-Stereo-Embossed-Purple-Lily-Murals-Fashion-Indoor-Flower-Design-Background-Wall.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/5e/a8/2c/5ea82cc9f4684e773ddf00f2b4bc4707.jpg",
            "https://cdn.shopify.com/s/files/1/0278/7891/products/H2-00146-gallery5.jpg?v=1403765744"};

    private String []vehiclesURLs = {"http://i.ebayimg.com/images/i/391246231406-0-1/s-l1000.jpg",
            "http://1.bp.blogspot.com/-uDsgAdBJz8Y/T4u04OGpLnI/AAAAAAAAQQ0/193UEYdtyZY/s1600/Amazing-Cars-HD-wallpaper--%2B100%2B9.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/74/ef/a8/74efa8858d3e1b735f311dc5d292d605.jpg",
            "https://www.planwallpaper.com/static/images/1080p-wallpapers-new.png",
            "https://static.wixstatic.com/media/c68182_aed5ca5dbe244797aaf2f194e9884c66.jpg_srz_1326_1326_85_22_0.50_1.20_0.00_jpg_srz",
            "https://ak1.ostkcdn.com/img/mxc/20160406_industrial_living_essentials2_v1.jpg",
            "https://ae01.alicdn.com/kf/HTB1uaNlHVXXXXctXpXXq6xXFXXX1/-font-b-wallpaper-b-font-for-walls-Custom-mural-font-b-wallpaper-b-font-font.jpg",
            "https://ae01.alicdn.com/kf/HTB1N_kdMpXXXXbYXXXXq6xXFXXXj/3d-car-wallpaper-custom-mural-non-woven-picture-racing-car-wallpaper-hd-TV-setting-wall-painting.jpg_640x640.jpg",
            "http://image.dhgate.com/0x0/f2/albu/g1/M00/46/E7/rBVaGVXILbeAYPLWAAIdIQ-RPo0035.jpg",
            "https://ae01.alicdn.com/kf/HTB1K38COVXXXXbBXXXXq6xXFXXXl/Custom-photo-3d-font-b-wallpaper-b-font-Non-woven-mural-Brick-wall-font-b-car.jpg"};

    private String []sportsURLs = {"http://image.dhgate.com/0x0/f2/albu/g3/M00/1E/05/rBVaHFXGr6qAWT_JAAJ8DW9LL7E395.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/e7/47/23/e747237a9ecced6917b1085006a8c975.jpg",
            "https://ae01.alicdn.com/kf/HTB1PFTSPVXXXXXPXVXXq6xXFXXXz/Removable-Motorcycle-Wall-Stickers-Extreme-font-b-Sports-b-font-Vinyl-Decals-Racing-Outdoor-Performance-People.jpg",
            "http://www.dhresource.com/albu_845238940_00-1.0x0/skateboard-sports-cool-life-simple-black.jpg",
            "https://ae01.alicdn.com/kf/HTB1sJu1PVXXXXcJXVXXq6xXFXXXh/beibehang-wall-font-b-wallpaper-b-font-3d-nostalgic-brick-wall-retro-sports-font-b-fitness.jpg",
            "https://images.muralsyourway.com/media/wysiwyg/categories/category-content/Jim-RF19674582-770x600.jpg"};

    private String []animalsURLs = {"https://ae01.alicdn.com/kf/HTB1usDfPFXXXXb5XXXXq6xXFXXX8/Beibehang-photo-Three-Puppy-font-b-Cute-b-font-font-b-Animals-b-font-Modern-Simple.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/62/ff/e6/62ffe6d800de4fc3c7ed961eb1d61cb8--paper-wallpaper-nature-wallpaper.jpg",
            "http://www.theanimalprintshop.com/blog/wp-content/uploads/2016/01/apothecarys-garden-wallpaper-baby-nursrey-decor1.jpg",
            "http://housebeautiful.cdnds.net/16/25/480x556/gallery-1466694119-pixers-chameleon-wall-murall.jpg",
            "https://ae01.alicdn.com/kf/HTB1eAEYOFXXXXXTapXXq6xXFXXXR/3d-font-b-wallpaper-b-font-custom-photo-non-woven-mural-Children-room-cartoon-wolves-and.jpg",
            "http://www.bimago.co.uk/mediacache/catalog/product/cache/6/6/97366/vis_image/2f0e0f830a505beb1155ce54dc942277/97366_2.jpg",
            "https://ae01.alicdn.com/kf/HTB1g8jBJVXXXXbFXXXXq6xXFXXXB/Large-murals-Ladybugs-Water-Drops-Foliage-Animals-wallpapers-living-room-tv-sofa-wall-wallpaper-for-walls.jpg_640x640.jpg",
            "http://www.dhresource.com/0x0s/f2-albu-g2-M01-04-49-rBVaGlT-4NmAIY4nAAHSaCadF98508.jpg/creative-3d-photo-wallpaper-wall-mural-elephant.jpg"};

    private String []childrenURLs = {"https://s-media-cache-ak0.pinimg.com/736x/3e/3f/52/3e3f5288aff11b66e2e27bd089f0ef37.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/3c/60/52/3c6052398844337cf05898c207d62f9e.jpg",
            "http://www.gingerandmay.co.uk/image/data/hibou-home/enchanted-wood-wallpaper-lilac-chair.jpg",
            "https://www.wallsauce.com/uploads/wallsauce-com/images/thumbs/864/8ae2326111dcdb53393287fbf79f0e2427485e3b_432_273_U_80.jpg",
            "http://img.auctiva.com/imgdata/1/4/0/2/6/3/7/webimg/642719901_o.jpg",
            "http://cdn.home-designing.com/wp-content/uploads/2011/04/Childrens-wall-mural-121.jpg",
            "http://www.architectureartdesigns.com/wp-content/uploads/2013/10/647.jpg",
            "http://www.architectureartdesigns.com/wp-content/uploads/2016/04/14-56-630x487.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/9a/62/71/9a6271b939d4d585af576d7fad86d519.jpg",
            "http://demural.co.uk/system/photos/646/home/with-koala-bear-on-the-wall-childs-room-wallpaper-mural-photo-wallpapers-demural.jpg?1475842596",
            "http://demural.co.uk/system/photos/623/home/owl-watch-horned-owl-for-good-night-childs-room-wallpaper-mural-photo-wallpapers-demural.jpg?1466694833",
            "http://demural.co.uk/system/photos/623/home/owl-watch-horned-owl-for-good-night-childs-room-wallpaper-mural-photo-wallpapers-demural.jpg?1466694833",
            "https://ae01.alicdn.com/kf/HTB1NFl0RXXXXXXrXFXXq6xXFXXXs/Home-Animal-Cartoon-tiger-tree-Vinyl-Wall-stickers-for-kids-rooms-decor-DIY-Child-font-b.jpg",
            "http://www.architectureartdesigns.com/wp-content/uploads/2016/04/4-57-630x630.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/fb/a6/76/fba676dd003e31291847cdc04572ceab.jpg"};

    private String []natureURLs = {"https://s-media-cache-ak0.pinimg.com/736x/03/b0/c1/03b0c18c842e0e59453c0d56d645ef5e.jpg",
            "http://www.avso.org/wp-content/uploads/files/5/5/3/murals-forest-enjoy-the-tranquility-of-nature-wall-murals-with-forest-motifs-make-this-possible-at-home-5-553.jpg",
            "https://ae01.alicdn.com/kf/HTB15Ry3IpXXXXbEXXXXq6xXFXXXB/Beautiful-Woods-Wallpaper-Custom-Wall-Mural-Nature-Landscape-Photo-Wallpaper-Home-decor-Wall-Art-Bedroom-Sofa.jpg",
            "https://ae01.alicdn.com/kf/HTB1SopFPVXXXXcMXVXXq6xXFXXXo/beibehang-font-b-scenery-b-font-font-b-wallpapers-b-font-for-living-room-non-woven.jpg",
            "https://ae01.alicdn.com/kf/HTB1i.AAHVXXXXbfXXXXq6xXFXXXd/Luxury-Embossed-Nature-3D-Murals-Wallpaper-for-tv-background-wall-paper-roll-Bamboo-Stone-fresco-Larger.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/bc/50/c5/bc50c53d46a8d1957105ed2f3685a324.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/11/17/97/111797d7eb15fd154f4b7086cae115d6.jpg",
            "https://ae01.alicdn.com/kf/HTB1_pOLIpXXXXbBXFXXq6xXFXXXi/223115617/HTB1_pOLIpXXXXbBXFXXq6xXFXXXi.jpg",
            "http://www.muralsdepot.com/wp-content/uploads/Green-Forest-Wall-Murals-Design-Ideas.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/87/fe/d7/87fed7457aaaa547286b59cb591a9e96.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/87/fe/d7/87fed7457aaaa547286b59cb591a9e96.jpg",
            "http://image.dhgate.com/0x0/f2/albu/g1/M00/29/2D/rBVaGFWb_YiAGieDAALMr6iqbqs555.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/61/a5/19/61a5190da07c35687c0e8d1cd5ef080a.jpg",
            "https://ae01.alicdn.com/kf/HTB1u4jfLFXXXXaqXFXXq6xXFXXXn/3D-nature-scenery-wallpapers-for-living-room-non-woven-backdrop-art-wall-paper-home-decor-photo.jpg",
            "https://ae01.alicdn.com/kf/HTB1RXOVIpXXXXXVXpXXq6xXFXXXq/223115617/HTB1RXOVIpXXXXXVXpXXq6xXFXXXq.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/ee/d4/2e/eed42eb5ec958c55edd2b4ad1d12cd20.jpg",
            "https://ae01.alicdn.com/kf/HTB1HdUKOFXXXXaraFXXq6xXFXXX4/Modern-Home-Decor-font-b-3D-b-font-Photo-font-b-Wallpaper-b-font-font-b.jpg"};

    private String []buildingsURLs = {"https://ae01.alicdn.com/kf/HTB1l6e7KVXXXXcLXVXXq6xXFXXXm/Modern-high-rise-buildings-3d-wallpaper-mural-custom-3d-wallpaper-for-walls-sticker-wallpaper.jpg_640x640.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/67/42/90/67429054947b11f8fc0c2411994e75ea.jpg",
            "https://ae01.alicdn.com/kf/HTB1jNysLXXXXXXJXXXXq6xXFXXX5/beibehang-Under-font-b-wallpaper-b-font-photo-wedding-Wall-Night-View-New-York-City-black.jpg",
            "http://www.signbox.com.au/uploads/5/9/1/8/59185245/421673_orig.jpg",
            "https://ae01.alicdn.com/kf/HTB1wggoNpXXXXasXVXXq6xXFXXXA/wallpaper-brick-font-b-wall-b-font-customized-wallpapers-Blue-city-font-b-building-b-font.jpg",
            "https://ae01.alicdn.com/kf/HTB17VqXQpXXXXaaXXXXq6xXFXXXN/Custom-Photo-3d-font-b-Wallpaper-b-font-Mural-city-font-b-building-b-font-font.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/33/f0/ae/33f0aee0e4a80e0356ad9720cfa53cce.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/04/dc/0b/04dc0bf41d687ae3900386b235313330.jpg",
            "https://ae01.alicdn.com/kf/HTB1.WLKQpXXXXXLapXXq6xXFXXX2/Beibehang-3d-font-b-wallpaper-b-font-pictures-on-the-wall-painting-abstract-city-European-font.jpg",
            "https://ae01.alicdn.com/kf/HTB1wWqgRpXXXXaNXFXXq6xXFXXXz/Beibehang-Custom-large-wallpapers-balcony-floor-to-font-b-ceiling-b-font-windows-tall-font-b.jpg",
            "https://ae01.alicdn.com/kf/HTB1SvdDQXXXXXcfapXXq6xXFXXXy/Beibehang-font-b-Wallpaper-b-font-Classic-High-Tower-Buildings-Street-font-b-View-b-font.jpg"};

    /**
     * Starts false, so the back button does nothing during the wait and the seeding; onPostExecute
     * sets it only when no products could be stored.
     */
    boolean canBeClosed;

    /**
     * Sets up the layout, view and helper first, because the thread started at the end posts work
     * that reads both fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        tvWait= (TextView) findViewById(R.id.tvWait);
        databaseHelper=new SQLiteDatabaseHelper(SplashScreen.this);

        // The sleep runs off the UI thread so the layout can draw. The database check is posted
        // back with runOnUiThread because tvWait may only be changed on the UI thread and
        // AsyncTask.execute is meant to be called there.
        splashThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // onDestroy interrupts the wait, and the thread then ends without the database
                    // check, so a splash screen rebuilt on rotation opens the main screen only once.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count below one means an empty product table. For example, a first
                        // launch with count 0 starts seeding, and any positive count goes straight
                        // to the main activity.
                        if(databaseHelper.getTotalProducts()<1)
                        {
                            tvWait.setVisibility(View.VISIBLE);
                            // A fresh task object is created because an AsyncTask instance can be
                            // executed only once.
                            new InsertProductsAsync().execute();
                        }
                        else
                        {
                            Intent mainActivityIntent=new Intent(SplashScreen.this,MainActivity.class);
                            startActivity(mainActivityIntent);
                            // Finishing removes the splash from the back stack, so pressing back
                            // on the main screen does not return here.
                            finish();
                        }
                    }
                });
            }
        });
        splashThread.start();
        //check if database has products
        //if there are products then start main activity
        //else show loading bar and insert products in background
    }
    /**
     * canBeClosed is written in onPostExecute and read here, both on the UI thread, so the plain
     * field needs no synchronization.
     */
    @Override
    public void onBackPressed() {
        // back is ignored until loading has finished without products
        if(canBeClosed)
            super.onBackPressed();
    }

    /**
     * Only a thread still inside its sleep is stopped. Once the runnable has been posted to the UI
     * thread, interrupting the finished thread no longer prevents the check and navigation.
     */
    @Override
    protected void onDestroy() {
        splashThread.interrupt();
        super.onDestroy();
    }

    /**
     * Builds every product and category in memory inside doInBackground and stores each list with
     * a single helper call. The lists and the two model fields belong to this task instance, so
     * each run starts with empty lists.
     */
    public class InsertProductsAsync extends AsyncTask<Void,Void,Void>
    {
        ArrayList<ProductModel>productModelArrayList=new ArrayList<>();
        ArrayList<CategoriesModel>categoriesModelArrayList=new ArrayList<>();
        /**
         * Holds the object being filled in the current iteration. A new instance is made for every
         * item, so the list never holds the same object twice.
         */
        ProductModel productModel;
        CategoriesModel categoriesModel;
        @Override
        protected Void doInBackground(Void... params) {
            // The count is checked again on the worker thread, so products are written only if the
            // table is still empty when the task actually runs.
            if(databaseHelper.getTotalProducts()<1)
            {
                // One generator supplies the prices for all seven category loops.
                Random random = new Random();
                int i;
                // Flowers use product IDs from 0 and name numbers from 1. For example, i = 0 gives
                // ID 0, name Flowers1 and flowersURLs[0].
                for (i = 0; i < flowersURLs.length; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Flowers" + (i + 1));
                    productModel.setImageURL(flowersURLs[i]);
                    // Every fourth item is a deal. nextInt(11) returns 0 to 10, so the old price
                    // is 2000 to 22000 in steps of 2000. The price is cut by a tenth: old 6000
                    // gives 6000 - 600.0 = 5400.0, which matches the deal percent of 10.
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        // Every old price is a multiple of 2000, so its tenth is always whole. For
                        // example, 22000 gives 19800.0.
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setCategoryID(0);
                    // The unit text comes from the string resource sar, read through the activity,
                    // so it follows the device's resource configuration.
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModelArrayList.add(productModel);
                }
                // For vehicles the counter is also the product ID, starting at 100. The array
                // index and the name number subtract the offset, so i = 100 reads vehiclesURLs[0]
                // and gives the name Vehicles1.
                for (i = 100; i < vehiclesURLs.length + 100; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Vehicles" + (i - 99));
                    // 100 and each later start offset are multiples of four, so in every category
                    // the deals fall on array positions 0, 4, 8 and so on, as they do for flowers.
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setImageURL(vehiclesURLs[i - 100]);
                    // Category ID 1 matches position 1 in categoriesTitles.
                    productModel.setCategoryID(1);
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModelArrayList.add(productModel);
                }
                // Same scheme with offset 200 and category 2. i = 200 gives Sports1 and
                // sportsURLs[0].
                for (i = 200; i < sportsURLs.length + 200; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Sports" + (i - 199));
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setImageURL(sportsURLs[i - 200]);
                    productModel.setCategoryID(2);
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModelArrayList.add(productModel);
                }
                // Same scheme with offset 300 and category 3. i = 300 gives Animals1 and
                // animalsURLs[0].
                for (i = 300; i < animalsURLs.length + 300; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Animals" + (i - 299));
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setImageURL(animalsURLs[i - 300]);
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModel.setCategoryID(3);
                    productModelArrayList.add(productModel);
                }

                // Same scheme with offset 400 and category 4. i = 400 gives Children1 and
                // childrenURLs[0].
                for (i = 400; i < childrenURLs.length + 400; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Children" + (i - 399));
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setImageURL(childrenURLs[i - 400]);
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModel.setCategoryID(4);
                    productModelArrayList.add(productModel);
                }
                // Same scheme with offset 500 and category 5. i = 500 gives Nature1 and
                // natureURLs[0].
                for (i = 500; i < natureURLs.length + 500; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Nature" + (i - 499));
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModel.setImageURL(natureURLs[i - 500]);
                    productModel.setCategoryID(5);
                    productModelArrayList.add(productModel);
                }
                // Same scheme with offset 600 and category 6. i = 600 gives Buildings1 and
                // buildingsURLs[0].
                for (i = 600; i < buildingsURLs.length + 600; i++) {
                    productModel = new ProductModel();
                    productModel.setProductID(i);
                    productModel.setEngName("Buildings" + (i - 599));
                    if (i % 4 == 0) {
                        productModel.setOldPrice((random.nextInt(11) + 1) * 2000);
                        productModel.setPrice(productModel.getOldPrice() - productModel.getOldPrice() / 10.0);
                        productModel.setDeal(true);
                        productModel.setDealPercent(10);
                    } else
                        productModel.setPrice((random.nextInt(11) + 1) * 2000);
                    productModel.setImageURL(buildingsURLs[i - 600]);
                    productModel.setPriceUnit(getString(R.string.sar));
                    productModel.setCategoryID(6);
                    productModelArrayList.add(productModel);
                }
                // Products are written in one call, after every loop has finished. An exception
                // thrown while building the list leaves this insert unreached.
                databaseHelper.insertProducts(productModelArrayList);
            }
            // Categories are checked apart from products, so an empty category table is filled
            // even when products were already present by the time the task ran.
            if(databaseHelper.getTotalCategories()<1)
            {
                for (int i = 0; i < categoriesTitles.length; i++) {
                    categoriesModel = new CategoriesModel();
                    // Category IDs are array positions 0 to 6, the same values the product loops
                    // passed to setCategoryID.
                    categoriesModel.setCategoryID(i);
                    categoriesModel.setCategoryTitle(categoriesTitles[i]);
                    categoriesModel.setCategoryImageURL(categoriesImageURLs[i]);
                    categoriesModelArrayList.add(categoriesModel);
                }
                databaseHelper.insertCategories(categoriesModelArrayList);
            }
            // The result carries no outcome. onPostExecute queries the database again instead of
            // receiving a flag.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // A positive count, whether from this run or from an earlier one, moves on to the main
            // activity.
            if(databaseHelper.getTotalProducts()>0)
            {
                Intent mainActivityIntent=new Intent(SplashScreen.this,MainActivity.class);
                startActivity(mainActivityIntent);
                finish();
            }
            else
            {
                // Reached when the product table is still empty after seeding. The wait text
                // becomes the no-product message, and back is enabled so the user can leave.
                tvWait.setText(getString(R.string.no_product_found));
                canBeClosed=true;
            }
            super.onPostExecute(aVoid);
        }
    }
}
