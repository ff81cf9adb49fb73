/*
 * Binds the schedule activity layout: bind collects the toolbar, search view, stop header text
 * views, list, swipe-refresh container and floating button from under the root, and exposes the
 * root both through getRoot and the coordinatorLayout field. The required lookups run one after
 * another, and the first absent one ends binding with a NullPointerException naming its resource.
 * Both inflate overloads build the root and delegate to bind, so every route through this class
 * applies the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.soldalix.bus.R;
import com.soldalix.bus.ui.view.SwipeRefreshLayoutIgnoreInsets;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lapism.searchview.SearchView;

/**
 * Binding for schedule_activity_fancy. Its root is the CoordinatorLayout with id coordinatorLayout;
 * adView is optional and null when the layout leaves it out.
 */
public final class ScheduleActivityFancyBinding {
    private final CoordinatorLayout rootView;

    public final AdView adView;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton floatingActionButton;

    public final ListView listView;

    public final TextView scheduleHeaderRouteTextView;

    public final SearchView searchView;

    public final TextView stopCodeTextView;

    public final TextView stopNameTextView;

    public final TextView stopTypeTextView;

    public final SwipeRefreshLayoutIgnoreInsets swipeRefreshLayout;

    public final Toolbar toolbar;

    private ScheduleActivityFancyBinding(CoordinatorLayout rootView, AdView adView,
            CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton,
            ListView listView, TextView scheduleHeaderRouteTextView, SearchView searchView,
            TextView stopCodeTextView, TextView stopNameTextView, TextView stopTypeTextView,
            SwipeRefreshLayoutIgnoreInsets swipeRefreshLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.adView = adView;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingActionButton = floatingActionButton;
        this.listView = listView;
        this.scheduleHeaderRouteTextView = scheduleHeaderRouteTextView;
        this.searchView = searchView;
        this.stopCodeTextView = stopCodeTextView;
        this.stopNameTextView = stopNameTextView;
        this.stopTypeTextView = stopTypeTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is returned unattached and its layout_ attributes have no container
     * to resolve against.
     */
    public static ScheduleActivityFancyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScheduleActivityFancyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the new root, not parent, which bind needs; attaching
        // happens after, and a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.schedule_activity_fancy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine views are required; the first missing one in the order below is reported and later ones
     * are not looked up.
     */
    public static ScheduleActivityFancyBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            // Not checked: the banner may be absent.
            id = R.id.adView;
            // A null result is kept as is; id is overwritten by the next required lookup before
            // any break, so the banner can never be the id named in the error.
            AdView adView = ViewBindings.findChildViewById(rootView, id);

            // findChildViewById searches only below the root's children, so the root itself cannot
            // be found by id and is taken by cast; a root of another type throws
            // ClassCastException here, before any view check.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.floatingActionButton;
            FloatingActionButton floatingActionButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.scheduleHeaderRouteTextView;
            TextView scheduleHeaderRouteTextView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleHeaderRouteTextView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.stopCodeTextView;
            TextView stopCodeTextView = ViewBindings.findChildViewById(rootView, id);
            if (stopCodeTextView == null) {
                break missingId;
            }

            id = R.id.stopNameTextView;
            TextView stopNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (stopNameTextView == null) {
                break missingId;
            }

            id = R.id.stopTypeTextView;
            TextView stopTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (stopTypeTextView == null) {
                break missingId;
            }

            // The view is matched to SwipeRefreshLayoutIgnoreInsets through the generic return, so
            // a view with this id but another class throws ClassCastException at the assignment.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayoutIgnoreInsets swipeRefreshLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and coordinatorLayout receive the same object, so getRoot() and the
            // coordinatorLayout field refer to one view.
            return new ScheduleActivityFancyBinding((CoordinatorLayout) rootView, adView,
                    coordinatorLayout, floatingActionButton, listView, scheduleHeaderRouteTextView,
                    searchView, stopCodeTextView, stopNameTextView, stopTypeTextView,
                    swipeRefreshLayout, toolbar);
        }
        // Reached only through a break; id then holds the failed lookup's resource, which
        // getResourceName renders as package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
