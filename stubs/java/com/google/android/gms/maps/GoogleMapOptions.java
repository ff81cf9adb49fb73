// Stand-in for Google Maps' GoogleMapOptions (Play services cannot run here): the starting camera of a map.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Only the camera is kept (null when unset); nothing is drawn, so the modes change nothing.
 * Parcelable, so SupportMapFragment keeps the options in its arguments.
 */
public final class GoogleMapOptions implements Parcelable {
    private CameraPosition camera;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions liteMode(boolean enabled) {
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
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
        dest.writeParcelable(camera, flags);
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel source) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.camera = source.readParcelable(CameraPosition.class.getClassLoader());
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
