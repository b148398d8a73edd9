package app.player.ui;

import android.view.View;

import com.alnora.xvidplayer.BrowseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The play button lists the item's sources in a bottom sheet, one row per source.
 */
public final class PlayNowClickListener implements View.OnClickListener {
    public final BrowseActivity activity;

    public PlayNowClickListener(BrowseActivity browseActivity) {
        this.activity = browseActivity;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.activity);
        dialog.setContentView(BrowseActivity.buildRootViewOf(this.activity));
        dialog.show();
    }
}
