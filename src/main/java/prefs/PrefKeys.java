package prefs;

/**
 * Keys of the values kept in the app's default shared preferences.
 */
public final class PrefKeys {
    public static final String SCHEDULE_USE_24_HOUR_TIME = "schedule_use_24_hour_time";

    public static final String HAS_PREMIUM = "has_premium";

    /**
     * Version code of the app last started, for the change-log snackbar.
     */
    public static final String APP_CURRENT_VERSION = "app_current_version";

    /**
     * Number and timestamp (seconds) of the transit data set in use.
     */
    public static final String DATA_VERSION_NUMBER = "data_version_number";

    public static final String DATA_VERSION_TIMESTAMP = "data_version_timestamp";

    private PrefKeys() {
    }
}
