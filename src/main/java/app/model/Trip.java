/*
 * Holds one trip. The id, route id and shape id are set in the constructor and have no setters.
 * Direction id, short name, headsign, stop ids and color start null and can be set or cleared at
 * any time through their setters.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class Trip {
    /**
     * Boxed so that null can stand for a direction that was never set.
     */
    @Nullable
    private Integer directionId;
    @NonNull
    private String id;
    @NonNull
    private String routeId;
    @NonNull
    private String shapeId;
    @Nullable
    private String shortName;
    @Nullable
    private String headsign;
    /**
     * setStopIds stores the given list and getStopIds returns that same reference, so a change
     * made to the list by one side is seen by the other.
     */
    @Nullable
    private List<String> stopIds;
    @Nullable
    private String color;

    /**
     * The non-null annotations are not checked at run time, so a null passed here is stored as
     * given.
     */
    public Trip(@NonNull String id, @NonNull String routeId, @NonNull String shapeId) {
        this.id = id;
        this.routeId = routeId;
        this.shapeId = shapeId;
    }

    @Nullable
    public Integer getDirectionId() {
        return directionId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getRouteId() {
        return routeId;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    @Nullable
    public String getHeadsign() {
        return headsign;
    }

    @NonNull
    public String getShapeId() {
        return shapeId;
    }

    @Nullable
    public List<String> getStopIds() {
        return stopIds;
    }

    @Nullable
    public String getColor() {
        return color;
    }

    public void setDirectionId(@Nullable Integer directionId) {
        this.directionId = directionId;
    }

    public void setShortName(@Nullable String shortName) {
        this.shortName = shortName;
    }

    public void setHeadsign(@Nullable String headsign) {
        this.headsign = headsign;
    }

    public void setStopIds(@Nullable List<String> stopIds) {
        this.stopIds = stopIds;
    }

    public void setColor(@Nullable String color) {
        this.color = color;
    }
}
