package com.alnora.xvidplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import app.ui.CastSessionCallback;

import b.a.a.n;

import c.f.b.a.a.d_2;
import c.f.b.a.a.i;
import c.f.b.a.i.a.y;

import collection.utils.h;

public final class RouterActivity extends n {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isDarkTheme = sharedPref != null ? Boolean.valueOf(sharedPref.getBoolean("dark_theme", false)) : null;
        if (isDarkTheme == null) {
            h.a();
            throw null;
        } else if (isDarkTheme) {
            setTheme(R.style.AppTheme_Dark_NoActionBarTranslucent);
        }
        setContentView(R.layout.activity_router);
        // The ad is created and a load is requested before the callback is attached, all within
        // onCreate.
        i interstitialAd = new i(this);
        interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        d_2.a_2 requestBuilder = new d_2.a_2();
        y request = new y(requestBuilder.a);
        interstitialAd.a.a(request);
        interstitialAd.a(new CastSessionCallback(this, interstitialAd));
    }

    /**
     * Static entry point that forwards to startWatchActivity.
     */
    public static final void openWatchActivity(RouterActivity routerActivity) {
        routerActivity.startWatchActivity();
    }

    /**
     * Copies the title, banner, cover and source extras unchanged. An absent extra is passed on as
     * null. finish keeps this activity off the back stack.
     */
    public final void startWatchActivity() {
        Intent intent = new Intent(this, WatchActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("banner", getIntent().getStringExtra("banner"));
        intent.putExtra("cover", getIntent().getStringExtra("cover"));
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("source", (Parcelable) getIntent().getParcelableExtra("source"));
        startActivity(intent);
        finish();
    }
}
