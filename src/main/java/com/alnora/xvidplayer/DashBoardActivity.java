package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FabClickListener;
import app.ui.ItemClickListener;
import app.ui.ViewIds;

import b.a.a.c_2;
import b.a.a.n;

import c.f.b.a.i.g.Pa;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.alnora.xvidplayer.model.AppConfig;

import collection.utils.h;
import util.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lists the configured masks in a grid and handles navigation drawer items. The theme flag lives
 * under "dark_theme" in the private "prefs" file, and every activity here reads it.
 */
public final class DashBoardActivity extends n implements NavigationView.a_2 {

    public final AppConfig getAppConfig() {
        return this.appConfig;
    }

    public AppConfig appConfig;

    /**
     * One row per entry of the masks list. The list is read from getAppConfig() at each call
     * rather than copied, so the count and the bindings see the same list.
     */
    public final class MaskAdapter extends RecyclerView.a_2 {
        @Override
        public RecyclerView.x b(ViewGroup parent, int viewType) {
            if (parent == null) {
                h.a("parent");
                throw null;
            }
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repository, parent, false);
            h.a(inflate, "LayoutInflater.from(pare\u2026epository, parent, false)");
            return new MaskViewHolder(inflate);
        }

        @Override
        public void b(RecyclerView.x viewHolder, int position) {
            MaskViewHolder holder = (MaskViewHolder) viewHolder;
            if (holder == null) {
                h.a("holder");
                throw null;
            }
            TextView textView = holder.nameView;
            AppConfig appConfig = getAppConfig();
            String mask = null;
            if (appConfig != null) {
                List<String> masks = appConfig.getMasks();
                if (masks != null) {
                    // The position must be below the list size. That holds while the list is
                    // unchanged, since the count is taken from the same list.
                    mask = masks.get(position);
                }
            }
            // A missing config or list leaves mask null, which clears the row's text instead of
            // failing.
            textView.setText(mask);
            View itemView = holder.b_4;
            // A new listener replaces the old one on every bind, so it carries the position of the
            // current binding.
            itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }

        /** 返回适配器中的项目总数。
         @return 项目总数在适配器。
         */
        @Override
        public int a() {
            // Unlike binding, a null config or list is not tolerated here: it ends in a thrown
            // NullPointerException. Attach this adapter only when masks is non-null.
            List<String> masks;
            AppConfig appConfig = DashBoardActivity.this.getAppConfig();
            if (appConfig != null) {
                masks = appConfig.getMasks();
            } else {
                masks = null;
            }
            if (masks == null) {
                h.a();
                throw null;
            }
            return masks.size();
        }

        /**  保留对需要实例化一次视图子视图的引用。使用项目视图布局。
         * */
        public final class MaskViewHolder extends RecyclerView.x{
            public final TextView nameView;

            /**
             * The name view is looked up once per holder. A layout without R.id.name throws
             * instead of leaving the field null.
             */
            public MaskViewHolder(View view) {
                super(view);
                if (view == null) {
                    h.a("itemView");
                    throw null;
                }
                View findViewById = view.findViewById(R.id.name);
                if (!(findViewById == null)) {
                    this.nameView = (TextView) findViewById;
                    return;
                }
                h.a();
                throw null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView, or the views are inflated with the default
        // theme.
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isDarkTheme = sharedPref != null ? Boolean.valueOf(sharedPref.getBoolean("dark_theme", false)) : null;
        if (isDarkTheme == null) {
            h.a();
            throw null;
        } else if (isDarkTheme) {
            setTheme(R.style.AppTheme_Dark_NoActionBarTransparent);
        }
        setContentView(R.layout.activity_dash_board);
        a((Toolbar) findCachedView(ViewIds.toolbar));
        // This is null when the starting intent lacks "appConfig"; later code checks for that
        // before use.
        this.appConfig = (AppConfig) getIntent().getParcelableExtra("appConfig");
        FloatingActionButton fabBtn = (FloatingActionButton) findCachedView(ViewIds.fab);
        fabBtn.setOnClickListener(new FabClickListener(this));
        c_2 toggle = new c_2(this, (DrawerLayout) findCachedView(ViewIds.drawer_layout), (Toolbar) findCachedView(ViewIds.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout)findCachedView(ViewIds.drawer_layout)).a(toggle);
        // Sync the drawer indicator with the drawer's current open state
        toggle.a(toggle.b.f(8388611) ? 1.0f : 0.0f);
        // The flag is set right after logging, so the warning is not repeated while it stays set.
        if (toggle.e) {
            b.a.c.a.f drawerIcon = toggle.c;
            int descriptionRes = toggle.b.f(8388611) ? toggle.g : toggle.f;
            if (!toggle.i && !toggle.a.a()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(drawerIcon, descriptionRes);
        }
        ((NavigationView)findCachedView(ViewIds.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (((DrawerLayout) findCachedView(ViewIds.drawer_layout)).f(8388611)) {
            ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).a(8388611);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.dash_board, menu);
            c.f.b.a.d.a.a_2.a(this, menu, R.id.chromecast);
            return true;
        }
        h.a("menu");
        throw null;
    }

    /**
     * Only the theme item changes state. Every item closes the drawer and is reported as handled.
     */
    @Override
    public boolean a(MenuItem item) {
        Boolean isDarkTheme;
        if (item == null) {
            h.a("item");
            throw null;
        } else if (item.getItemId() == R.id.nav_theme) {
            SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
            if (sharedPref != null) {
                isDarkTheme = Boolean.valueOf(sharedPref.getBoolean("dark_theme", false));
            } else {
                isDarkTheme = null;
            }
            if (isDarkTheme == null) {
                h.a();
                throw null;
            } else if (isDarkTheme.booleanValue()) {
                SharedPreferences.Editor editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dark_theme", false);
                editor.apply();
                finish();
                startActivity(getIntent());
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dark_theme", true);
                editor.apply();
                finish();
                startActivity(getIntent());
            }
        }
        ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).a(8388611);
        return true;
    }

    /**
     * Grid or cover page is chosen from the entries stored in the "key" preferences file.
     */
    @Override
    public void onResume() {
        List list;
        super.onResume();
        //上下文对象的共享首选项文件。 私有。
        SharedPreferences sharedPref = getSharedPreferences("key", 0);
        h.a(sharedPref, "sharedPref");
        // 返回所有偏好的 map，key-value 对。
        Map<String, ?> all = sharedPref.getAll();
        h.a(all, "sharedPref.all");
        // An empty map gives the empty list. Otherwise every entry is copied into a key/value pair
        // in the map's iteration order.
        if (all.size() != 0) {
            Iterator<? extends Map.Entry<String, ?>> it = all.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<String, ?> firstEntry = it.next();
                if (!it.hasNext()) {
                    list = Pa.c(new d_2(firstEntry.getKey(), firstEntry.getValue()));
                } else {
                    ArrayList pairs = new ArrayList(all.size());
                    pairs.add(new d_2(firstEntry.getKey(), firstEntry.getValue()));
                    do {
                        Map.Entry<String, ?> entry = it.next();
                        pairs.add(new d_2(entry.getKey(), entry.getValue()));
                    } while (it.hasNext());
                    list = pairs;
                }
            } else {
                list = d.a.d_2.a;
            }
        } else {
            list = d.a.d_2.a;
        }
        // getAll promises no order, so with several stored entries, which key is compared is not
        // fixed. A non-empty list whose first key does not match changes no visibility at all.
        if (!list.isEmpty()) {
            // Show the masks only when the first stored key matches the config's key
            AppConfig config = this.appConfig;
            String key = config != null ? config.getKey() : null;
            String firstKey = (String) ((d_2) list.get(0)).a;
            if (h.a((Object) firstKey, (Object) key)) {
                RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
                h.a(recyclerView, "recycler_view");
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.cover_page);
                h.a(linearLayout, "cover_page");
                linearLayout.setVisibility(View.GONE);
                RecyclerView gridRecyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
                h.a(gridRecyclerView, "recycler_view");
                // The column count comes from the R.integer.col resource, so it can differ per
                // configuration. A fresh adapter is set on every resume.
                gridRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.col)));
                RecyclerView adapterRecyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
                h.a(adapterRecyclerView, "recycler_view");
                adapterRecyclerView.setAdapter(new MaskAdapter());
            }
        } else {
            // With nothing stored, the grid is hidden and the cover page shown.
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycler_view);
            h.a(recyclerView, "recycler_view");
            recyclerView.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.cover_page);
            h.a(linearLayout, "cover_page");
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public HashMap viewCache;

    /**
     * The map is created on first use. A view that is not found is looked up again on every call,
     * since a stored null reads the same as a miss.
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
        return (View) view;
    }
}
