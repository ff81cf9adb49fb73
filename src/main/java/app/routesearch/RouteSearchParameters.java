/*
 * Carries a route's short name between Android components as a Parcelable. Writing calls
 * writeToParcel, which passes the work to a shared private serializer that stores the name as one
 * string. Reading goes through CREATOR, whose createFromParcel asks the same serializer to read
 * that string and build a new instance, so both directions use one format.
 */
package app.routesearch;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSearchParameters implements Parcelable {

    private static final RouteSearchParametersSerializer serializer = new RouteSearchParametersSerializer();

    public static final Parcelable.Creator<RouteSearchParameters> CREATOR = new RouteSearchParametersCreator();
    private String routeShortName;

    public final String getRouteShortName() {
        return routeShortName;
    }

    public RouteSearchParameters(String routeShortName) {
        // A null name throws here, and the field is set nowhere else, so getRouteShortName never
        // returns null.
        Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
        this.routeShortName = routeShortName;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        serializer.writeToParcel(this, out, flags);
    }

    /**
     * Returns 0 because only a string is written, with no file descriptors in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    // Reads and writes the parameters as a single string
    private static final class RouteSearchParametersSerializer {
        public RouteSearchParameters readFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String routeShortName = parcel.readString();
            // readString yields null when null was written; this throws instead of passing null
            // on, which the constructor would also reject.
            Intrinsics.checkNotNull(routeShortName);
            return new RouteSearchParameters(routeShortName);
        }

        public void writeToParcel(RouteSearchParameters routeSearchParameters, Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(routeSearchParameters, "<this>");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(routeSearchParameters.routeShortName);
        }

    }

    public static final class RouteSearchParametersCreator implements Parcelable.Creator<RouteSearchParameters> {
        public RouteSearchParameters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return serializer.readFromParcel(parcel);
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        public RouteSearchParameters[] newArray(int size) {
            return new RouteSearchParameters[size];
        }
    }
}
