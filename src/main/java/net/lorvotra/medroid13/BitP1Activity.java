/*
 * Runs one screen of a timed chain. onCreate loads a banner and an interstitial, then posts a
 * delayed task on a Handler. Ten seconds later that task finishes this screen and, unless Back was
 * pressed first, starts BitP2Activity and shows the interstitial if it has loaded. backbtnPress is
 * the only state shared between onBackPressed and the task.
 */
package net.lorvotra.medroid13;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a banner ad and preloads an interstitial, then after SECOND_DURATION moves on to
 * BitP2Activity by itself.
 */
public class BitP1Activity extends Activity {
    private Handler myHandler;
    /**
     * Starts false and is set only by onBackPressed; the delayed task reads it to decide whether
     * the chain goes on.
     */
    private boolean backbtnPress;
    private static final int SECOND_DURATION = 10000; // in milliseconds
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa);

        final AdView bannerAd = this.findViewById(R.id.adView);
        final AdRequest adReq = new AdRequest.Builder().build();
        bannerAd.loadAd(adReq);

        interstitial = new InterstitialAd(this);
        // The unit id has to be set before loadAd, which throws IllegalStateException while the id
        // is null.
        interstitial.setAdUnitId(getResources().getString(R.string.Interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        myHandler = new Handler();
        // The runnable is never removed, so it still fires after Back; at that point only finish
        // runs.
        myHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                finish();
                if(!backbtnPress) {
                    Intent myIntent = new Intent(BitP1Activity.this, BitP2Activity.class);
                    BitP1Activity.this.startActivity(myIntent);
                    // Comes after startActivity, so the ad appears as BitP2Activity opens; show()
                    // clears the loaded state, so nothing repeats.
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
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
