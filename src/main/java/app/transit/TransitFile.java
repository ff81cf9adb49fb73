/*
 * Lists the transit data files and maps each one to the file name used when it is stored or
 * fetched.
 */
package app.transit;

public enum TransitFile {
  STOPS,
  TRIPS,
  PROCESSED_TRIPS,
  SHAPES,
  PROCESSED_SHAPES,
  DATABASE;

  private TransitFile() {
  }

  public final String getFileName() {
    String file;
    switch(this) {
      case STOPS:
        file = "stops.txt";
        break;
      case TRIPS:
        file = "trips.txt";
        break;
      case PROCESSED_TRIPS:
        file = "processed_trips.txt";
        break;
      case SHAPES:
        file = "shapes.txt";
        break;
      case PROCESSED_SHAPES:
        file = "processed_shapes.txt";
        break;
      // Only DATABASE reaches this branch, because every other constant has its own case.
      default:
        file = "auckland-transit.db.gz";
    }

    return file;
  }
}
