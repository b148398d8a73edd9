/*
 * Drives the dashboard and its register screen with Catalogue's config, whose key is abc and whose
 * masks are movies and series. The register screen records an accepted key in the key preferences
 * file, and the dashboard reads that state back when it resumes; the theme item flips the
 * dark_theme flag in prefs and restarts the screen. Each test relies on Robolectric starting with
 * empty preferences.
 */
package com.alnora.xvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.xvidplayer.model.AppConfig;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<DashBoardActivity> dashboard() {
        AppConfig config = Catalogue.config("http://127.0.0.1:1/");
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(DashBoardActivity.class,
                new Intent(app, DashBoardActivity.class).putExtra("appConfig", config)).setup();
    }

    @Test
    public void registeredKeyTurnsCoverPageIntoMaskGrid() {
        ActivityController<DashBoardActivity> controller = dashboard();
        DashBoardActivity dashboard = controller.get();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // Before any key is stored the cover page shows and the mask grid is hidden.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.cover_page).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        dashboard.findViewById(R.id.fab).performClick();
        Intent register = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        RegisterActivity registerActivity = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        ((TextInputLayout) registerActivity.findViewById(R.id.repository)).getEditText().setText(" Ab C ");
        registerActivity.findViewById(R.id.btn_save).performClick();
        assertTrue(registerActivity.isFinishing());
        // An accepted key is stored under its own name with the value #.
        assertEquals("#", app.getSharedPreferences("key", 0).getString(Catalogue.KEY, null));

        // The dashboard picks up the stored key only after a pause and resume; the same grid view
        // then turns visible.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.cover_page).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        View mask = grid.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is the second mask, series.
        assertEquals("series", ((TextView) mask.findViewById(R.id.name)).getText().toString());

        mask.performClick();
        Intent home = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("series", home.getStringExtra("name"));
        // Port and key are passed on unchanged from the config.
        assertEquals("http://127.0.0.1:1/", home.getStringExtra("port"));
        assertEquals(Catalogue.KEY, home.getStringExtra("key"));
    }

    @Test
    public void wrongKeyIsToastedAndNotStored() {
        Intent intent = new Intent(app, RegisterActivity.class)
                .putExtra("appConfig", Catalogue.config("http://127.0.0.1:1/"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((TextInputLayout) register.findViewById(R.id.repository)).getEditText().setText("abd");
        register.findViewById(R.id.btn_save).performClick();
        // A key one letter off is refused with a toast; the screen stays open and the key file
        // stays empty.
        assertEquals("Repositorio no valido :(", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertTrue(app.getSharedPreferences("key", 0).getAll().isEmpty());
    }

    @Test
    public void themeItemFlipsDarkThemeAndRestarts() {
        DashBoardActivity dashboard = dashboard().get();
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction runs the navigation item's handler as a tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_theme, 0);
        assertTrue(app.getSharedPreferences("prefs", 0).getBoolean("dark_theme", false));
        // The screen finishes and starts a new DashBoardActivity in its place.
        assertTrue(dashboard.isFinishing());
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), restart.getComponent().getClassName());

        DashBoardActivity dark = Robolectric.buildActivity(DashBoardActivity.class, restart).setup().get();
        ((NavigationView) dark.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_theme, 0);
        // A second toggle from the restarted screen writes false; the default of true shows the
        // false was stored, not missing.
        assertFalse(app.getSharedPreferences("prefs", 0).getBoolean("dark_theme", true));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DashBoardActivity dashboard = dashboard().get();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        dashboard.onBackPressed();
        // Advancing the clock by one second lets the close animation run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the close animation
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back only closed the drawer; the second one finishes the screen.
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
