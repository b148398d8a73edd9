/*
 * Ad step before playback: applies the saved theme, starts loading an interstitial ad and gives
 * the ad and this activity to InterstitialAdListener. startWatchActivity, also reachable through
 * the static openWatchActivity, forwards the launching intent's title, banner, cover and source
 * extras to WatchActivity.
 */
package com.alnora.xvidplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import app.ui.InterstitialAdListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import util.jvm.internal.Intrinsics;

public final class RouterActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isDarkTheme = sharedPref != null ? Boolean.valueOf(sharedPref.getBoolean("dark_theme", false)) : null;
        if (isDarkTheme == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (isDarkTheme) {
            setTheme(R.style.AppTheme_Dark_NoActionBarTranslucent);
        }
        setContentView(R.layout.activity_router);
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new InterstitialAdListener(this, interstitialAd));
    }

    public static final void openWatchActivity(RouterActivity routerActivity) {
        routerActivity.startWatchActivity();
    }

    public final void startWatchActivity() {
        Intent intent = new Intent(this, WatchActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("banner", getIntent().getStringExtra("banner"));
        intent.putExtra("cover", getIntent().getStringExtra("cover"));
        // source is forwarded as a Parcelable, unlike the three string extras; a missing extra is
        // passed on as null.
        intent.putExtra("source", (Parcelable) getIntent().getParcelableExtra("source"));
        startActivity(intent);
        // finish removes this screen from the back stack, so Back from WatchActivity skips the ad
        // screen.
        finish();
    }
}
