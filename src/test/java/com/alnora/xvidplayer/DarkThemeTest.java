/*
 * Stores the dark theme flag once, then builds each screen with just enough extras to get through
 * setup and checks that its resolved theme is not a light one. isLightTheme is a boolean
 * attribute, so data 0 means false; the first assertion makes sure the theme defines it at all.
 */
package com.alnora.xvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.TypedValue;

import com.alnora.xvidplayer.model.Sections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DarkThemeTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void assertDark(Class<? extends Activity> screen, Intent extras) {
        // Copies the extras into a new intent and points it at the screen under test.
        Intent intent = new Intent(extras).setClass(app, screen);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TypedValue isLight = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(R.attr.isLightTheme, isLight, true));
        // The screen's name is the failure message, so a failure tells which screen kept the light
        // theme.
        assertEquals(screen.getSimpleName(), 0, isLight.data);
    }

    @Test
    public void everyScreenTakesTheDarkThemeFromPrefs() {
        // commit writes synchronously, so the flag is stored before any screen below is created.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("dark_theme", true).commit();
        Sections sections = new Sections();
        sections.setItems(Collections.singletonList(Catalogue.item(1)));
        // RouterActivity and CastActivity share this title and source intent.
        Intent source = new Intent().putExtra("title", "Élève").putExtra("source", Catalogue.source("https://other.net/e/1"));

        assertDark(DashBoardActivity.class, new Intent().putExtra("appConfig", Catalogue.config("http://127.0.0.1:1/")));
        assertDark(RegisterActivity.class, new Intent().putExtra("appConfig", Catalogue.config("http://127.0.0.1:1/")));
        assertDark(HomeActivity.class, new Intent().putExtra("name", "movies").putExtra("port", "http://127.0.0.1:1/"));
        assertDark(SectionActivity.class, new Intent().putExtra("sections", sections).putExtra("name", "Accion"));
        assertDark(LatestActivity.class, new Intent().putExtra("latest", new Parcelable[]{Catalogue.item(1)}));
        assertDark(BrowseActivity.class, new Intent().putExtra("item", Catalogue.item(1)));
        assertDark(RouterActivity.class, source);
        assertDark(CastActivity.class, source);
    }
}
