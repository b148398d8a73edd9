/*
 * One listener is built per source row with that row's source; it reaches the browse screen
 * through the adapter and reads the shown item only when clicked, so the extras reflect the item
 * at that moment.
 */
package app.player.ui;

import android.content.Intent;
import android.view.View;

import com.alnora.xvidplayer.BrowseActivity;
import com.alnora.xvidplayer.RouterActivity;
import com.alnora.xvidplayer.model.AppSource;

/**
 * A source row opens RouterActivity with the shown item's title, banner and cover and the chosen
 * source.
 */
public final class SourceClickListener implements View.OnClickListener {
    public final BrowseActivity.SourceAdapter adapter;
    public final AppSource.Source source;

    public SourceClickListener(BrowseActivity.SourceAdapter sourceAdapter, AppSource.Source source) {
        this.adapter = sourceAdapter;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        BrowseActivity activity = this.adapter.activity;
        // A null item still opens RouterActivity, just with null title, banner and cover extras.
        AppSource.Item item = activity.getItem();
        Intent intent = new Intent(activity, RouterActivity.class);
        intent.putExtra("title", item != null ? item.getTitle() : null);
        intent.putExtra("banner", item != null ? item.getBanner() : null);
        intent.putExtra("cover", item != null ? item.getCover() : null);
        intent.putExtra("source", this.source);
        activity.startActivity(intent);
    }
}
