/*
 * Holds the fixed parameter names and error values for analytics events, reached through the
 * single instance fields of ParamKeys and its nested ErrorKeys. Both constructors are private, so
 * those instances are the only ones. The getters return constant strings and keep no other state.
 */
package analytics;

/**
 * Parameter names of the analytics events, and the values logged for a schedule error.
 */
public final class ParamKeys {
    /**
     * The sole instance; every key is read through its getters.
     */
    public static final ParamKeys instance = new ParamKeys();

    private static final String stopId = "stop_id";

    private static final String stopName = "stop_name";

    private static final String colour = "colour";

    private static final String version = "version";

    private static final String routeShortName = "route_short_name";

    private static final String error = "error";

    private ParamKeys() { }

    public final String getStopIdKey() {
        return stopId;
    }

    public final String getStopNameKey() {
        return stopName;
    }

    public final String getColourKey() {
        return colour;
    }

    public final String getVersionKey() {
        return version;
    }

    public final String getRouteShortNameKey() {
        return routeShortName;
    }

    public final String getErrorKey() {
        return error;
    }

    /**
     * Values of the error parameter, one per schedule error type.
     */
    public static final class ErrorKeys {
        /**
         * The sole ErrorKeys instance, reached as ParamKeys.ErrorKeys.instance.
         */
        public static final ErrorKeys instance = new ErrorKeys();

        private ErrorKeys() { }

        public final String getNetworkConnectivity() {
            return "network_connectivity";
        }

        public final String getConnectionTimeout() {
            return "connection_timeout";
        }

        public final String getUnknown() {
            return "unknown";
        }

        public final String getNoServices() {
            return "no_services";
        }

        public final String getInvalidData() {
            return "invalid_data";
        }
    }
}
