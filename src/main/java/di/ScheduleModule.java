package di;

import contract.HomeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the home screen's view and the callback that opens its search view, for the home
 * presenter.
 */
public final class ScheduleModule {
    private final HomeView homeView;
    private final Function0<Unit> openSearch;

    public ScheduleModule(HomeView homeView, Function0<Unit> openSearch) {
        this.homeView = homeView;
        this.openSearch = openSearch;
    }

    public HomeView homeView() {
        return homeView;
    }

    public Function0<Unit> openSearch() {
        return openSearch;
    }
}
