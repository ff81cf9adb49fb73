/*
 * Binds real_time_map_fragment to typed fields for the trip detail bottom sheet and the map
 * controls. inflate builds the layout detached and hands its root to bind. bind finds twelve
 * required views by id in a fixed order and stops at the first one absent. A binding is built only
 * when every view is present; otherwise a NullPointerException names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.soldalix.bus.R;
import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for real_time_map_fragment. The root CoordinatorLayout also holds the MapView mapView and
 * the mapButton, which the map base fragment looks up itself.
 */
public final class RealTimeMapFragmentBinding {
    /**
     * Exposed only through getRoot; no public field names the root.
     */
    private final CoordinatorLayout rootView;

    public final LinearLayout bottomSheet;

    public final SwitchIconView centerFocusSwitch;

    public final FloatingActionButton floatingActionButton;

    public final ProgressBar refreshProgressBar;

    public final SwitchIconView showStopsSwitch;

    public final TextView tripDetailLastUpdatedAgeTextView;

    public final TextView tripDetailLastUpdatedTextView;

    public final ImageView tripDetailStopsAwayImageView;

    public final TextView tripDetailStopsAwaySeparatorTextView;

    public final TextView tripDetailStopsAwayTextView;

    public final TextView tripDetailSubtitleTextView;

    public final TextView tripDetailTitleTextView;

    private RealTimeMapFragmentBinding(CoordinatorLayout rootView, LinearLayout bottomSheet,
            SwitchIconView centerFocusSwitch, FloatingActionButton floatingActionButton,
            ProgressBar refreshProgressBar, SwitchIconView showStopsSwitch,
            TextView tripDetailLastUpdatedAgeTextView, TextView tripDetailLastUpdatedTextView,
            ImageView tripDetailStopsAwayImageView, TextView tripDetailStopsAwaySeparatorTextView,
            TextView tripDetailStopsAwayTextView, TextView tripDetailSubtitleTextView,
            TextView tripDetailTitleTextView) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.centerFocusSwitch = centerFocusSwitch;
        this.floatingActionButton = floatingActionButton;
        this.refreshProgressBar = refreshProgressBar;
        this.showStopsSwitch = showStopsSwitch;
        this.tripDetailLastUpdatedAgeTextView = tripDetailLastUpdatedAgeTextView;
        this.tripDetailLastUpdatedTextView = tripDetailLastUpdatedTextView;
        this.tripDetailStopsAwayImageView = tripDetailStopsAwayImageView;
        this.tripDetailStopsAwaySeparatorTextView = tripDetailStopsAwaySeparatorTextView;
        this.tripDetailStopsAwayTextView = tripDetailStopsAwayTextView;
        this.tripDetailSubtitleTextView = tripDetailSubtitleTextView;
        this.tripDetailTitleTextView = tripDetailTitleTextView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RealTimeMapFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-derived layout params;
        // it is attached only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.real_time_map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups follow the constructor's argument order; when two views are missing, the one
     * checked first is named, e.g. bottomSheet before tripDetailTitleTextView.
     */
    public static RealTimeMapFragmentBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            // The sheet carries a BottomSheetBehavior, so it must be a direct child of the root.
            id = R.id.bottomSheet;
            // findChildViewById returns the found view as the declared type, so a view of another
            // type under this id throws ClassCastException instead of breaking out.
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.centerFocusSwitch;
            SwitchIconView centerFocusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (centerFocusSwitch == null) {
                break missingId;
            }

            id = R.id.floatingActionButton;
            FloatingActionButton floatingActionButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            // None of the twelve views is optional; a missing progress bar fails the bind like any
            // other.
            id = R.id.refreshProgressBar;
            ProgressBar refreshProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (refreshProgressBar == null) {
                break missingId;
            }

            id = R.id.showStopsSwitch;
            SwitchIconView showStopsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showStopsSwitch == null) {
                break missingId;
            }

            // Two text views report the last update, this one and tripDetailLastUpdatedTextView
            // below, each under its own id.
            id = R.id.tripDetailLastUpdatedAgeTextView;
            TextView tripDetailLastUpdatedAgeTextView =
                    ViewBindings.findChildViewById(rootView, id);
            if (tripDetailLastUpdatedAgeTextView == null) {
                break missingId;
            }

            id = R.id.tripDetailLastUpdatedTextView;
            TextView tripDetailLastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailLastUpdatedTextView == null) {
                break missingId;
            }

            // The stops-away row is made of an image, a separator text and a text view, each
            // looked up separately.
            id = R.id.tripDetailStopsAwayImageView;
            ImageView tripDetailStopsAwayImageView = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailStopsAwayImageView == null) {
                break missingId;
            }

            id = R.id.tripDetailStopsAwaySeparatorTextView;
            TextView tripDetailStopsAwaySeparatorTextView =
                    ViewBindings.findChildViewById(rootView, id);
            if (tripDetailStopsAwaySeparatorTextView == null) {
                break missingId;
            }

            id = R.id.tripDetailStopsAwayTextView;
            TextView tripDetailStopsAwayTextView = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailStopsAwayTextView == null) {
                break missingId;
            }

            id = R.id.tripDetailSubtitleTextView;
            TextView tripDetailSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.tripDetailTitleTextView;
            TextView tripDetailTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailTitleTextView == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a root of another type
            // throws ClassCastException only when every view is present.
            return new RealTimeMapFragmentBinding((CoordinatorLayout) rootView, bottomSheet,
                    centerFocusSwitch, floatingActionButton, refreshProgressBar, showStopsSwitch,
                    tripDetailLastUpdatedAgeTextView, tripDetailLastUpdatedTextView,
                    tripDetailStopsAwayImageView, tripDetailStopsAwaySeparatorTextView,
                    tripDetailStopsAwayTextView, tripDetailSubtitleTextView,
                    tripDetailTitleTextView);
        }
        // Reached only through a break; id still holds the failed lookup, which getResourceName
        // renders as package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
