package com.alnora.xvidplayer;

import android.view.Menu;

import collection.utils.h;

public final class ExpandedControlsActivity extends c.f.b.a.d.a.b.b.b_2 {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the dashboard menu, with its cast button bound to R.id.chromecast.
        if (menu != null) {
            getMenuInflater().inflate(R.menu.dash_board, menu);
            c.f.b.a.d.a.a_2.a(this, menu, R.id.chromecast);
            return true;
        }
        h.a("menu");
        throw null;
    }
}
