/*
 * Links the home screen's search box to the section grid: on submit it wraps the home's full item
 * list in a new Sections and sends the query both as the filter and as the screen name.
 */
package com.alnora.xvidplayer;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.alnora.xvidplayer.model.AppSource;
import com.alnora.xvidplayer.model.Sections;

/**
 * A submitted search opens SectionActivity over all the catalogue's items, filtered there by the
 * query; typing alone does nothing.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final HomeActivity activity;
    public final SearchView searchView;

    public SearchQueryListener(HomeActivity homeActivity, SearchView searchView) {
        this.activity = homeActivity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        AppSource appSource = this.activity.getAppSource();
        Sections sections = new Sections();
        // Before the catalogue has loaded, the Sections carries null items.
        sections.setItems(appSource != null ? appSource.getItems() : null);
        Intent intent = new Intent(this.activity, SectionActivity.class);
        intent.putExtra("sections", sections);
        intent.putExtra("query", query);
        intent.putExtra("name", query);
        this.activity.startActivity(intent);
        // True tells SearchView the submit is handled, so it skips its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
