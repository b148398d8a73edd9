/*
 * Stand-in for the Google Cast framework (a cast device can't be had here): public API names,
 * only the members the app calls.
 */
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private final String mediaIntentReceiverClassName;
    private final String expandedControllerActivityClassName;
    private final NotificationOptions notificationOptions;

    private CastMediaOptions(Builder builder) {
        this.mediaIntentReceiverClassName = builder.mediaIntentReceiverClassName;
        this.expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
        this.notificationOptions = builder.notificationOptions;
    }

    public String getMediaIntentReceiverClassName() {
        return mediaIntentReceiverClassName;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static final class Builder {
        private String mediaIntentReceiverClassName = MediaIntentReceiver.class.getName();
        private String expandedControllerActivityClassName;
        private NotificationOptions notificationOptions = new NotificationOptions.Builder().build();

        public Builder setMediaIntentReceiverClassName(String className) {
            this.mediaIntentReceiverClassName = className;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
