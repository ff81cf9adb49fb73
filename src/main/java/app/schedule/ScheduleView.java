package app.schedule;

import org.joda.time.Instant;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import schedule.ScheduleAlert;
import schedule.ScheduleItem;
import stops.Stop;

/**
 * The schedule screen of one stop, as its presenter drives it.
 */
public interface ScheduleView {
  void setPresenter(BasePresenter presenter);

  void setUse24Hour(boolean use24Hour);

  void showLastUpdated(Instant lastUpdated);

  void showStop(Stop stop);

  void setLoading(boolean loading);

  void showError(ErrorType error);

  void setAlertsVisible(boolean visible);

  void setFavourite(boolean favourite);

  void setScheduleMode(TransportType transportType);

  void setScheduleItems(List<ScheduleItem> scheduleItems);

  /**
   * Route short name to colour.
   */
  void setColourMap(Map<String, Integer> colourMap);

  /**
   * Premium: no ads.
   */
  void hideAdBanner();

  void loadAd();

  void openRealTimeMapFor(Stop stop, ScheduleItem scheduleItem);

  void startActionMode(ScheduleItem scheduleItem);

  void openStopMap(Stop stop);

  /**
   * colour is null when the route has no colour yet.
   */
  void showColourPicker(String route, Integer colour);

  void openRouteSettings(String routeShortName);

  void openRealTimeMap(Stop stop);

  void showAlerts(List<ScheduleAlert> alerts);

  void showNotification(Stop stop);

  void confirmRemoveFavourite(Stop stop);

  void confirmAddFavourite(Stop stop);

  void setHiddenRoutesChecked(boolean checked);
}
