/*
 * Gives the nine nodes of a nine-dot pattern view their pictures. Each node at child index i gets
 * the image saved under key "img" + (i + 1), or a bundled logo drawable when none is saved. The
 * one-argument entry point loads all nine saved images and hands them to the full overload. That
 * overload fills the gaps with defaults and refreshes the view so the new pictures are drawn.
 */
package com.lanronex.younes.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.takwolf.android.lock9.Lock9View;
import com.takwolf.android.lock9.Lock9View.NodeView;

public class PatternAdapter {


    /**
     * Loads image n for child n - 1 and assigns it at once. The overload called at the end assigns
     * every node again, and that is when null entries get their default.
     */
    public static void AdaptPatternView(Lock9View lock9View, Context ctx) {


        Bitmap img1 = getImgForPattern(1, ctx);
        Bitmap img2 = getImgForPattern(2, ctx);
        Bitmap img3 = getImgForPattern(3, ctx);

        Bitmap img4 = getImgForPattern(4, ctx);
        Bitmap img5 = getImgForPattern(5, ctx);
        Bitmap img6 = getImgForPattern(6, ctx);
        Bitmap img7 = getImgForPattern(7, ctx);
        Bitmap img8 = getImgForPattern(8, ctx);
        Bitmap img9 = getImgForPattern(9, ctx);


        NodeView nodeView0 = (NodeView) lock9View.getChildAt(0);

        nodeView0.NodeSrc = img1;

        NodeView nodeView = (NodeView) lock9View.getChildAt(1);
        nodeView.NodeSrc = img2;

        NodeView nodeView2 = (NodeView) lock9View.getChildAt(2);
        nodeView2.NodeSrc = img3;

        NodeView nodeView3 = (NodeView) lock9View.getChildAt(3);
        nodeView3.NodeSrc = img4;

        NodeView nodeView4 = (NodeView) lock9View.getChildAt(4);
        nodeView4.NodeSrc = img5;

        NodeView nodeView5 = (NodeView) lock9View.getChildAt(5);
        nodeView5.NodeSrc = img6;

        NodeView nodeView6 = (NodeView) lock9View.getChildAt(6);
        nodeView6.NodeSrc = img7;

        NodeView nodeView7 = (NodeView) lock9View.getChildAt(7);
        nodeView7.NodeSrc = img8;

        NodeView nodeView8 = (NodeView) lock9View.getChildAt(8);
        nodeView8.NodeSrc = img9;




        // Passing the same bitmaps on means any null is swapped for the matching logo drawable and
        // the view is refreshed. Without this call, nodes with no saved image would keep a null
        // source.
        AdaptPatternView(lock9View, img1, img2, img3, img4, img5, img6, img7, img8, img9, ctx);


    }


    /**
     * Any null argument falls back to the logo of the same number; for example, a null img4 makes
     * child 3 decode R.drawable.logo_4. The view must hold at least nine children that can be cast
     * to NodeView.
     */
    public static void AdaptPatternView(Lock9View lock9View, Bitmap img1, Bitmap img2, Bitmap img3, Bitmap img4, Bitmap img5, Bitmap img6, Bitmap img7, Bitmap img8, Bitmap img9 , Context ctx) {

        NodeView nodeView = (NodeView) lock9View.getChildAt(0);
        nodeView.NodeSrc = img1 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_1)) : img1;

        nodeView = (NodeView) lock9View.getChildAt(1);
        nodeView.NodeSrc = img2 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_2)) : img2;

        nodeView = (NodeView) lock9View.getChildAt(2);
        nodeView.NodeSrc = img3 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_3)) : img3;

        nodeView = (NodeView) lock9View.getChildAt(3);
        nodeView.NodeSrc = img4 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_4)) : img4;

        nodeView = (NodeView) lock9View.getChildAt(4);
        nodeView.NodeSrc = img5 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_5)) : img5;

        nodeView = (NodeView) lock9View.getChildAt(5);
        nodeView.NodeSrc = img6 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_6)) : img6;

        nodeView = (NodeView) lock9View.getChildAt(6);
        nodeView.NodeSrc = img7 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_7)) : img7;

        nodeView = (NodeView) lock9View.getChildAt(7);
        nodeView.NodeSrc = img8 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_8)) : img8;

        nodeView = (NodeView) lock9View.getChildAt(8);
        nodeView.NodeSrc = img9 == null ? (BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo_9)) : img9;


        // Called after all nine sources are set, so the view redraws once with the new images.
        lock9View.refresh();


    }

    /**
     * @param index of img
     * @return the stored image, or null if none is saved
     */
    public static Bitmap getImgForPattern(int index, Context ctx) {

        // The key matches the one photoChanger writes after a crop; for example, index 5 reads
        // "img5". An empty value means no image was stored for that node.
        String imgSrc = prefloader.LoadPrefString("img" + index, ctx);
        Bitmap img;
        if (imgSrc.equals("")) {

            img = null;

        } else {

            img = ImageUtils.loadImageFromStorage(imgSrc);

        }

        return img;
    }
}
