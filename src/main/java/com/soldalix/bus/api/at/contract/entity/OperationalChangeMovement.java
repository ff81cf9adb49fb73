package com.soldalix.bus.api.at.contract.entity;

import schedule.ScheduleItem;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class OperationalChangeMovement {
  @Json(name = "scheduledArrivalTime")
  private DateTime scheduledArrivalTime;

  @Json(name = "scheduledDepartureTime")
  private DateTime scheduledDepartureTime;

  @Json(name = "arrivalStatus")
  private String arrivalStatus;

  @Json(name = "arrivalPlatformName")
  private String arrivalPlatformName;

  @Json(name = "departurePlatformName")
  private String departurePlatformName;

  @Json(name = "destinationDisplay")
  private String destinationDisplay;

  @Json(name = "expectedDepartureTime")
  private DateTime expectedDepartureTime;

  /**
   * The route short name comes from the camel-case key routeShortName, unlike DepartureMovement,
   * which reads route_short_name.
   */
  @Json(name = "routeShortName")
  private String routeShortName;

  @Json(name = "stopCode")
  private String stopCode;

  @Json(name = "route_id")
  private String routeId;

  @Json(name = "shape_id")
  private String shapeId;

  @Json(name = "trip_id")
  private String tripId;

  @Json(name = "timestamp")
  private DateTime timestamp;

  /**
   * Each required parameter is checked before any field is assigned, and the first null among them
   * throws NullPointerException with that parameter's name.
   */
  public OperationalChangeMovement(DateTime scheduledArrivalTime, DateTime scheduledDepartureTime, String arrivalStatus, String arrivalPlatformName, String departurePlatformName, String destinationDisplay, DateTime expectedDepartureTime, String routeShortName, String stopCode, String routeId, String shapeId, String tripId, DateTime timestamp) {
    Intrinsics.checkNotNullParameter(destinationDisplay, "destinationDisplay");
    Intrinsics.checkNotNullParameter(expectedDepartureTime, "expectedDepartureTime");
    Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
    Intrinsics.checkNotNullParameter(stopCode, "stopCode");
    Intrinsics.checkNotNullParameter(routeId, "routeId");
    Intrinsics.checkNotNullParameter(shapeId, "shapeId");
    Intrinsics.checkNotNullParameter(tripId, "tripId");
    Intrinsics.checkNotNullParameter(timestamp, "timestamp");
    this.scheduledArrivalTime = scheduledArrivalTime;
    this.scheduledDepartureTime = scheduledDepartureTime;
    this.arrivalStatus = arrivalStatus;
    this.arrivalPlatformName = arrivalPlatformName;
    this.departurePlatformName = departurePlatformName;
    this.destinationDisplay = destinationDisplay;
    this.expectedDepartureTime = expectedDepartureTime;
    this.routeShortName = routeShortName;
    this.stopCode = stopCode;
    this.routeId = routeId;
    this.shapeId = shapeId;
    this.tripId = tripId;
    this.timestamp = timestamp;
  }

  /**
   * Turns set bits of i into null arguments: 4 for the arrival status, 8 for the arrival platform,
   * 16 for the departure platform. For example i = 20 (4 + 16) passes null for the status and the
   * departure platform and keeps the given arrival platform; all other arguments pass through.
   */
  public OperationalChangeMovement(DateTime dateTime, DateTime dateTime2, String str, String str2, String str3, String str4, DateTime dateTime3, String str5, String str6, String str7, String str8, String str9, DateTime dateTime4, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this(dateTime, dateTime2, (i & 4) != 0 ? (String)null : str, (i & 8) != 0 ? (String)null : str2, (i & 16) != 0 ? (String)null : str3, str4, dateTime3, str5, str6, str7, str8, str9, dateTime4);
  }

  public final String getArrivalPlatformName() {
    return this.arrivalPlatformName;
  }

  public final String getArrivalStatus() {
    return this.arrivalStatus;
  }

  public final String getDeparturePlatformName() {
    return this.departurePlatformName;
  }

  public final String getDestinationDisplay() {
    return this.destinationDisplay;
  }

  public final DateTime getExpectedDepartureTime() {
    return this.expectedDepartureTime;
  }

  public final String getRouteId() {
    return this.routeId;
  }

  public final String getRouteShortName() {
    return this.routeShortName;
  }

  public final DateTime getScheduledArrivalTime() {
    return this.scheduledArrivalTime;
  }

  public final DateTime getScheduledDepartureTime() {
    return this.scheduledDepartureTime;
  }

  public final String getShapeId() {
    return this.shapeId;
  }

  public final String getStopCode() {
    return this.stopCode;
  }

  public final DateTime getTimestamp() {
    return this.timestamp;
  }

  public final String getTripId() {
    return this.tripId;
  }

  public final void setArrivalPlatformName(String arrivalPlatformName) {
    this.arrivalPlatformName = arrivalPlatformName;
  }

  public final void setArrivalStatus(String arrivalStatus) {
    this.arrivalStatus = arrivalStatus;
  }

  public final void setDeparturePlatformName(String departurePlatformName) {
    this.departurePlatformName = departurePlatformName;
  }

  /**
   * Setters for required fields reject null with NullPointerException; those for the optional
   * times, status and platforms accept it.
   */
  public final void setDestinationDisplay(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.destinationDisplay = str;
  }

  public final void setExpectedDepartureTime(DateTime dateTime) {
    Intrinsics.checkNotNullParameter(dateTime, "<set-?>");
    this.expectedDepartureTime = dateTime;
  }

  public final void setRouteId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.routeId = str;
  }

  public final void setRouteShortName(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.routeShortName = str;
  }

  public final void setScheduledArrivalTime(DateTime dateTime) {
    this.scheduledArrivalTime = dateTime;
  }

  public final void setScheduledDepartureTime(DateTime dateTime) {
    this.scheduledDepartureTime = dateTime;
  }

  public final void setShapeId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.shapeId = str;
  }

  public final void setStopCode(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.stopCode = str;
  }

  public final void setTimestamp(DateTime dateTime) {
    Intrinsics.checkNotNullParameter(dateTime, "<set-?>");
    this.timestamp = dateTime;
  }

  public final void setTripId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.tripId = str;
  }

  /**
   * Creates a fresh ScheduleItem on every call and copies the route, shape, trip, timestamp,
   * destination and expected departure straight across.
   */
  public final ScheduleItem toDomain() {
    ScheduleItem item = new ScheduleItem();
    item.setRouteShortName(this.routeShortName);
    item.setRouteId(this.routeId);
    item.setShapeId(this.shapeId);
    item.setTripId(this.tripId);
    item.setTimestamp(this.timestamp);
    // When no scheduled departure is present, the scheduled arrival is used instead, and a
    // NullPointerException follows if that is null too. For example a null departure with an
    // arrival of 17:40 gives the item a scheduled departure of 17:40.
    DateTime scheduledDepartureTime = this.scheduledDepartureTime;
    if (scheduledDepartureTime == null) {
      scheduledDepartureTime = this.scheduledArrivalTime;
      Intrinsics.checkNotNull(scheduledDepartureTime);
    }
    item.setScheduledDepartureTime(scheduledDepartureTime);
    item.setDestinationDisplay(this.destinationDisplay);
    // The departure platform falls back to the arrival platform without a null check, so the
    // item's platform is null when both are missing.
    String departurePlatformName = this.departurePlatformName;
    item.setDeparturePlatformName(departurePlatformName == null ? this.arrivalPlatformName : departurePlatformName);
    item.setExpectedDepartureTime(this.expectedDepartureTime);
    // The row counts as cancelled only if arrivalStatus is exactly cancelled in lowercase; null or
    // any other value, including a different case, leaves it not cancelled.
    item.setCancelled(Intrinsics.areEqual(this.arrivalStatus, "cancelled"));
    return item;
  }
}
