package com.alnora.xvidplayer;

import android.content.Context;

import c.f.b.a.d.a.b.a_2;
import c.f.b.a.d.a.b.g;
import c.f.b.a.d.a.c_2;
import c.f.b.a.d.a.e;
import c.f.b.a.d.a.q;
import c.f.b.a.d.f;

import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

import collection.utils.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the cast options from fixed values; appContext is never read.
 */
public final class CastOptionsProvider implements e {
    @Override
    public c_2 getCastOptions(Context appContext) {
        g.a_2 notificationOptions = new g.a_2();
        notificationOptions.a = ExpandedControlsActivity.class.getName();

        g notificationOptions2 = notificationOptions.a();
        // Passed to the options while still empty; nothing is ever added to it.
        List<String> buttonActions = new ArrayList<String>();

        String mediaIntentReceiverClassName = MediaIntentReceiver.class.getName();
        new g.a_2().a();
        String expandedControlsActivityClassName = ExpandedControlsActivity.class.getName();

        a_2 mediaOptions = new a_2(mediaIntentReceiverClassName, expandedControlsActivityClassName, null, notificationOptions2, false);
        String receiverClassName = MediaIntentReceiver.class.getName();
        g notificationOptions3 = new g.a_2().a();
        new a_2(receiverClassName, null, null, notificationOptions3, false);
        c_2 options = new c_2("YOUR_CAST_APP_ID", buttonActions, false, new f(), true, mediaOptions, true, 0.05000000074505806, false);
        h.a(options, "CastOptions.Builder()\n  \u2026ons)\n            .build()");
        return options;
    }

    @Override
    public List<q> getAdditionalSessionProviders(Context appContext) {
        // Offers no additional session providers, and returns null rather than an empty list.
        return null;
    }
}
