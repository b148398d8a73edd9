/*
 * Expanded Cast controller screen whose options menu inflates the dash_board menu and turns its
 * chromecast item into a Cast route button; a null menu throws instead.
 */
package com.alnora.xvidplayer;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import util.jvm.internal.Intrinsics;

public final class ExpandedControlsActivity extends ExpandedControllerActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.dash_board, menu);
            CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.chromecast);
            return true;
        }
        Intrinsics.throwParameterIsNullException("menu");
        throw null;
    }
}
