/*
 * Wraps home_child_fragment, whose root view is the recycler itself, so the same
 * SimpleRecyclerView is stored as both root and recyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldalix.bus.R;
import com.jaychang.srv.SimpleRecyclerView;

/**
 * Binding for home_child_fragment. The layout is a single SimpleRecyclerView with id recyclerView.
 */
public final class HomeChildFragmentBinding {
    private final SimpleRecyclerView rootView;

    public final SimpleRecyclerView recyclerView;

    private HomeChildFragmentBinding(SimpleRecyclerView rootView, SimpleRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public SimpleRecyclerView getRoot() {
        return rootView;
    }

    public static HomeChildFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached afterwards only on request; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.home_child_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeChildFragmentBinding bind(View rootView) {
        // The root is the recycler view itself, so nothing is looked up.
        if (rootView == null) {
            // A null root fails here with the message rootView; a root of another type fails the
            // cast with ClassCastException.
            throw new NullPointerException("rootView");
        }

        SimpleRecyclerView recyclerView = (SimpleRecyclerView) rootView;

        return new HomeChildFragmentBinding((SimpleRecyclerView) rootView, recyclerView);
    }
}
