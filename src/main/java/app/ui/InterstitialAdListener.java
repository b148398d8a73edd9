/*
 * Shows an interstitial ad for a RouterActivity as soon as it reports loaded. After the user
 * closes it, OpenWatchTask runs 450 ms later on a Handler. If loading fails, a toast appears and
 * nothing else is scheduled, so OpenWatchTask never runs on that path.
 */
package app.ui;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.alnora.xvidplayer.RouterActivity;

public final class InterstitialAdListener extends AdListener {
    public final RouterActivity activity;
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(RouterActivity routerActivity, InterstitialAd interstitialAd) {
        this.activity = routerActivity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        // isLoaded() is checked again so that show() is only called on an ad that is ready.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public void onAdClosed() {
        // Handler() with no arguments binds to the current thread's Looper, so this callback has
        // to arrive on a thread that has one, such as the main thread.
        new Handler().postDelayed(new OpenWatchTask(this), 450L);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(this.activity, "Error de conexion", Toast.LENGTH_LONG).show();
    }
}
