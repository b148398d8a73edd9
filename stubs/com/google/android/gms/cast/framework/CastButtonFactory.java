/*
 * Stand-in for the Google Cast framework (a cast device can't be had here): public API names,
 * only the members the app calls.
 * With no device to route to, the menu item is left as it is.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        return menu.findItem(menuResourceId);
    }
}
