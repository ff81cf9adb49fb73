/*
 * Holds one stop's fields, plus an alias that can change later, and writes them to a Parcel so a
 * Stop can pass between Android components. getKey turns the id into the text that favourites and
 * recents store, and isTrain and isFerry compare the type with exact, case-sensitive strings.
 * writeToParcel and CREATOR must handle the same seven values in the same order, or the rebuilt
 * stop gets shifted fields.
 */
package stops;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A stop of the transit data set. A stop built from a code alone (id 0) is not a known stop: it
 * is not recorded among the recent stops.
 */
public final class Stop implements Parcelable {
    private static final String TYPE_TRAIN = "train";
    private static final String TYPE_FERRY = "ferry";

    private final long id;
    @NonNull
    private final String code;
    @NonNull
    private final String name;
    @Nullable
    private final String type;
    @Nullable
    private final Double latitude;
    @Nullable
    private final Double longitude;
    /**
     * The only mutable field; CREATOR sets it after construction, since the constructor does not
     * take it.
     */
    @Nullable
    private String alias;

    public Stop(long id, @NonNull String code, @NonNull String name, @Nullable String type,
                @Nullable Double latitude, @Nullable Double longitude) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Stop(@NonNull String code) {
        // The code stands in as the name, so getDisplayName shows the code until an alias is set;
        // the id is 0, so getKey gives "0".
        this(0L, code, code, null, null, null);
    }

    public long getId() {
        return id;
    }

    /**
     * The key favourites and recents keep the stop under.
     */
    @NonNull
    public String getKey() {
        // Built from the id, not the code, so every stop made from a code alone shares the key
        // "0".
        return String.valueOf(id);
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public Double getLatitude() {
        return latitude;
    }

    @Nullable
    public Double getLongitude() {
        return longitude;
    }

    public boolean hasLocation() {
        // Both coordinates are needed; a stop with only one of them has no location.
        return latitude != null && longitude != null;
    }

    public boolean isRecordable() {
        return id != 0L;
    }

    public boolean isTrain() {
        return TYPE_TRAIN.equals(type);
    }

    public boolean isFerry() {
        return TYPE_FERRY.equals(type);
    }

    /**
     * The name the user gave the stop, or null.
     */
    @Nullable
    public String getAlias() {
        return alias;
    }

    public void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    /**
     * The user's name for the stop if there is one, else its own name.
     */
    @NonNull
    public String getDisplayName() {
        // Any non-null alias wins, an empty string included, which would then show as a blank
        // name.
        return alias != null ? alias : name;
    }

    @NonNull
    public String getOriginalName() {
        // Always the stored name, ignoring any alias, same as getName.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(type);
        // writeValue keeps the Double boxed, so a missing coordinate comes back as null instead of
        // 0.0.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(alias);
    }

    public static final Creator<Stop> CREATOR = new Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel in) {
            // Reads in the write order (id, code, name, type, latitude, longitude); Java evaluates
            // arguments left to right, so each read lines up with its constructor parameter.
            Stop stop = new Stop(in.readLong(), in.readString(), in.readString(), in.readString(),
                    (Double) in.readValue(Double.class.getClassLoader()),
                    (Double) in.readValue(Double.class.getClassLoader()));
            // The alias was written last, so it is read last, after the stop is built.
            stop.setAlias(in.readString());
            return stop;
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };
}
