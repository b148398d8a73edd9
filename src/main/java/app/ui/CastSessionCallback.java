package app.ui;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.alnora.xvidplayer.RouterActivity;

public final class CastSessionCallback extends AdListener {
    public final RouterActivity activity;
    public final InterstitialAd session;

    public CastSessionCallback(RouterActivity routerActivity, InterstitialAd iVar) {
        this.activity = routerActivity;
        this.session = iVar;
    }

    @Override
    public void onAdLoaded() {
        if (this.session.isLoaded()) {
            this.session.show();
        }
    }

    @Override
    public void onAdClosed() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The watch screen opens 450 ms later.
        new Handler().postDelayed(new DelayedRetryTask(this), 450L);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, "Error de conexion", 1).show();
    }
}
