/*
 * Home screen that switches the lock service on and off, opens the pattern, wallpaper and photo
 * screens, and runs the permission prompts and ads. onCreate checks the overlay permission and
 * initialises Uscreen. It then reads Config.ActivePref to start LiveService and pick the enable
 * icon; the enable button flips that preference and the service together. The overlay and
 * write-settings checks run as a chain of dialogs leading to system settings pages. A static main
 * reference exposes the live instance and is cleared in onDestroy, and the interstitial reloads
 * after each close.
 */
package com.lanronex.younes.pattern;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and set to null in onDestroy, so other code sees null once this activity is
     * gone.
     */
    public static MainActivity main;

    public static int OVERLAY_PERMISSION_REQ_CODE = 1;
    /**
     * Becomes true only near the end of onCreate, after the views and ads are set up.
     */
    public boolean IsMain = false;

    ImageView setBg, setPatter, moreApps, changePhoto;
    /**
     * Set true only when the startup overlay check passes.
     */
    boolean drawOverAppsPermissionGranted = false;
    ImageView EnableBtn;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView in this package's AppCompatActivity, which
        // adds a banner if main_2 has an adHolder.
        setContentView(R.layout.main_2);


        ImageView btn =(ImageView) findViewById(R.id.button3);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy"));
                MainActivity.this.startActivity(browserIntent);
            }
        });

        // checkPermissionOverlay may show a dialog; any exception is logged so startup goes on.
        try{
            if (checkPermissionOverlay())
            {
                drawOverAppsPermissionGranted = true;
            }

        }catch (Exception e){
            Log.e("Exception", "while checking permession overlay" + e.getMessage());

        }

        // Must run before the button widths below, which read Uscreen.width.
        Uscreen.Init(this);

        main = this;
        setBg = (ImageView) findViewById(R.id.imageView);
        setPatter = (ImageView) findViewById(R.id.imageView2);
        moreApps = (ImageView) findViewById(R.id.imageView3);
        changePhoto = (ImageView) findViewById(R.id.imageView11);

        EnableBtn = (ImageView) findViewById(R.id.imageView5);

        // A stored 1 means the lock was switched on earlier, so the service is restarted and the
        // icon matches.
        if (prefloader.LoadPref(Config.ActivePref, this) == 1) {

            LiveService.StartServiceIfNotNull(this);
            EnableBtn.setImageResource(R.drawable.enabled);
        } else {
            EnableBtn.setImageResource(R.drawable.disabled);
        }


        // A stored 1 under disableSystemLock starts the service even when ActivePref is not 1.
        if (prefloader.LoadPref(Config.disableSystemLock, this) == 1) {

            LiveService.StartServiceIfNotNull(this);
        }

        EnableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // permession
                if (!checkPermissionOverlay())
                    return;



                // Passwords shorter than three characters count as unset, so the user is sent to
                // set a pattern and the on/off state stays unchanged.
                if (PasswordAdapter.LoadPassword(MainActivity.this).length() < 3) {
                    Toast.makeText(MainActivity.this, "Please set password first", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(MainActivity.this, setPatternActivity.class));
                } else {
                    // The service, icon and ActivePref change together, so onCreate and onResume
                    // restore the same state later.
                    if (prefloader.LoadPref(Config.ActivePref, MainActivity.this) == 1) {
                        LiveService.StopService(MainActivity.this);
                        EnableBtn.setImageResource(R.drawable.disabled);
                        prefloader.SavePref(Config.ActivePref, "0", MainActivity.this);

                    } else {
                        LiveService.StartServiceIfNotNull(MainActivity.this);
                        EnableBtn.setImageResource(R.drawable.enabled);
                        prefloader.SavePref(Config.ActivePref, "1", MainActivity.this);

                    }


                }

            }
        });

        // Each button gets 30% of the screen width; a 1080-pixel screen gives 324 pixels.
        int w = (int) (Uscreen.width * 0.3);

        setBg.getLayoutParams().width = w;
        setPatter.getLayoutParams().width = w;
        moreApps.getLayoutParams().width = w;
        EnableBtn.getLayoutParams().width = w;
        changePhoto.getLayoutParams().width = w;


        setPatter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // start the pattern activity
                startActivity(new Intent(MainActivity.this, setPatternActivity.class));


            }
        });


        setBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, wallpaper_chooser_activity.class));
            }
        });


        changePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, photoChanger.class));
            }
        });


        // InterstialAd
        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes through GetString, so a non-empty LiveService.interstitialAdUnitId
        // replaces the resource value.
        mInterstitialAd.setAdUnitId(GetString(R.string.inter_ad_unit_id));
        // A shown interstitial can't be shown again, so a new one is loaded once it closes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // The first interstitial is requested right away so it may be ready by the time more-apps
        // is tapped.
        requestNewInterstitial();


        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The store opens first; the interstitial is shown only if it has finished
                // loading, otherwise the tap just navigates.
                M_Intent2developerpage();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }


            }
        });


        // Layouts without an adView skip this second banner.
        AdView mAdView = (AdView) findViewById(R.id.adView);

        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

        }


        IsMain = true;


        if (prefloader.LoadPref(Config.ActivePref, this) == 1) {
            LiveService.StartServiceIfNotNull(this);
        }

        // On the first launch, stores the first-use flag and the default feature settings once.
        if (AppAdapter.IsFirstUse(this)) {


            AppAdapter.SetFirstUseTrue(this);


        }


    }


    /**
     * Each call issues a fresh request; the ad listener calls it again after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Collects whichever of READ_CALL_LOG and SEND_SMS are not yet granted, requests them in one
     * system dialog and returns false; it returns true only when both are already granted. The
     * user's answer arrives in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        int permissionSendMessage = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.SEND_SMS);
        int readCallLogPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CALL_LOG);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readCallLogPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_CALL_LOG);
        }
        if (permissionSendMessage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.SEND_SMS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("onRequestPermissi", "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Both entries start as granted, so a permission absent from the results counts as
                // granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(android.Manifest.permission.SEND_SMS, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays from the system; each
                    // result overwrites the default for its name.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(android.Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("onRequestPermissi", "sms & location services permission granted");
                        // process the normal flow
                    } else {
                        Log.d("onRequestPermissi", "Some permissions are not granted ask again ");
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.SEND_SMS) && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument,
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Re-syncs on return from settings or another screen; only the enabled state is applied,
        // and a stored 0 leaves the icon as it was.
        if (prefloader.LoadPref(Config.ActivePref, this) == 1) {
            EnableBtn.setImageResource(R.drawable.enabled);
            LiveService.StartServiceIfNotNull(this);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        main = null;
    }

    /**
     * Starts the given activity class from this screen; other classes can reach it through the
     * static main.
     */
    public void StartAc(Class c) {

        Log.e("Start activity", c.toString());

        startActivity(new Intent(this, c));
    }


    //////////permession
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermissionOverlay() {


        // Returns false only on Android 6.0 or later when the overlay permission is missing, after
        // showing a dialog; every other path, including an exception, runs the write-settings
        // check and returns true.
        try {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(this)) {

                    // The dismiss listener runs however the dialog closes, so the write-settings
                    // check always follows the overlay prompt.
                    new AlertDialog.Builder(this)

                            .setTitle("Permission required")
                            .setMessage("The app need draw on top Permission, Please check it first !")

                            .setPositiveButton("Ok,do it!", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    AskPermission();

                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    checkSystemWritePermission();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // the dismiss listener runs the write-settings check
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                    // False makes the enable button's click return without toggling.
                    return false;

                } else {
                    checkSystemWritePermission();
                    return true;
                }
            } else {//android version below 23

                checkSystemWritePermission();
                return true;


            }
        } catch (Exception e) {
            checkSystemWritePermission();
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void AskPermission() {
        // open the draw-over-apps settings screen for this app
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 0);
    }

    /**
     * Opens a store search for the developer's apps; with no app able to handle the market link, a
     * toast is shown instead of a crash.
     */
    private void M_Intent2developerpage() {
        // open the developer's apps in the store
        Uri uri = Uri.parse("market://search?q=exampledev&c=apps");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app store found", Toast.LENGTH_LONG).show();
        }
    }

    private void checkSystemWritePermission() {

        // Write-settings is a runtime grant only from Android 6.0, so older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean retVal = Settings.System.canWrite(this);
            Log.d("chhecksystemWrite", "Can Write Settings: " + retVal);
            if (retVal == false) {


                AskForSystemWritePermission();
            }
        }
    }

    /**
     * Offers to open the system write-settings page; Cancel just closes the dialog.
     */
    void AskForSystemWritePermission() {

        new AlertDialog.Builder(this)

                .setTitle("Permission required")
                .setMessage("The app need write setting permission, Please check it first !")

                .setPositiveButton("Ok,do it!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openAndroidPermissionsMenu();

                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();

    }

    /**
     * Shows a toast telling the user what to enable, then opens the write-settings page for this
     * package.
     */
    private void openAndroidPermissionsMenu() {


        Toast.makeText(this, "Enable Permission.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);


    }

}
