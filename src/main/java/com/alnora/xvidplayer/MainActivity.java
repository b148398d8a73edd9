package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.ui.ConfigFetchListener;

import b.a.a.n;

import c.f.b.a.i.a.D;
import c.f.b.a.i.g.Pa;
import c.f.b.a.i.g.jb;
import c.f.b.a.l.c_2;
import c.f.b.a.l.g;
import c.f.b.a.l.j;
import c.f.c.i.f;
import c.f.c.i.i;
import c.f.c.i.l;
import c.f.c.i.m;

import collection.utils.h;

public final class MainActivity extends n {
    static {
        // Loaded once when the class initializes, before any call to key can run.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in native-lib. A library without a matching symbol fails with
     * UnsatisfiedLinkError on the first call.
     */
    public final native String key(int index);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isDarkTheme = sharedPref != null ? Boolean.valueOf(sharedPref.getBoolean("dark_theme", false)) : null;
        if (isDarkTheme == null) {
            h.a();
            throw null;
        } else if (isDarkTheme) {
            // Set before setContentView so the layout inflates with the dark theme.
            setTheme(R.style.AppTheme_Dark_NoActionBarTranslucent);
        }
        setContentView(R.layout.activity_main);
        D mobileAds = D.a();
        mobileAds.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", null, null);
        // Apply the remote config settings, then fetch and activate the remote values
        c.f.c.i.a_2 remoteConfig = c.f.c.i.a_2.a();
        f.a_2 settingsBuilder = new f.a_2();
        settingsBuilder.c_4 = 10;
        f settings = new f(settingsBuilder, null);
        Pa.a(remoteConfig.b, new m(remoteConfig, settings));
        jb fetchHandler = remoteConfig.f;
        // Both values are read once, here, and captured by the fetch lambda. Later changes to them
        // do not affect this fetch.
        boolean developerMode = remoteConfig.h.c.getBoolean("is_developer_mode_enabled", false);
        long minimumFetchInterval = fetchHandler.m.c.getLong("minimum_fetch_interval_in_seconds", jb.a);
        c.f.b.a.l.h fetchTask = fetchHandler.k.b().b(fetchHandler.h, task -> fetchHandler.a(developerMode, minimumFetchInterval, task));
        fetchTask.a(remoteConfig.b, (c_2<Object>) task -> {
            remoteConfig.a(task);
        });
        g continuation = l.a;
        ((c.f.b.a.l.E) fetchTask).a(j.a, continuation).a(remoteConfig.b, new i(remoteConfig)).a(new ConfigFetchListener(this, remoteConfig));
    }

    /**
     * Static entry point that forwards to key for code outside this class.
     */
    public static final String getKeyFor(MainActivity mainActivity, int i) {
        return mainActivity.key(i);
    }
}
