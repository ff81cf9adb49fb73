package realtime;

/**
 * Real-time state of one trip: its latest trip update and vehicle position, either of which may be
 * missing (null).
 */
public final class RealTimeUpdate {
    private final RealtimeTripUpdate tripUpdate;
    private final VehiclePosition vehiclePosition;

    public RealTimeUpdate(RealtimeTripUpdate tripUpdate, VehiclePosition vehiclePosition) {
        this.tripUpdate = tripUpdate;
        this.vehiclePosition = vehiclePosition;
    }

    public RealtimeTripUpdate getTripUpdate() {
        return tripUpdate;
    }

    public VehiclePosition getVehiclePosition() {
        return vehiclePosition;
    }
}
