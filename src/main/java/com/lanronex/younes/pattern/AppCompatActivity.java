/*
 * Replaces the support-library base activity so that setContentView with a layout id also puts a
 * smart banner ad into the layout's adHolder view, when one exists. The ad unit id comes from
 * LiveService's static fields when its interstitial id is set, and from stored preference strings
 * otherwise. An empty id skips the ad. GetString lets callers swap resource strings for the same
 * LiveService value.
 */
package com.lanronex.younes.pattern;

import android.support.annotation.LayoutRes;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);


        String adUnitId = "";
        // With a non-empty interstitial id, the second assignment leaves the banner id; otherwise
        // the value under "dbj" replaces the one read under "dit".
        if (!LiveService.interstitialAdUnitId.equals("")) {

            adUnitId = LiveService.interstitialAdUnitId;
            adUnitId = LiveService.bannerAdUnitId;
        } else {
            adUnitId = prefloader.LoadPrefString("dit",this);

            adUnitId = prefloader.LoadPrefString("dbj",this);
        }

        if (adUnitId.equals(""))
            return;

        RelativeLayout r = (RelativeLayout) findViewById(R.id.adHolder);
        // Layouts without adHolder get no banner, and the method returns quietly.
        if (r == null)
            return;

        // Clearing the holder first keeps repeated setContentView calls from stacking banners.
        r.removeAllViews();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        r.addView(adView);


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int arg0) {
                super.onAdFailedToLoad(arg0);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }


    /**
     * A non-empty LiveService.interstitialAdUnitId replaces every string requested through here.
     */
    public String GetString(int id) {


        if (LiveService.interstitialAdUnitId.equals(""))
            return getString(id);
        else
            return LiveService.interstitialAdUnitId;
    }

}
