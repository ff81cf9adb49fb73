/*
 * Binds the route search map fragment layout: bind looks up the bottom sheet and the three
 * multiple-trip views under the root in a fixed order and stops at the first one absent, throwing
 * a NullPointerException that names its resource. inflate builds the layout from XML and hands the
 * root to bind, so both ways apply the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldalix.bus.R;


/**
 * Binding for route_search_map_fragment. The root CoordinatorLayout also holds the MapView mapView and
 * the fitShapeToViewButton, which the map base fragment looks up itself.
 */
public final class RouteSearchMapFragmentBinding {
    private final CoordinatorLayout rootView;

    public final LinearLayout bottomSheet;

    public final ListView multipleTripListView;

    public final TextView multipleTripTextView;

    public final ViewPager multipleTripViewPager;

    private RouteSearchMapFragmentBinding(CoordinatorLayout rootView, LinearLayout bottomSheet,
            ListView multipleTripListView, TextView multipleTripTextView,
            ViewPager multipleTripViewPager) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.multipleTripListView = multipleTripListView;
        this.multipleTripTextView = multipleTripTextView;
        this.multipleTripViewPager = multipleTripViewPager;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws; false here still
     * lets parent supply layout params for the root.
     */
    public static RouteSearchMapFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.route_search_map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, so only the first missing id is reported: with both the list
     * view and the text view absent, the message names multipleTripListView.
     */
    public static RouteSearchMapFragmentBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            // The sheet carries a BottomSheetBehavior, so it must be a direct child of the root.
            id = R.id.bottomSheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.multipleTripListView;
            ListView multipleTripListView = ViewBindings.findChildViewById(rootView, id);
            if (multipleTripListView == null) {
                break missingId;
            }

            id = R.id.multipleTripTextView;
            TextView multipleTripTextView = ViewBindings.findChildViewById(rootView, id);
            if (multipleTripTextView == null) {
                break missingId;
            }

            id = R.id.multipleTripViewPager;
            ViewPager multipleTripViewPager = ViewBindings.findChildViewById(rootView, id);
            if (multipleTripViewPager == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
            // ClassCastException rather than the missing-view error.
            return new RouteSearchMapFragmentBinding((CoordinatorLayout) rootView, bottomSheet,
                    multipleTripListView, multipleTripTextView, multipleTripViewPager);
        }
        // id still holds the last lookup tried, which is the one that failed; getResourceName
        // turns it back into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
