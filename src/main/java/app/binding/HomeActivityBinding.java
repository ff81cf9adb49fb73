/*
 * Binds the views of the home_activity layout to typed final fields. inflate builds the layout and
 * hands the root to bind, which checks each required child by id and either returns a complete
 * binding or throws. The root serves as both rootView and drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.soldalix.bus.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;

/**
 * Binding for home_activity. Its root is the DrawerLayout with id drawerLayout.
 */
public final class HomeActivityBinding {
    private final DrawerLayout rootView;

    public final DrawerLayout drawerLayout;

    public final NavigationView navigationView;

    public final SearchView searchView;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    private HomeActivityBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
            NavigationView navigationView, SearchView searchView, TabLayout tabLayout,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout params from one.
     */
    public static HomeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached and added afterwards only when attachToParent is true; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order, so when several views are missing, the first absent one is
     * named, e.g. navigationView before toolbar.
     */
    public static HomeActivityBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            // The root carries the drawerLayout id itself, so it is not looked up.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.navigationView;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new HomeActivityBinding((DrawerLayout) rootView, drawerLayout, navigationView,
                    searchView, tabLayout, toolbar);
        }
        // getResourceName turns the id back into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
