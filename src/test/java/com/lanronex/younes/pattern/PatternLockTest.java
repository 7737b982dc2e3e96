/*
 * Checks the whole pattern flow: setting a pattern from MainActivity, the lock service opening the
 * lock screen when the screen goes off, and the lock screen accepting only the saved pattern.
 * Patterns are drawn by sending synthetic touch events to the nine child views of Lock9View, and
 * node images are read from each NodeView's NodeSrc bitmap.
 */
package com.lanronex.younes.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.takwolf.android.lock9.Lock9View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Draws a finger path through the centres of the given nodes (1 to 9), then lifts it. */
    private static void draw(Activity activity, int... nodes) {
        Lock9View view = activity.findViewById(R.id.lock_9_view);
        long now = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < nodes.length; i++) {
            // Node numbers start at 1 while child indexes start at 0, so node 4 is child 3.
            View node = view.getChildAt(nodes[i] - 1);
            // The centre of the child in the parent's coordinates, which is where the touch has to
            // land to hit that node.
            x = (node.getLeft() + node.getRight()) / 2f;
            y = (node.getTop() + node.getBottom()) / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last node ends the drawing, and that is when the view's callback receives
        // the pattern string.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Bitmap nodeImage(Activity activity, int node) {
        Lock9View view = activity.findViewById(R.id.lock_9_view);
        return ((Lock9View.NodeView) view.getChildAt(node - 1)).NodeSrc;
    }

    @Test
    public void drawnPatternIsSavedAsPassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent that MainActivity starts is captured and replayed, so setPatternActivity runs
        // with exactly what MainActivity sends.
        main.findViewById(R.id.imageView2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        setPatternActivity activity = Robolectric.buildActivity(setPatternActivity.class, intent).setup().get();
        // Every node must already carry an image before any drawing happens.
        for (int node = 1; node <= 9; node++)
            assertNotNull(nodeImage(activity, node));

        // Nodes 1, 4, 7, 8 in that order give the password "1478".
        draw(activity, 1, 4, 7, 8);

        assertEquals("1478", PasswordAdapter.LoadPassword(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void runningServiceOpensLockScreenWhenScreenTurnsOff() {
        // Without overlay permission the toggle would leave the service stopped and there would be
        // no start to capture.
        ShadowSettings.setCanDrawOverlays(true);
        PasswordAdapter.SavePassword(app, "1478");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageView5).performClick();
        // Robolectric records the start request but does not run the service, so it is built and
        // created here from the recorded intent, and creating it registers the receiver.
        ServiceController<LiveService> service =
                Robolectric.buildService(LiveService.class, shadowOf(app).getNextStartedService()).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered through the main looper, and idling it runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(lockscreenactivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Destroying the service removes the receiver, so the second screen-off starts nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lockScreenShowsNodePhotosAndOpensOnlyForSavedPattern() throws Exception {
        PasswordAdapter.SavePassword(app, "1478");
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Stores node 1's full file path under img1 as the returned folder plus "/1img_".
        prefloader.SavePrefString("img1", ImageUtils.saveToInternalStorage(photo, "1img_", app) + "/1img_", app);
        lockscreenactivity activity = Robolectric.buildActivity(lockscreenactivity.class).setup().get();
        // Node 1 shows the stored 8 by 8 photo. Node 2 has nothing stored but still gets a
        // 96-pixel-wide image, so a missing photo falls back to a default rather than leaving the
        // node empty.
        assertEquals(8, nodeImage(activity, 1).getWidth());
        assertEquals(96, nodeImage(activity, 2).getWidth());

        // A wrong pattern leaves the lock screen open, and the right pattern can still be drawn
        // afterwards.
        draw(activity, 1, 2, 3);
        assertFalse(activity.isFinishing());

        draw(activity, 1, 4, 7, 8);
        assertTrue(activity.isFinishing());
    }
}
