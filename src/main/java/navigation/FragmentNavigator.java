package navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity;
import com.soldalix.bus.ui.schedule.ScheduleActivity;

import stops.Stop;

/**
 * Puts fragments into their container views and opens the screens of a stop.
 */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    public static void replace(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Opens the real-time map of the stop's vehicles.
     */
    public static void openStopDetail(Activity activity, Stop stop) {
        Intent intent = new Intent(activity, RealTimeMapActivity.class)
                .putExtra(RealTimeMapActivity.Companion.getStopExtraKey(), stop);
        activity.startActivity(intent);
    }

    /**
     * Opens the stop's departures.
     */
    public static void showStopInfo(Activity activity, Stop stop) {
        Intent intent = new Intent(activity, ScheduleActivity.class)
                .putExtra(ScheduleActivity.Companion.getStopExtraKey(), stop);
        activity.startActivity(intent);
    }
}
