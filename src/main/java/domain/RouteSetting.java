package domain;

/**
 * One setting of a route: its colour (settings holds the colour as decimal text) or its visibility
 * ("true" or "false"). A null stopId applies the setting at every stop.
 */
public final class RouteSetting {
    private long id;
    private final String routeShortName;
    private final SettingType type;
    private Long stopId;
    private String settings;

    public RouteSetting(String routeShortName, SettingType type) {
        this.routeShortName = routeShortName;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public SettingType getType() {
        return type;
    }

    public Long getStopId() {
        return stopId;
    }

    public void setStopId(Long stopId) {
        this.stopId = stopId;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }
}
