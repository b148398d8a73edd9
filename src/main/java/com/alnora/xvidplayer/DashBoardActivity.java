/*
 * Shows the main dashboard: a toolbar with a Cast button, a navigation drawer, and either a grid
 * of masks or a cover page. onCreate applies the saved theme, wires the toolbar, fab and drawer,
 * and stores the AppConfig from the launching intent. onResume then reads the private "key"
 * preferences and shows the grid only when the first stored key equals the config's key.
 * MaskAdapter reads the masks through getAppConfig, so appConfig must be set in onCreate before
 * the grid binds. View lookups go through findCachedView, which memoizes them by id.
 */
package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FabClickListener;
import app.ui.ItemClickListener;
import app.ui.ViewIds;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.alnora.xvidplayer.model.AppConfig;

import util.Pair;
import util.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity is also its own drawer listener; onCreate registers it with the navigation view.
 */
public final class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * MaskAdapter calls this for every bind and row count; it returns null until onCreate has read
     * the intent extra.
     */
    public final AppConfig getAppConfig() {
        return this.appConfig;
    }

    /**
     * Set from the "appConfig" parcelable extra in onCreate and null if the intent carries none;
     * getItemCount throws when this or its mask list is null.
     */
    public AppConfig appConfig;

    /**
     * Binds each mask string of appConfig to one grid cell built from item_repository; the row
     * count is the size of the mask list.
     */
    public final class MaskAdapter extends RecyclerView.Adapter {

        public final DashBoardActivity activity = DashBoardActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.throwParameterIsNullException("parent");
                throw null;
            }
            // attachToRoot is false because the RecyclerView attaches the row itself, while
            // passing parent lets the row's layout params resolve against the grid.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repository, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026epository, parent, false)");
            return new MaskViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MaskViewHolder holder = (MaskViewHolder) viewHolder;
            if (holder == null) {
                Intrinsics.throwParameterIsNullException("holder");
                throw null;
            }
            TextView textView = holder.nameView;
            AppConfig appConfig = getAppConfig();
            // Stays null when there is no config or mask list, which leaves the row text empty;
            // otherwise position indexes the masks directly, so it must be below the list size.
            String mask = null;
            if (appConfig != null) {
                List<String> masks = appConfig.getMasks();
                if (masks != null) {
                    mask = masks.get(position);
                }
            }
            textView.setText(mask);
            View itemView = holder.itemView;
            // Each bind installs a new listener carrying this adapter, the holder and the bound
            // position, so a recycled row reports the position it was last bound to.
            itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }

        /** Returns the number of masks in the config.
         @return the row count of the grid.
         */
        @Override
        public int getItemCount() {
            List<String> masks;
            AppConfig appConfig = DashBoardActivity.this.getAppConfig();
            if (appConfig != null) {
                masks = appConfig.getMasks();
            } else {
                masks = null;
            }
            // A missing config or mask list is treated as an error rather than zero rows, so the
            // adapter may only be attached once appConfig holds masks.
            if (masks == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return masks.size();
        }

        /** Holds the name view of one row, looked up once from the item layout.
         * */
        public final class MaskViewHolder extends RecyclerView.ViewHolder{
            public final TextView nameView;

            public MaskViewHolder(View view) {
                super(view);
                if (view == null) {
                    Intrinsics.throwParameterIsNullException("itemView");
                    throw null;
                }
                View findViewById = view.findViewById(R.id.name);
                // The item layout must contain a view with id name, or construction throws.
                if (!(findViewById == null)) {
                    this.nameView = (TextView) findViewById;
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark_theme flag is read before setContentView because a theme set after inflation
        // does not restyle views already created; a missing flag keeps the light default.
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isDarkTheme = sharedPref != null ? Boolean.valueOf(sharedPref.getBoolean("dark_theme", false)) : null;
        if (isDarkTheme == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (isDarkTheme) {
            setTheme(R.style.AppTheme_Dark_NoActionBarTransparent);
        }
        setContentView(R.layout.activity_dash_board);
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        // onResume and the adapter both depend on this config.
        this.appConfig = (AppConfig) getIntent().getParcelableExtra("appConfig");
        FloatingActionButton fabBtn = (FloatingActionButton) findCachedView(ViewIds.fab);
        fabBtn.setOnClickListener(new FabClickListener(this));
        // The toggle ties the toolbar's home button to the drawer; it is added as a drawer
        // listener so its icon follows drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedView(ViewIds.drawer_layout), (Toolbar) findCachedView(ViewIds.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout)findCachedView(ViewIds.drawer_layout)).addDrawerListener(toggle);
        // Sync the drawer indicator with the drawer's current open state
        toggle.syncState();
        ((NavigationView)findCachedView(ViewIds.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer and leaves the activity only when the drawer is
        // closed.
        if (((DrawerLayout) findCachedView(ViewIds.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.dash_board, menu);
            // Turns the chromecast item of the dash_board menu into a Cast route button.
            CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.chromecast);
            return true;
        }
        Intrinsics.throwParameterIsNullException("menu");
        throw null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Boolean isDarkTheme;
        if (item == null) {
            Intrinsics.throwParameterIsNullException("item");
            throw null;
        } else if (item.getItemId() == R.id.nav_theme) {
            SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
            if (sharedPref != null) {
                isDarkTheme = Boolean.valueOf(sharedPref.getBoolean("dark_theme", false));
            } else {
                isDarkTheme = null;
            }
            if (isDarkTheme == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (isDarkTheme.booleanValue()) {
                SharedPreferences.Editor editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dark_theme", false);
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so the restarted activity reads the new value.
                editor.apply();
                finish();
                // Restarting with getIntent delivers the appConfig extra again.
                startActivity(getIntent());
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dark_theme", true);
                editor.apply();
                finish();
                startActivity(getIntent());
            }
        }
        ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled.
        return true;
    }

    @Override
    public void onResume() {
        List list;
        super.onResume();
        // The private preferences file that holds the registered keys.
        SharedPreferences sharedPref = getSharedPreferences("key", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
        // Every stored preference as a key-value map.
        Map<String, ?> all = sharedPref.getAll();
        Intrinsics.checkExpressionValueIsNotNull(all, "sharedPref.all");
        // Copies every entry of the key preferences into key-value pairs: an empty map gives an
        // empty list, one entry a singleton list, and more entries an ArrayList sized to the map.
        if (all.size() != 0) {
            Iterator<? extends Map.Entry<String, ?>> it = all.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<String, ?> firstEntry = it.next();
                if (!it.hasNext()) {
                    list = Collections.singletonList(new Pair(firstEntry.getKey(), firstEntry.getValue()));
                } else {
                    ArrayList pairs = new ArrayList(all.size());
                    pairs.add(new Pair(firstEntry.getKey(), firstEntry.getValue()));
                    do {
                        Map.Entry<String, ?> entry = it.next();
                        pairs.add(new Pair(entry.getKey(), entry.getValue()));
                    } while (it.hasNext());
                    list = pairs;
                }
            } else {
                list = Collections.emptyList();
            }
        } else {
            list = Collections.emptyList();
        }
        // The grid appears only when the key of the first pair equals the config key; for example
        // a stored key abc and a config key abc show the grid, while a null config gives a null
        // key and leaves the views as they are.
        if (!list.isEmpty()) {
            // Show the masks only when the first stored key matches the config's key
            AppConfig config = this.appConfig;
            String key = config != null ? config.getKey() : null;
            String firstKey = (String) ((Pair) list.get(0)).first;
            if (Intrinsics.areEqual(firstKey, key)) {
                RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.cover_page);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "cover_page");
                linearLayout.setVisibility(View.GONE);
                RecyclerView gridRecyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkExpressionValueIsNotNull(gridRecyclerView, "recycler_view");
                // The column count comes from the col integer resource, so it can differ per
                // screen configuration.
                gridRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.col)));
                RecyclerView adapterRecyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkExpressionValueIsNotNull(adapterRecyclerView, "recycler_view");
                // A fresh adapter is attached on each resume that passes the check, so it reads
                // the current appConfig.
                adapterRecyclerView.setAdapter(new MaskAdapter());
            }
        } else {
            // No stored key: hide the grid and show the cover page.
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
            recyclerView.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.cover_page);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "cover_page");
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Id-to-view memo for findCachedView, created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Calls findViewById only on a cache miss; a null result is stored too, but get returns null
     * for it, so that id is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
