/*
 * Key entry screen: applies the saved theme, takes the AppConfig from the launching intent and
 * hands it, with this activity, to KeyVerifyListener on the save button. showToast shows long
 * toasts, with showToastFor as a static route to it, and findCachedView memoizes view lookups by
 * id.
 */
package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ui.KeyVerifyListener;
import app.ui.ViewIds;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.alnora.xvidplayer.model.AppConfig;

import util.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RegisterActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_register);
        // This is null when the intent has no appConfig extra, and it is passed on as is.
        AppConfig appConfig = (AppConfig) getIntent().getParcelableExtra("appConfig");
        ((MaterialButton)findCachedView(ViewIds.btn_save)).setOnClickListener(new KeyVerifyListener(this, appConfig));
    }

    public static final void showToastFor(RegisterActivity registerActivity, String str) {
        registerActivity.showToast(str);
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public HashMap viewCache;

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cache miss, including a stored null, falls back to findViewById.
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
