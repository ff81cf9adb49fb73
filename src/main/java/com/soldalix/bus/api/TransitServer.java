package com.soldalix.bus.api;

/**
 * The one setting that points the app at a transit server: the system property
 * {@code transit.server}, e.g. {@code http://127.0.0.1:8765/}. Unset, the code's own URLs stand.
 * Set, the API base URL is its value, the data download URL is {@code <value>data/%s/%s} and the
 * data version URL is {@code <value>data/version}.
 */
public final class TransitServer {
    public static final String PROPERTY = "transit.server";

    private TransitServer() {
    }

    /**
     * The server set followed by the path, or the code's own URL when none is set.
     */
    public static String url(String path, String codeUrl) {
        String server = System.getProperty(PROPERTY);
        return server != null ? server + path : codeUrl;
    }
}
