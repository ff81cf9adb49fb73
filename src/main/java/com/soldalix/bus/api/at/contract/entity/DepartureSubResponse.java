/*
 * Holds the departures payload, with stop messages under extensions and departure rows under
 * movements. Neither list can be null through the constructors, and the getters return the lists
 * held rather than copies.
 */
package com.soldalix.bus.api.at.contract.entity;

import java.util.ArrayList;
import java.util.List;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DepartureSubResponse {
  @Json(name = "extensions")
  private final List<StopMessage> extensions;

  @Json(name = "movements")
  private final List<DepartureMovement> movements;

  /**
   * Passes mask 3, which sets bits 1 and 2, so both lists start as new empty ArrayLists.
   */
  public DepartureSubResponse() {
    this(null, null, 3, null);
  }

  public DepartureSubResponse(List<StopMessage> extensions, List<DepartureMovement> movements) {
    Intrinsics.checkNotNullParameter(extensions, "extensions");
    Intrinsics.checkNotNullParameter(movements, "movements");
    this.extensions = extensions;
    this.movements = movements;
  }

  /**
   * A set bit 1 replaces the first list and bit 2 the second with a fresh ArrayList; the given
   * list is used when its bit is clear.
   */
  public DepartureSubResponse(List list, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? new ArrayList() : list, (i & 2) != 0 ? new ArrayList() : list2);
  }

  public final List<StopMessage> getExtensions() {
    return this.extensions;
  }

  public final List<DepartureMovement> getMovements() {
    return this.movements;
  }
}
