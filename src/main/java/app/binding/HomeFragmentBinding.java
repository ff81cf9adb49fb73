/*
 * Binds the home_fragment layout. inflate creates it and passes the root to bind. bind casts the
 * root to its CoordinatorLayout and looks up the floating action button and the view pager,
 * throwing NullPointerException if either is absent. All fields are final and set once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldalix.bus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for home_fragment. Its root is the CoordinatorLayout with id coordinatorLayout.
 */
public final class HomeFragmentBinding {
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton floatingActionButton;

    public final ViewPager viewPager;

    private HomeFragmentBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
            FloatingActionButton floatingActionButton, ViewPager viewPager) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingActionButton = floatingActionButton;
        this.viewPager = viewPager;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; with attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFragmentBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            // The root is the coordinatorLayout view, so it is cast, not looked up; a root of
            // another type throws ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // A null result leaves the block with id still holding the missing view's id.
            id = R.id.floatingActionButton;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new HomeFragmentBinding((CoordinatorLayout) rootView, coordinatorLayout,
                    floatingActionButton, viewPager);
        }
        // Reached only through a break; the id is turned into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
