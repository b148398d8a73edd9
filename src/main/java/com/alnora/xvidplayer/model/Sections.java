/*
 * Wraps a list of AppSource.Item entries so the list can be passed between Android components as
 * one Parcelable. Reading and writing go through Item's own CREATOR and writeToParcel, so the item
 * format stays identical to the one AppSource uses.
 */
package com.alnora.xvidplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.jvm.internal.DefaultConstructorMarker;
import util.jvm.internal.Intrinsics;

import java.util.List;

public final class Sections implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    public Sections(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.throwParameterIsNullException("parcel");
            throw null;
        }

        // A list written as null by writeTypedList comes back null here, not empty.
        this.items = parcel.createTypedArrayList(AppSource.Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.throwParameterIsNullException("parcel");
            throw null;
        }

        parcel.writeTypedList(this.items);
    }

    public Sections() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Elements must be AppSource.Item instances, because writeTypedList calls each element's
     * writeToParcel and reading relies on Item.CREATOR.
     */
    public List<AppSource.Item> items;

    public final List<AppSource.Item> getItems() {
        return this.items;
    }

    public final void setItems(List<AppSource.Item> list) {
        this.items = list;
    }

    /**
     * Android locates this through the static CREATOR field. The marker constructor argument is
     * ignored.
     */
    public static final class CREATOR implements Creator<Sections> {

        public CREATOR(DefaultConstructorMarker marker) {
        }

        public CREATOR() {
        }

        @Override
        public Sections createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            return new Sections(parcel);
        }

        @Override
        public Sections[] newArray(int i) {
            return new Sections[i];
        }
    }

}
