/*
 * Presenter of the home screen: the pages ask it for stops and stop settings, and it answers from
 * the stop, favourites, recents and stop-setting repositories and calls back into the view. Stop
 * settings are read from their repository on each call and never cached, so a view update made
 * after a change carries the stored state. attach must run before the pages ask for stops. Colour
 * and name changes take two steps: changeColour or rename opens a dialog on the view with the
 * current value, and onColourSelected or onStopRenamed stores the answer and pushes the stored
 * setting back to the view.
 */
package home;

import java.util.List;
import java.util.Map;

import analytics.Analytics;
import contract.HomePresenter;
import contract.HomeView;
import contract.RearrangeableSubView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import settings.FavouritesRepository;
import settings.RecentsRepository;
import settings.StopSettingRepository;
import stop.StopRepository;
import stops.Stop;
import storage.StopSetting;

/**
 * Serves the home pages their stops (favourites in the user's order, recents newest first) and
 * keeps the stops' colours, names and the favourites' order.
 */
public final class HomePresenterImpl implements HomePresenter {
    private final HomeView view;
    private final Function0<Unit> openSearch;
    private final StopRepository stopRepository;
    private final FavouritesRepository favouritesRepository;
    private final RecentsRepository recentsRepository;
    private final StopSettingRepository stopSettingRepository;

    public HomePresenterImpl(HomeView view, Function0<Unit> openSearch, StopRepository stopRepository,
                             FavouritesRepository favouritesRepository, RecentsRepository recentsRepository,
                             StopSettingRepository stopSettingRepository) {
        this.view = view;
        this.openSearch = openSearch;
        this.stopRepository = stopRepository;
        this.favouritesRepository = favouritesRepository;
        this.recentsRepository = recentsRepository;
        this.stopSettingRepository = stopSettingRepository;
    }

    /**
     * Run by the component right after construction, so the view has this presenter before its
     * pages ask for stops.
     */
    public void attach() {
        view.attachPresenter(this);
    }

    /**
     * Each stop carries the name the user gave it as its alias.
     */
    @Override
    public List<Stop> getStops(HomePageType homePageType) {
        // Any page type other than FAVOURITES reads the recents list.
        List<String> keys = homePageType == HomePageType.FAVOURITES
                ? favouritesRepository.getFavourites() : recentsRepository.getRecents();
        List<Stop> stops = stopRepository.getStops(keys);
        // All settings are read once for the whole page, not once per stop.
        Map<Long, StopSetting> stopSettings = getStopSettings();
        for (Stop stop : stops) {
            StopSetting stopSetting = stopSettings.get(stop.getId());
            // A stop without a setting gets a null alias, which leaves the stop's own name to be
            // shown.
            stop.setAlias(stopSetting == null ? null : stopSetting.getName());
        }
        return stops;
    }

    @Override
    public Map<Long, StopSetting> getStopSettings() {
        return stopSettingRepository.getAll();
    }

    @Override
    public void changeColour(Stop stop) {
        // The dialog gets null as the current colour when the stop has no setting yet.
        StopSetting stopSetting = getStopSettings().get(stop.getId());
        view.showColourPicker(stop, stopSetting == null ? null : stopSetting.getColour());
    }

    @Override
    public void rename(Stop stop) {
        StopSetting stopSetting = getStopSettings().get(stop.getId());
        view.showRenameDialog(stop, stopSetting == null ? null : stopSetting.getName());
    }

    @Override
    public void onColourSelected(Stop stop, int colour) {
        Analytics.instance.logColourSelected(colour);
        stopSettingRepository.setColour(stop.getId(), colour);
        // The setting is read back after the write, so the view receives what the repository now
        // holds rather than the value passed in.
        view.applyStopSetting(getStopSettings().get(stop.getId()));
    }

    /**
     * An empty name gives the stop back its own name.
     */
    @Override
    public void onStopRenamed(Stop stop, String name) {
        // The alias is set first so that the stored name and the stop's alias agree; for example,
        // renaming to "" stores null and clears the alias.
        stop.setAlias(name.isEmpty() ? null : name);
        stopSettingRepository.setFavouriteName(stop.getId(), stop.getAlias());
        view.applyStopSetting(getStopSettings().get(stop.getId()));
    }

    @Override
    public void onFabClicked() {
        // Runs the search callback the presenter was built with.
        openSearch.invoke();
    }

    /**
     * The search button is hidden while stops are dragged.
     */
    @Override
    public void startRearranging(RearrangeableSubView rearrangeableSubView) {
        // Hiding the button comes before the view is told which page started the move;
        // stopRearranging undoes both in the same order.
        view.hideFab();
        view.onSubViewMoveStart(rearrangeableSubView);
    }

    @Override
    public void stopRearranging(RearrangeableSubView rearrangeableSubView) {
        view.showFab();
        view.onSubViewMoveEnd(rearrangeableSubView);
    }

    @Override
    public void moveStop(int fromPosition, int toPosition) {
        // Positions are passed through unchanged, and only the favourites order is rewritten, so
        // only the favourites page's moves are kept.
        favouritesRepository.move(fromPosition, toPosition);
    }
}
