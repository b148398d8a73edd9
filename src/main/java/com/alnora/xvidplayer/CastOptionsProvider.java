/*
 * Supplies the Cast framework's configuration. It sets the receiver application id, the library's
 * MediaIntentReceiver, and ExpandedControlsActivity, which serves both as the expanded controller
 * and as the screen opened from the media notification. getAdditionalSessionProviders returns null
 * and adds no session providers of its own.
 */
package com.alnora.xvidplayer;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import util.jvm.internal.Intrinsics;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context appContext) {
        NotificationOptions.Builder notificationOptions = new NotificationOptions.Builder();
        // Tapping the media notification opens ExpandedControlsActivity.
        notificationOptions.setTargetActivityClassName(ExpandedControlsActivity.class.getName());

        NotificationOptions notificationOptions2 = notificationOptions.build();

        String mediaIntentReceiverClassName = MediaIntentReceiver.class.getName();
        String expandedControlsActivityClassName = ExpandedControlsActivity.class.getName();

        // MediaIntentReceiver handles the notification's playback intents. The notification
        // options built above must exist before they are attached here.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setMediaIntentReceiverClassName(mediaIntentReceiverClassName)
                .setExpandedControllerActivityClassName(expandedControlsActivityClassName).setNotificationOptions(notificationOptions2).build();
        // The receiver application id selects which receiver app the Cast device launches for a
        // session.
        CastOptions options = new CastOptions.Builder().setReceiverApplicationId("YOUR_CAST_APP_ID").setCastMediaOptions(mediaOptions).build();
        Intrinsics.checkExpressionValueIsNotNull(options, "CastOptions.Builder()\n  \u2026ons)\n            .build()");
        return options;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        return null;
    }
}
