/*
 * Wraps the inflated stop map layout, holding its root coordinator layout and its map view, found
 * by id once so callers need no lookups of their own. inflate builds the view tree and hands it to
 * bind, which either returns a binding or throws naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.soldalix.bus.R;
import com.google.android.gms.maps.MapView;

public final class StopMapFragmentBinding {
    private final CoordinatorLayout rootView;

    public final MapView mapView;

    private StopMapFragmentBinding(CoordinatorLayout rootView, MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static StopMapFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind sees the layout's own root; attaching is done
        // separately, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.stop_map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StopMapFragmentBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            return new StopMapFragmentBinding((CoordinatorLayout) rootView, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
