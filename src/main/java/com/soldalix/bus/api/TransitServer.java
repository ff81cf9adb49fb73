package com.soldalix.bus.api;

import com.soldalix.bus.api.at.client.AtApi;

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
     * The server URL set, or null when unset.
     */
    public static String get() {
        return System.getProperty(PROPERTY);
    }

    public static String apiBaseUrl() {
        String server = get();
        return server != null ? server : AtApi.ENDPOINT;
    }

    /**
     * Download URL format, filled in with the data version number and the file name.
     */
    public static String dataDownloadUrlFormat(String codeUrlFormat) {
        String server = get();
        return server != null ? server + "data/%s/%s" : codeUrlFormat;
    }

    public static String dataVersionUrl(String codeUrl) {
        String server = get();
        return server != null ? server + "data/version" : codeUrl;
    }
}
