/*
 * Stand-in for the Google Cast framework (a cast device can't be had here): public API names,
 * only the members the app calls.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context appContext);

    List<SessionProvider> getAdditionalSessionProviders(Context appContext);
}
