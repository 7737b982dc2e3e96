/*
 * Grid adapter that shows one wallpaper thumbnail for each drawable resource id in its list and
 * records the user's pick. Each cell is inflated or reused, padded in proportion to Uscreen.width,
 * and filled asynchronously by Ion from an android.resource URI built from the id. Tapping a cell
 * saves its position through AppAdapter.SaveWallpaper and closes the chooser through its static
 * main reference. It then shows the chooser's interstitial if one has loaded.
 */
package com.lanronex.younes.pattern;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

import java.util.List;

public class CustomGridView extends BaseAdapter {
    private Context mContext;
    /**
     * The list index of each id is the wallpaper number that gets saved.
     */
    private final List<Integer> wallpaperIds;

    public CustomGridView(Context context, List<Integer> wallpaperIds) {
        mContext = context;
        this.wallpaperIds = wallpaperIds;


    }


    @Override
    public int getCount() {
        return wallpaperIds.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridViewAndroid;
        // A recycled cell is reused when given, so new layouts are inflated only for new cells.
        if (convertView == null) {
            gridViewAndroid = inflater.inflate(R.layout.wallpaper_item, null);

        } else {
            gridViewAndroid = convertView;
        }

        ImageView imageViewAndroid = (ImageView) gridViewAndroid
                .findViewById(R.id.img);

        final Resources r= parent.getContext().getResources();

        // For example, a screen width of 1080 gives 30 pixels of padding on each side; integer
        // division drops any remainder.
        int padd=Uscreen.width/36;
        imageViewAndroid.setPadding(padd,padd,padd,padd);

        // build an android.resource:// uri pointing at the wallpaper drawable
        Uri imageUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(r.getResourcePackageName(wallpaperIds.get(position)))

                .appendPath(r.getResourceTypeName(wallpaperIds.get(position)))

                .appendPath(r.getResourceEntryName(wallpaperIds.get(position)))

                .build();

        Ion
                .with(parent.getContext())
                .load(imageUri.toString())
                .intoImageView(imageViewAndroid)
               ;


        // A new listener is set on every bind, so a reused cell reports its current position and
        // not the one it was first created for.
        imageViewAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("imageView grid", "clicked " + position);

                AppAdapter.SaveWallpaper(v.getContext(), position);

                // The chooser is closed before the interstitial is shown; no ad appears if none
                // has loaded yet.
                wallpaper_chooser_activity.main.finish();


                if (wallpaper_chooser_activity.mInterstitialAd != null) {
                    if (wallpaper_chooser_activity.mInterstitialAd.isLoaded()) {
                        wallpaper_chooser_activity.mInterstitialAd.show();
                    }
                }


            }
        });
        return gridViewAndroid;
    }
}
