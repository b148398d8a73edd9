/*
 * Start screen that applies the saved dark theme, initializes Mobile Ads and fetches Firebase
 * Remote Config. The fetch result goes to ConfigFetchListener together with this activity and the
 * config instance. A native library supplies key strings by index through key, which getKeyFor
 * reaches statically.
 */
package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.ui.ConfigFetchListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import util.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    static {
        // Runs once when the class initializes, so the native key method is bound before any
        // instance can call it.
        System.loadLibrary("native-lib");
    }

    public final native String key(int index);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isDarkTheme = sharedPref != null ? Boolean.valueOf(sharedPref.getBoolean("dark_theme", false)) : null;
        if (isDarkTheme == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (isDarkTheme) {
            // The theme is set before setContentView so the layout inflates with it.
            setTheme(R.style.AppTheme_Dark_NoActionBarTranslucent);
        }
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Apply the remote config settings, then fetch and activate the remote values
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 10-second minimum fetch interval, fetchAndActivate reuses cached values only if
        // the last fetch was under 10 seconds ago.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10).build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigFetchListener(this, remoteConfig));
    }

    public static final String getKeyFor(MainActivity mainActivity, int i) {
        return mainActivity.key(i);
    }
}
