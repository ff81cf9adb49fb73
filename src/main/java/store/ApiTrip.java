/*
 * Storage-side form of a Trip: a DBFlow BaseModel holding the ids, headsign and direction, plus
 * the trip's stop ids joined into one string. Companion.fromTrip() flattens a Trip into it and
 * toTrip() rebuilds one. The tripId, routeId and shapeId getters throw while their field is null,
 * and their setters reject null. stops, tripHeadsign and directionId may be null.
 */
package store;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.model.Trip;
import com.raizlabs.android.dbflow.structure.BaseModel;

public final class ApiTrip extends BaseModel {

  /**
   * The id fields are public so ApiTripAdapter can read and write them directly, bypassing the
   * checking getters and setters.
   */
  public String tripId;
  public String routeId;
  public String shapeId;
  private Integer directionId;
  private String stops;
  private String tripHeadsign;

  public static final Companion Companion = new Companion(null);

  public final Integer getDirectionId() {
    return this.directionId;
  }

  public final String getRouteId() {
    String str = this.routeId;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("routeId");
    return null;
  }

  public final String getShapeId() {
    String str = this.shapeId;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("shapeId");
    return null;
  }

  public final String getStops() {
    return this.stops;
  }

  public final String getTripHeadsign() {
    return this.tripHeadsign;
  }

  public final String getTripId() {
    String str = this.tripId;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("tripId");
    return null;
  }

  public final void setDirectionId(Integer num) {
    this.directionId = num;
  }

  public final void setRouteId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.routeId = str;
  }

  public final void setShapeId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.shapeId = str;
  }

  public final void setStops(String str) {
    this.stops = str;
  }

  public final void setTripHeadsign(String str) {
    this.tripHeadsign = str;
  }

  public final void setTripId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.tripId = str;
  }

  public final Trip toTrip() {
    List<String> list;
    String str = this.stops;
    // Stop ids are stored as one string with a ';' after each id; the trailing ';' goes before the split.
    if (str != null) {
      // For example, "a;b;c;" loses its trailing ';' to become "a;b;c", which split turns into [a,
      // b, c].
      list = StringsKt.split(StringsKt.removeSuffix(str, ";"), new String[]{";"}, false, 0);
    } else {
      // Null stops stay null on the Trip rather than becoming an empty list.
      list = null;
    }
    // Throws an uninitialized-property exception through the checking getters if tripId, routeId
    // or shapeId was never set.
    Trip trip = new Trip(getTripId(), getRouteId(), getShapeId());
    trip.setHeadsign(tripHeadsign);
    trip.setDirectionId(directionId);
    trip.setStopIds(list);
    return trip;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final ApiTrip fromTrip(Trip trip) {
      Intrinsics.checkNotNullParameter(trip, "trip");
      ApiTrip apiTrip = new ApiTrip();
      apiTrip.setTripId(trip.getId());
      apiTrip.setRouteId(trip.getRouteId());
      apiTrip.setTripHeadsign(trip.getHeadsign());
      apiTrip.setDirectionId(trip.getDirectionId());
      apiTrip.setShapeId(trip.getShapeId());
      // Each id is followed by ';', so [a, b] becomes "a;b;", the form toTrip() splits back. Ids
      // must not contain ';' to come back unchanged.
      if (trip.getStopIds() != null) {
        StringBuilder sb = new StringBuilder();
        List<String> stopIds = trip.getStopIds();
        Intrinsics.checkNotNull(stopIds);
        Iterator<String> it = stopIds.iterator();
        while (it.hasNext()) {
          sb.append(it.next());
          sb.append(";");
        }
        // When the Trip has no stop ids, stops is left null.
        apiTrip.setStops(sb.toString());
      }
      return apiTrip;
    }
  }
}
