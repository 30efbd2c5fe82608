package com.calvetec.applocker.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * One tracked permission: its manifest name, shown title and icon, and whether the app holds it.
 * A Java bean because Kotlin callers read the flag both as the property isGranted and as
 * isGranted(); Parcelable so lists of it travel in intent extras.
 */
public class AppPerm implements Parcelable {
    private final String name;
    private final String title;
    private final int icon;
    private final boolean granted;

    public AppPerm(@NonNull String name, @NonNull String title, int icon) {
        this(name, title, icon, false);
    }

    public AppPerm(@NonNull String name, @NonNull String title, int icon, boolean isGranted) {
        this.name = name;
        this.title = title;
        this.icon = icon;
        this.granted = isGranted;
    }

    protected AppPerm(Parcel in) {
        name = in.readString();
        title = in.readString();
        icon = in.readInt();
        granted = in.readByte() != 0;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeInt(icon);
        dest.writeByte((byte) (granted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppPerm> CREATOR = new Creator<AppPerm>() {
        @Override
        public AppPerm createFromParcel(Parcel in) {
            return new AppPerm(in);
        }

        @Override
        public AppPerm[] newArray(int size) {
            return new AppPerm[size];
        }
    };

    /** Equal by value, as AppPermissions (a data class holding a list of these) expects. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppPerm)) return false;
        AppPerm other = (AppPerm) o;
        return icon == other.icon && granted == other.granted && Objects.equals(name, other.name)
                && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, title, icon, granted);
    }
}
