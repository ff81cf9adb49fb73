// Stand-in for Google Maps' GoogleMapOptions (Play services cannot run here): the starting camera and mode of a map.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Unset options are null. Parcelable, so SupportMapFragment keeps them in its arguments.
 */
public final class GoogleMapOptions implements Parcelable {
    private Boolean liteMode;
    private Boolean mapToolbarEnabled;
    private CameraPosition camera;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public Boolean getLiteMode() {
        return liteMode;
    }

    public Boolean getMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBoolean(dest, liteMode);
        writeBoolean(dest, mapToolbarEnabled);
        dest.writeParcelable(camera, flags);
    }

    private static void writeBoolean(Parcel dest, Boolean value) {
        dest.writeInt(value == null ? -1 : value ? 1 : 0);
    }

    private static Boolean readBoolean(Parcel source) {
        int value = source.readInt();
        return value == -1 ? null : value == 1;
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel source) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.liteMode = readBoolean(source);
            options.mapToolbarEnabled = readBoolean(source);
            options.camera = source.readParcelable(CameraPosition.class.getClassLoader());
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
