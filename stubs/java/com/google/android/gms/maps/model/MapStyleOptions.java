// Stand-in for Google Maps' MapStyleOptions (Play services cannot run here): a JSON map style, from a string or a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /**
     * Reads the style JSON from a raw resource (UTF-8).
     */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new MapStyleOptions(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Resources.NotFoundException notFound =
                    new Resources.NotFoundException("Failed to read resource " + resourceId);
            notFound.initCause(e);
            throw notFound;
        }
    }

    public String getJson() {
        return json;
    }
}
