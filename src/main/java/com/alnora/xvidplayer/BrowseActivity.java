/*
 * Shows the details screen for one catalog item passed in the launching Intent under "item":
 * collapsing toolbar title, a banner loaded with Glide, genre chips, description, a play button,
 * and a vertical list of the item's sources. Item must be set in onCreate before buildRootView
 * runs, because SourceAdapter copies the item's source list in its constructor. Views are found
 * through a lazily built cache keyed by id. A null genre or source list throws rather than leaving
 * that part empty.
 */
package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alnora.xvidplayer.model.AppSource;

import app.player.ui.PlayNowClickListener;
import app.player.ui.SourceClickListener;
import app.ui.ViewIds;
import util.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class BrowseActivity extends AppCompatActivity {

    /**
     * Set from the Intent in onCreate. It stays null if the extra is missing; then title, banner
     * and description receive null and the genre step throws.
     */
    public AppSource.Item item;

    /**
     * Lazily created map from view id to the view found for it, shared by every findViewCached
     * call.
     */
    public HashMap viewCache;

    public final AppSource.Item getItem() {
        return this.item;
    }

    /**
     * Inflates a standalone vertical list of the item's sources with divider lines. The adapter
     * reads getItem() when it is constructed here, so item must already be set.
     */
    public final View buildRootView() {
        final View rootView = LayoutInflater.from(this).inflate(R.layout.widget_recycler_view, null, false);
        RecyclerView recycler = rootView.findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recycler, "recyclerView");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(new SourceAdapter());
        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
        return rootView;
    }

    /**
     * Static bridge that delegates to buildRootView for callers outside the instance.
     */
    public static final View buildRootViewOf(BrowseActivity browseActivity) {
        return browseActivity.buildRootView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dark_theme defaults to false when absent, so only an explicit true switches the theme.
        SharedPreferences pref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean darkTheme = pref != null ? pref.getBoolean("dark_theme", false) : null;
        if (darkTheme == null) {
            // If the helper returned instead of throwing, throw null would still raise a
            // NullPointerException, so execution never continues past a failed check.
            Intrinsics.throwNpe();
            throw null;
        }
        // The theme must be applied before setContentView so the inflated layout picks up the dark
        // styles.
        if (darkTheme) {
            setTheme(R.style.AppTheme_Dark_NoActionBarTransparent);
        }
        setContentView(R.layout.activity_browse);
        // The toolbar becomes the action bar so the up arrow enabled below and the options menu
        // appear on it.
        setSupportActionBar((Toolbar) findViewCached(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        // Each later use rechecks item for null because the extra may be missing.
        this.item = getIntent().getParcelableExtra("item");
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewCached(ViewIds.toolbar_layout);
        Intrinsics.checkExpressionValueIsNotNull(toolbarLayout, "toolbar_layout");
        AppSource.Item item = this.item;
        toolbarLayout.setTitle(item != null ? item.getTitle() : null);
        RequestManager requestManager = Glide.with(this);
        item = this.item;
        requestManager.load(item != null ? item.getBanner() : null).into((AppCompatImageView) findViewCached(ViewIds.banner));
        TextView itemTitle = (TextView) findViewCached(ViewIds.item_title);
        Intrinsics.checkExpressionValueIsNotNull(itemTitle, "item_title");
        item = this.item;
        itemTitle.setText(item != null ? item.getTitle() : null);
        AppSource.Item item2 = this.item;
        // Unlike the other fields, genres are required: a null list or a null item throws. An
        // empty list just adds no chips.
        List<String> genres = item2 != null ? item2.getGenres() : null;
        if (genres == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // One Chip is added per genre in list order, so duplicate names produce duplicate chips.
        for (String genre : genres) {
            Chip chip = new Chip(this);
            chip.setText(genre);
            ((ChipGroup) findViewCached(ViewIds.item_categories)).addView(chip);
        }
        TextView itemDescription = (TextView) findViewCached(ViewIds.item_description);
        Intrinsics.checkExpressionValueIsNotNull(itemDescription, "item_description");
        item = this.item;
        itemDescription.setText(item != null ? item.getDescription() : null);
        ((MaterialButton) findViewCached(ViewIds.playnow)).setOnClickListener(new PlayNowClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            Intrinsics.throwParameterIsNullException("menu");
            throw null;
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dash_board, menu);
        // Binds the menu entry with id chromecast to the Cast framework as its device-picker
        // button.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.chromecast);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like Back.
        onBackPressed();
        return true;
    }

    /**
     * Looks up a view once and reuses it afterwards. A null lookup result is stored too, but
     * because null reads as a miss, that id is searched again on each call.
     */
    public View findViewCached(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View res = (View) this.viewCache.get(key);
        if (res != null) {
            return res;
        }
        res = findViewById(key);
        this.viewCache.put(key, res);
        return res;
    }

    /**
     * Turns the item's sources into rows with server, language and quality lines. Tapping a row
     * hands its source to SourceClickListener.
     */
    public final class SourceAdapter extends RecyclerView.Adapter {

        public final BrowseActivity activity = BrowseActivity.this;

        /**
         * Taken once at construction. It is null if the item was null then, and getItemCount then
         * throws.
         */
        public final List<AppSource.Source> sources;

        @Override
        public int getItemCount() {
            List<AppSource.Source> list = this.sources;
            if (list != null) {
                return list.size();
            }
            Intrinsics.throwNpe();
            throw null;
        }

        public SourceAdapter() {
            AppSource.Item item = BrowseActivity.this.getItem();
            this.sources = item != null ? item.getSources() : null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.throwParameterIsNullException("parent");
                throw null;
            }
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Inflated against the parent for correct layout params but not attached, because
            // RecyclerView attaches it itself.
            View itemView = layoutInflater.inflate(R.layout.item_server, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…em_server, parent, false)");
            return new SourceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder == null) {
                Intrinsics.throwParameterIsNullException("holder");
                throw null;
            }
            List<AppSource.Source> list = this.sources;
            AppSource.Source source = list != null ? list.get(position) : null;
            SourceViewHolder holder = (SourceViewHolder) viewHolder;
            String name = source != null ? source.getName() : null;
            // Each line is a bold Spanish label followed by the value. capitalize upper-cases only
            // the first character, so main becomes Main. A null name renders as the text null.
            holder.titleView.setText(Html.fromHtml("<strong>Servidor : </strong>" + (name != null ? StringsKt.capitalize(name) : null)));
            String language = source != null ? source.getLanguage() : null;
            holder.languageView.setText(Html.fromHtml("<strong>Idioma : </strong>" + (language != null ? StringsKt.capitalize(language) : null)));
            String upperCase  = null;
            TextView quality = holder.qualityView;
            final StringBuilder append = new StringBuilder().append("<strong>Calidad : </strong>");
            if(source != null)
            {
                final String quality1 = source.getQuality();
                if(quality1 != null)
                {
                    // Quality is fully upper-cased with the default locale, so hd becomes HD. When
                    // the source or its quality is null, StringBuilder appends the text null after
                    // the label.
                    upperCase = quality1.toUpperCase();
                    Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
                }
            }
            quality.setText(Html.fromHtml(append.append(upperCase).toString()));
            // The listener is set again on every bind so a recycled row opens the source it now
            // shows.
            holder.itemView.setOnClickListener(new SourceClickListener(this, source));
        }

        public final class SourceViewHolder extends RecyclerView.ViewHolder {

            public final TextView languageView;

            public final TextView qualityView;

            public final TextView titleView;

            /**
             * All three TextViews must exist in the row layout; any missing id throws while the
             * holder is being created.
             */
            public SourceViewHolder(View itemView) {
                super(itemView);
                View findViewById;
                if (itemView == null) {
                    Intrinsics.throwParameterIsNullException("itemView");
                    throw null;
                }
                findViewById = itemView.findViewById(R.id.title);
                if (findViewById != null) {
                    this.titleView = (TextView) findViewById;
                    findViewById = itemView.findViewById(R.id.language);
                    if (findViewById != null) {
                        this.languageView = (TextView) findViewById;
                        findViewById = itemView.findViewById(R.id.quality);
                        if (findViewById != null) {
                            this.qualityView = (TextView) findViewById;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }
}
