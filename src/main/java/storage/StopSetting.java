package storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.raizlabs.android.dbflow.structure.BaseModel;

public final class StopSetting extends BaseModel {

  public StopSetting() {
  }

  /**
   * Primary constructor.
   *
   * @param stopId the ID of the stop this setting is for
   * @param colour the (optional) colour to associate with the stop
   * @param name   the (optional) changed name
   */
  public StopSetting(long stopId, Integer colour, String name) {
    this();
    this.stopId = stopId;
    this.colour = colour;
    this.name = name;
  }


  // Bits 2 and 4 of the mask make colour and name fall back to null.
  public StopSetting(long stopId, Integer colour, String name, int __marker, DefaultConstructorMarker inserter) {
    // For example, marker 6 drops both and marker 2 drops only colour. stopId is always kept and
    // inserter is ignored.
    this(stopId, (__marker & 2) != 0 ? null : colour, (__marker & 4) != 0 ? null : name);
  }


  /**
   * This is the table's primary key, so a stop has at most one row.
   */
  private long stopId;

  private Integer colour;

  private String name;


  public final Integer getColour() {
    return colour;
  }


  public final String getName() {
    return name;
  }


  public final long getStopId() {
    return stopId;
  }


  public final void setColour(Integer num) {
    colour = num;
  }

  public final void setName(String str) {
    name = str;
  }

  public final void setStopId(long j) {
    stopId = j;
  }
}
