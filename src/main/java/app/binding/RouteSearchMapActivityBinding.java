/*
 * Holds the single toolbar of the route search map activity layout, reached either by inflating
 * the layout or by binding an existing root; getRoot returns that root as a
 * WindowInsetsLinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.soldalix.bus.R;
import com.soldalix.bus.ui.view.WindowInsetsLinearLayout;

/**
 * Binding for route_search_map_activity: a toolbar above the contentFrame that holds the map fragment.
 */
public final class RouteSearchMapActivityBinding {
    private final WindowInsetsLinearLayout rootView;

    public final Toolbar toolbar;

    private RouteSearchMapActivityBinding(WindowInsetsLinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public WindowInsetsLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent there is no container for the root's layout_ attributes, and nothing is
     * attached.
     */
    public static RouteSearchMapActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RouteSearchMapActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent, which bind needs,
        // while a non-null parent still supplies layout params; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.route_search_map_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RouteSearchMapActivityBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A layout root of any other type throws ClassCastException here instead of the
            // missing-view error.
            return new RouteSearchMapActivityBinding((WindowInsetsLinearLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
