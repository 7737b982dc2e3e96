/*
 * Opens the wallpaper chooser from MainActivity's imageView and checks that tapping a grid cell
 * stores its index and closes the chooser.
 */
package com.lanronex.younes.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void tappedWallpaperIsSavedAndChooserCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        wallpaper_chooser_activity chooser = Robolectric.buildActivity(wallpaper_chooser_activity.class, intent).setup().get();
        GridView grid = chooser.findViewById(R.id.grid_view);
        // All four wallpapers are laid out as children of the grid.
        assertEquals(4, grid.getChildCount());

        // The third cell has index 2, and that is the number stored.
        grid.getChildAt(2).performClick();

        assertEquals(2, AppAdapter.getSelectedWallpaperNumber(chooser));
        assertTrue(chooser.isFinishing());
    }
}
