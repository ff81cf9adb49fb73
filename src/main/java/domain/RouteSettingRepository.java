package domain;

import java.util.List;

/**
 * The colour and visibility the user set for routes.
 */
public interface RouteSettingRepository {
    void setColour(String route, int colour);

    RouteSetting getColour(String route);

    void setVisibility(String route, boolean visible);

    RouteSetting getVisibility(String route);

    /**
     * The colour settings that apply at the stop: those for every stop and those for this one.
     */
    List<RouteSetting> getColourSettings(long stopId);

    List<RouteSetting> getVisibilitySettings(long stopId);

    Object findById(Object id);

    void insert(RouteSetting setting);
}
