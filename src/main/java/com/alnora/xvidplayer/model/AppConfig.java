/*
 * Carries a set of configuration values, namely an optional integer code, three strings and a list
 * of mask strings, and moves them between Android components as a Parcelable. Writing and reading
 * must use the same field order. writeToParcel emits code, published, port, key and then masks,
 * and the Parcel constructor, reached through CREATOR, consumes them in exactly that sequence.
 * Adding a field therefore means changing both methods in step.
 */
package com.alnora.xvidplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.jvm.internal.DefaultConstructorMarker;
import util.jvm.internal.Intrinsics;

import java.util.List;

public final class AppConfig implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    public AppConfig(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.throwParameterIsNullException("parcel");
            throw null;
        }
        // writeValue tags the value with its type, so a code written as null comes back as null.
        // The instanceof guard turns any value that is not an Integer into null instead of
        // throwing ClassCastException.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.code = (Integer) (readValue instanceof Integer ? readValue : null);
        this.published = parcel.readString();
        this.port = parcel.readString();
        this.key = parcel.readString();
        // createStringArrayList returns null for a list that was written as null, so masks may be
        // null after unparcelling.
        this.masks = parcel.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.throwParameterIsNullException("parcel");
            throw null;
        }
        // This uses writeValue rather than writeInt because code is a nullable Integer and must
        // survive the round trip as null.
        parcel.writeValue(this.code);
        parcel.writeString(this.published);
        parcel.writeString(this.port);
        parcel.writeString(this.key);
        parcel.writeStringList(this.masks);
    }

    public AppConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer code;

    public final Integer getCode() {
        return this.code;
    }

    public final void setCode(Integer num) {
        this.code = num;
    }

    public String published;

    public final String getPublished() {
        return this.published;
    }

    public final void setPublished(String str) {
        this.published = str;
    }

    /**
     * Base URL that a mask name is appended to for the catalogue request.
     */
    public String port;

    public final String getPort() {
        return this.port;
    }

    public final void setPort(String str) {
        this.port = str;
    }

    /**
     * The repository key that a user must enter; it also names the catalogue in the response.
     */
    public String key;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String str) {
        this.key = str;
    }

    public List<String> masks;

    public final List<String> getMasks() {
        return this.masks;
    }

    public final void setMasks(List<String> list) {
        this.masks = list;
    }

    /**
     * Android finds this through the static CREATOR field when it rebuilds AppConfig instances.
     * The marker argument of the first constructor is ignored.
     */
    public static final class CREATOR implements Creator<AppConfig> {

        public CREATOR(DefaultConstructorMarker marker) {
        }

        public CREATOR() {
        }

        @Override
        public AppConfig createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            } else {
                return new AppConfig(parcel);
            }
        }

        @Override
        public AppConfig[] newArray(int i) {
            return new AppConfig[i];
        }
    }

}
