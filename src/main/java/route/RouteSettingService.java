package route;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import domain.RouteSetting;
import domain.RouteSettingRepository;

/**
 * The route settings that apply at one stop, in the forms the schedule needs.
 */
public final class RouteSettingService {
    private final RouteSettingRepository routeSettingRepository;

    public RouteSettingService(RouteSettingRepository routeSettingRepository) {
        this.routeSettingRepository = routeSettingRepository;
    }

    /**
     * Route short name to colour.
     */
    public Map<String, Integer> getRouteSettings(long stopId) {
        Map<String, Integer> colours = new HashMap<>();
        for (RouteSetting setting : routeSettingRepository.getColourSettings(stopId)) {
            colours.put(setting.getRouteShortName(), Integer.parseInt(setting.getSettings()));
        }
        return colours;
    }

    /**
     * Short names of the routes set to not visible.
     */
    public Collection<String> getHiddenRoutes(long stopId) {
        List<String> hidden = new ArrayList<>();
        for (RouteSetting setting : routeSettingRepository.getVisibilitySettings(stopId)) {
            if (!Boolean.parseBoolean(setting.getSettings())) {
                hidden.add(setting.getRouteShortName());
            }
        }
        return hidden;
    }
}
