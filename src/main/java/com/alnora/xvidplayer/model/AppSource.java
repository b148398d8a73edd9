/*
 * Models a media catalogue for one repository: a Home layout with carousel entries and named
 * sections, plus a list of items, each with text metadata and playable sources. fromJson pulls the
 * catalogue out of a JSON response and fills these classes by reflection through Gson, so JSON
 * member names must match Java field names such as _id, carousel and sources. The same object tree
 * can then travel between Android components as Parcelables. Each class writes its fields in a
 * fixed order, and its Parcel constructor reads them back in that same order. Every nested class
 * supplies its own CREATOR, which outer classes pass when they read typed lists.
 */
package com.alnora.xvidplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import util.jvm.internal.DefaultConstructorMarker;
import util.jvm.internal.Intrinsics;

import java.util.List;

public final class AppSource implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Stays null if the JSON object has no home member, because Gson leaves absent fields unset.
     */
    public Home home;
    /**
     * Holds every catalogue entry and stays null when the JSON has no items array.
     */
    public List<Item> items;

    public AppSource(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.throwParameterIsNullException("parcel");
            throw null;
        }

        // readParcelable needs Home's class loader to resolve the class name that writeParcelable
        // stored ahead of the Home fields.
        this.home = (Home)parcel.readParcelable(Home.class.getClassLoader());
        // Item.CREATOR rebuilds each element, and a list that was written as null comes back null
        // rather than empty.
        this.items = parcel.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.throwParameterIsNullException("parcel");
            throw null;
        }

        // Home is written first and items second, matching the constructor; flags are passed on to
        // Home.writeToParcel.
        parcel.writeParcelable(this.home, flags);
        parcel.writeTypedList(this.items);
    }

    public AppSource() {
    }

    /**
     * The response is one JSON object that holds the repository's catalogue under the member
     * named by the key.
     */
    public static AppSource fromJson(String json, String key) {
        // Throws JsonSyntaxException if the text is not valid JSON, and IllegalStateException if
        // the root is not an object.
        JsonObject repositories = JsonParser.parseString(json).getAsJsonObject();
        // If no member carries the key, get returns null and Gson then returns null, so callers
        // must expect a null AppSource. For example, with key "repo" and json
        // {"repo":{"items":[]}}, the result has an empty items list and a null home.
        return new Gson().fromJson(repositories.get(key), AppSource.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Home getHome() {
        return this.home;
    }
    public final void setHome(Home home) {
        this.home = home;
    }
    public final List<Item> getItems() {
        return this.items;
    }
    public final void setItems(List<Item> list) {
        this.items = list;
    }

    /**
     * Groups an identifier, a list of carousel strings and an ordered list of Section groups. The
     * Parcel constructor and writeToParcel both keep the order _id, carousel, section.
     */
    public static final class Home implements Parcelable {

        public static final CREATOR CREATOR = new CREATOR(null);

        public String _id;
        public List<String> carousel;
        public List<Section> section;

        public Home(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            this._id = parcel.readString();
            // A carousel list written as null is read back as null here, not as an empty list.
            this.carousel = parcel.createStringArrayList();
            // Section.CREATOR is required here because writeTypedList stores the elements without
            // their class names.
            this.section = parcel.createTypedArrayList(Section.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            parcel.writeString(this._id);
            parcel.writeStringList(this.carousel);
            parcel.writeTypedList(this.section);
        }

        public Home() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String get_id() {
            return this._id;
        }
        public final void set_id(String _id) {
            this._id = _id;
        }
        public final List<String> getCarousel() {
            return this.carousel;
        }
        public final void setCarousel(List<String> carousel) {
            this.carousel = carousel;
        }
        public final List<Section> getSection() {
            return this.section;
        }
        public final void setSection(List<Section> section) {
            this.section = section;
        }

        /**
         * readParcelable in AppSource finds this through the static CREATOR field of the class
         * named in the parcel.
         */
        public static final class CREATOR implements Creator<Home> {

            public CREATOR(DefaultConstructorMarker marker) {
            }

            public CREATOR() {
            }

            @Override
            public Home createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.throwParameterIsNullException("parcel");
                    throw null;
                }

                return new Home(parcel);
            }
            @Override
            public Home[] newArray(int i) {
                return new Home[i];
            }
        }

    }

    /**
     * Represents a named group whose content is a list of strings; Gson fills name and content
     * from the JSON members of the same names.
     */
    public static final class Section implements Parcelable {

        public static final CREATOR CREATOR = new CREATOR(null);

        public String name;
        public List<String> content;

        public Section(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            // This order must mirror writeToParcel, with name first and content second.
            this.name = parcel.readString();
            this.content = parcel.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            parcel.writeString(this.name);
            parcel.writeStringList(this.content);
        }

        public Section() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getName() {
            return this.name;
        }
        public final void setName(String name) {
            this.name = name;
        }
        public final List<String> getContent() {
            return this.content;
        }
        public final void setContent(List<String> content) {
            this.content = content;
        }

        /**
         * Passed to createTypedArrayList when Home reads its section list.
         */
        public static final class CREATOR implements Creator<Section> {

            public CREATOR(DefaultConstructorMarker marker) {
            }

            public CREATOR() {
            }

            @Override
            public Section createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.throwParameterIsNullException("parcel");
                    throw null;
                }

                return new Section(parcel);
            }

            @Override
            public Section[] newArray(int i) {
                return new Section[i];
            }
        }

    }

    /**
     * Represents one catalogue entry with six strings of display data, a list of genre strings and
     * a list of Source entries. Sections in this package reuses this class and its CREATOR for its
     * own item list.
     */
    public static final class Item implements Parcelable {

        public static final CREATOR CREATOR = new CREATOR(null);

        public String _id;
        public String title;
        public String cover;
        public String banner;
        public String published;
        public String description;
        public List<String> genres;
        public List<Source> sources;

        public Item(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            // Reads six strings, then genres, then sources, which is the order writeToParcel
            // emits. A mismatch would shift every later field onto the wrong member.
            this._id = parcel.readString();
            this.title = parcel.readString();
            this.cover = parcel.readString();
            this.banner = parcel.readString();
            this.published = parcel.readString();
            this.description = parcel.readString();
            this.genres = parcel.createStringArrayList();
            // Source.CREATOR rebuilds each source, and a list written as null comes back null.
            this.sources = parcel.createTypedArrayList(Source.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            // Any change to this sequence must be made in the Parcel constructor above as well.
            parcel.writeString(this._id);
            parcel.writeString(this.title);
            parcel.writeString(this.cover);
            parcel.writeString(this.banner);
            parcel.writeString(this.published);
            parcel.writeString(this.description);
            parcel.writeStringList(this.genres);
            parcel.writeTypedList(this.sources);
        }

        public Item() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String get_id() {
            return this._id;
        }
        public final void set_id(String _id) {
            this._id = _id;
        }
        public final String getTitle() {
            return this.title;
        }
        public final void setTitle(String title) {
            this.title = title;
        }
        public final String getCover() {
            return this.cover;
        }
        public final void setCover(String cover) {
            this.cover = cover;
        }
        public final String getBanner() {
            return this.banner;
        }
        public final void setBanner(String banner) {
            this.banner = banner;
        }
        public final String getPublished() {
            return this.published;
        }
        public final void setPublished(String published) {
            this.published = published;
        }
        public final String getDescription() {
            return this.description;
        }
        public final void setDescription(String description) {
            this.description = description;
        }
        public final List<String> getGenres() {
            return this.genres;
        }
        public final void setGenres(List<String> genres) {
            this.genres = genres;
        }
        public final List<Source> getSources() {
            return this.sources;
        }
        public final void setSources(List<Source> sources) {
            this.sources = sources;
        }

        /**
         * Shared by AppSource.items and Sections.items whenever they read typed lists of items.
         */
        public static final class CREATOR implements Creator<Item> {

            public CREATOR(DefaultConstructorMarker marker) {
            }

            public CREATOR() {
            }

            @Override
            public Item createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.throwParameterIsNullException("parcel");
                    throw null;
                }

                return new Item(parcel);
            }
            @Override
            public Item[] newArray(int i) {
                return new Item[i];
            }
        }

    }

    /**
     * Represents one playable variant of an item, made of a name plus language, quality and url
     * strings. Any of these may be null, since Gson leaves missing members unset.
     */
    public static final class Source implements Parcelable {

        public static final CREATOR CREATOR = new CREATOR(null);

        public String name;
        public String language;
        public String quality;
        public String url;

        public Source(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            // Four strings are read in the order writeToParcel writes them: name, language,
            // quality, url.
            this.name = parcel.readString();
            this.language = parcel.readString();
            this.quality = parcel.readString();
            this.url = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            parcel.writeString(this.name);
            parcel.writeString(this.language);
            parcel.writeString(this.quality);
            parcel.writeString(this.url);
        }

        public Source() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getName() {
            return this.name;
        }
        public final void setName(String name) {
            this.name = name;
        }
        public final String getLanguage() {
            return this.language;
        }
        public final void setLanguage(String language) {
            this.language = language;
        }
        public final String getQuality() {
            return this.quality;
        }
        public final void setQuality(String quality) {
            this.quality = quality;
        }
        public final String getUrl() {
            return this.url;
        }
        public final void setUrl(String url) {
            this.url = url;
        }

        /**
         * Passed to createTypedArrayList when Item reads its sources list.
         */
        public static final class CREATOR implements Creator<Source> {

            public CREATOR(DefaultConstructorMarker marker) {
            }

            public CREATOR() {
            }

            @Override
            public Source createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.throwParameterIsNullException("parcel");
                    throw null;
                }

                return new Source(parcel);
            }
            @Override
            public Source[] newArray(int i) {
                return new Source[i];
            }
        }

    }

    /**
     * Android uses this to rebuild a whole AppSource tree, and the nested Home, Item and Source
     * objects are rebuilt through their own CREATORs. The marker argument is ignored.
     */
    public static final class CREATOR implements Creator<AppSource> {

        public CREATOR(DefaultConstructorMarker marker) {
        }

        public CREATOR() {
        }

        @Override
        public AppSource createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.throwParameterIsNullException("parcel");
                throw null;
            }

            return new AppSource(parcel);
        }

        @Override
        public AppSource[] newArray(int i) {
            return new AppSource[i];
        }
    }

}
