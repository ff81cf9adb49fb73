/*
 * Maps each schedule ErrorType to the string resource shown to the user.
 */
package app.display;

import app.schedule.ErrorType;

import com.soldalix.bus.R;

/**
 * The message shown for each kind of schedule error.
 */
public final class ScheduleErrorMessages {
    private ScheduleErrorMessages() {
    }

    /**
     * Any value without its own case falls to the unknown-error message; a null errorType throws
     * NullPointerException at the switch.
     */
    public static int getMessageResource(ErrorType errorType) {
        switch (errorType) {
            case NETWORK_CONNECTIVITY:
                return R.string.schedule_error_network_connectivity;
            case CONNECTION_TIMEOUT:
                return R.string.schedule_error_connection_timeout;
            case NO_SERVICES:
                return R.string.schedule_error_no_services;
            case INVALID_DATA:
                return R.string.schedule_error_invalid_data;
            default:
                return R.string.schedule_error_unknown;
        }
    }
}
