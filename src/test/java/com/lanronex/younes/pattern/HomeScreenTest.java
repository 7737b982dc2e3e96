/*
 * Drives MainActivity under Robolectric and checks the defaults it stores on first start, its
 * permission dialogs, the lock toggle, its links, the banner and the source of the ad unit ids.
 * Each test builds a fresh activity through start, and settings written before start act as the
 * saved state that the activity reads on creation. The ad ids in LiveService are static and
 * outlive a test, so clearAdIds empties them after each one.
 */
package com.lanronex.younes.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearAdIds() {
        LiveService.interstitialAdUnitId = "";
        LiveService.bannerAdUnitId = "";
    }

    /**
     * setup runs the full create, start and resume sequence, so the dialogs and settings that the
     * activity produces on start already exist when this returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the last dialog shown and casts it to the support AlertDialog, so a dialog of another
     * type fails the test with a cast error.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the title through the support layout's alertTitle view, since AlertDialog has no
     * getter for its title.
     */
    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void startStoresDefaultsAndAsksForOverlayThenWriteSettings() {
        // Marks write-settings access as refused for this app, so the activity has a second dialog
        // to show after the overlay one.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = start();

        // The first start clears the first-use flag and stores defaults, for example 1 for the
        // battery setting.
        assertFalse(AppAdapter.IsFirstUse(activity));
        assertEquals(1, prefloader.LoadPref(Config.BateryActivePref, activity));
        AlertDialog overlay = latestDialog();
        assertTrue(overlay.isShowing());
        assertEquals("Permission required", title(overlay));

        overlay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the click queued on the main thread before the next dialog and
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        AlertDialog writeSettings = latestDialog();
        // A second, separate dialog follows, so the order is overlay first and write settings
        // second.
        assertTrue(writeSettings != overlay && writeSettings.isShowing());

        writeSettings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
        // The write-settings screen is aimed at this app through a package: URI made from its
        // package name.
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
    }

    @Test
    public void lockToggleNeedsOverlayPermission() {
        // Even with a valid four-node pattern saved, the toggle does nothing while overlay drawing
        // is not allowed: the setting stays 0 and no service starts.
        PasswordAdapter.SavePassword(app, "1478");
        MainActivity activity = start();

        activity.findViewById(R.id.imageView5).performClick();

        assertEquals(0, prefloader.LoadPref(Config.ActivePref, activity));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void lockToggleSendsAShortPasswordToSetPattern() {
        ShadowSettings.setCanDrawOverlays(true);
        // A two-node pattern counts as missing. The other tests lock with the four-node "1478",
        // which is accepted.
        PasswordAdapter.SavePassword(app, "14");
        MainActivity activity = start();

        activity.findViewById(R.id.imageView5).performClick();

        assertEquals("Please set password first", ShadowToast.getTextOfLatestToast());
        assertEquals(setPatternActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefloader.LoadPref(Config.ActivePref, activity));
    }

    @Test
    public void lockToggleFlipsActivePrefAndTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        PasswordAdapter.SavePassword(app, "1478");
        MainActivity activity = start();

        // The same view toggles the lock: the first tap turns it on and starts the service, and
        // the second tap turns it off and stops it.
        activity.findViewById(R.id.imageView5).performClick();
        assertEquals(1, prefloader.LoadPref(Config.ActivePref, activity));
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.enabled, shadowOf(((ImageView) activity.findViewById(R.id.imageView5))
                .getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.imageView5).performClick();
        assertEquals(0, prefloader.LoadPref(Config.ActivePref, activity));
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void activeLockRestartsTheServiceOnStart() {
        // A stored 1 is enough for start to launch LiveService; this test grants no overlay
        // permission.
        prefloader.SavePref(Config.ActivePref, "1", app);
        start();

        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void linksOpenPrivacyPolicyAndStore() {
        MainActivity activity = start();

        activity.findViewById(R.id.button3).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the URI schemes are checked: the privacy link opens a web page and the more-apps
        // link a market URI.
        assertEquals("https", privacy.getData().getScheme());

        activity.findViewById(R.id.imageView3).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void moreAppsWithoutAStoreTellsTheUser() {
        MainActivity activity = start();
        // Makes startActivity throw for an intent that no installed activity resolves, which sends
        // the market link down the activity's no-store path.
        shadowOf(app).checkActivities(true);

        activity.findViewById(R.id.imageView3).performClick();

        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerOnlyWithAnAdUnitId() {
        ViewGroup adHolder = start().findViewById(R.id.adHolder);
        // With no id stored under dbj and none in LiveService, no banner view is added.
        assertEquals(0, adHolder.getChildCount());

        // Any non-empty value under dbj is enough for the next start to add one AdView to
        // adHolder.
        prefloader.SavePrefString("dbj", "banner-unit", app);
        adHolder = start().findViewById(R.id.adHolder);
        assertEquals(1, adHolder.getChildCount());
        assertTrue(adHolder.getChildAt(0) instanceof AdView);
    }

    @Test
    public void adUnitIdsComeFromLiveServiceWhenSet() {
        MainActivity activity = start();
        // While the LiveService ids are empty, GetString returns the resource string unchanged.
        assertEquals(activity.getString(R.string.inter_ad_unit_id), activity.GetString(R.string.inter_ad_unit_id));

        LiveService.interstitialAdUnitId = "inter-unit";
        LiveService.bannerAdUnitId = "banner-unit";
        assertEquals("inter-unit", activity.GetString(R.string.inter_ad_unit_id));
        // An id in LiveService alone also adds the banner, with nothing stored under dbj.
        assertTrue(((ViewGroup) start().findViewById(R.id.adHolder)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void refusedPermissionWithoutRationaleSendsToSettings() {
        MainActivity activity = start();

        // Calls the result handler directly with a denial. Robolectric reports no rationale to
        // show, so the activity is expected to point the user to settings.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{android.Manifest.permission.SEND_SMS}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }
}
