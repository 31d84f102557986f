/*
 * Shows a screen with a banner ad and loads an interstitial, then after ten seconds finishes
 * itself. If back was not pressed, it returns to MainActivity, which starts another rating prompt,
 * and shows the interstitial if it is ready. The back-press flag is shared between onBackPressed
 * and the delayed runnable.
 */
package net.lorvotra.medroid13;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BitP9Activity extends Activity {
    private Handler myHandler;
    /**
     * Set true by onBackPressed; the delayed runnable then skips reopening MainActivity.
     */
    private boolean backbtnPress;
    private static final int SECOND_DURATION = 10000; // in milliseconds
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yy);

        final AdView bannerAd = this.findViewById(R.id.adView);
        final AdRequest adReq = new AdRequest.Builder().build();
        bannerAd.loadAd(adReq);

        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.Interstitial_ad_unit_id));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        myHandler = new Handler();
        // Still fires after a back press because it is never removed, which is why the flag check
        // is needed.
        myHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // The screen always closes at the ten-second mark, whichever branch follows.
                finish();
                if(!backbtnPress) {
                    // A new MainActivity instance is started, so its onCreate shows the rating
                    // dialog again.
                    Intent myIntent = new Intent(BitP9Activity.this, MainActivity.class);
                    BitP9Activity.this.startActivity(myIntent);

                    displayInterstitial();
                }
            }
        }, SECOND_DURATION);
    }
    public void onBackPressed()
    {
        backbtnPress = true;

        super.onBackPressed();
    }
    public void displayInterstitial() {
        // An interstitial that has not loaded, or failed to load, is skipped rather than shown.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    public void ddisplayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
