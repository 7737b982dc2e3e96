/*
 * Shows the four wallpaper drawables in a grid backed by CustomGridView and loads an interstitial
 * ad. The activity and the ad are published in static fields so that code outside this class can
 * reach them. A tap on a cell stores that cell's index as the wallpaper and finishes this
 * activity, as the wallpaper test checks.
 */
package com.lanronex.younes.pattern;

import android.os.Bundle;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

/**
 * Shows the wallpapers in a grid; CustomGridView saves the tapped one and closes this screen.
 */
public class wallpaper_chooser_activity extends AppCompatActivity {

    /**
     * Set again on every onCreate, so it refers to the latest instance created.
     */
    public static wallpaper_chooser_activity main;
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_chooser);
        main = this;

        mInterstitialAd = new InterstitialAd(this);
        // Uses GetString rather than getString, so an id set in LiveService takes the place of the
        // resource value.
        mInterstitialAd.setAdUnitId(GetString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        GridView gridView = (GridView) findViewById(R.id.grid_view);
        // The order of this list decides the stored number: tapping the third cell stores 2.
        gridView.setAdapter(new CustomGridView(this, Arrays.asList(R.drawable.wallpaper_1,
                R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4)));
    }
}
