/*
 * Binds the schedule widget configuration layout by looking up each required child view once by id
 * and keeping it in a public final field, with the root linear layout returned by getRoot. The
 * inflate overloads build the tree and delegate to bind, so every path ends in the same checks.
 * bind either finds all ten views and builds the binding, or stops at the first absent one and
 * throws with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.viewbinding.ViewBindings;

import com.soldalix.bus.R;

public final class WidgetScheduleConfigureBinding {
    private final LinearLayout rootView;

    public final Button cancelButton;

    public final RadioButton favouritesRadioButton;

    public final Spinner favouritesSpinner;

    /**
     * Typed as a LinearLayout, not a Button, so the view with this id must be a LinearLayout in
     * the layout or the generic assignment in bind fails with a ClassCastException.
     */
    public final LinearLayout headerBackgroundColourButton;

    public final View headerBackgroundColourPreview;

    public final Button okButton;

    public final LinearLayout scheduleBackgroundColourButton;

    public final View scheduleBackgroundColourPreview;

    public final RadioButton stopCodeRadioButton;

    public final EditText stopEditText;

    /**
     * Private, so instances come only from bind, which passes none of the view arguments as null.
     */
    private WidgetScheduleConfigureBinding(LinearLayout rootView, Button cancelButton,
            RadioButton favouritesRadioButton, Spinner favouritesSpinner,
            LinearLayout headerBackgroundColourButton, View headerBackgroundColourPreview,
            Button okButton, LinearLayout scheduleBackgroundColourButton,
            View scheduleBackgroundColourPreview, RadioButton stopCodeRadioButton,
            EditText stopEditText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.favouritesRadioButton = favouritesRadioButton;
        this.favouritesSpinner = favouritesSpinner;
        this.headerBackgroundColourButton = headerBackgroundColourButton;
        this.headerBackgroundColourPreview = headerBackgroundColourPreview;
        this.okButton = okButton;
        this.scheduleBackgroundColourButton = scheduleBackgroundColourButton;
        this.scheduleBackgroundColourPreview = scheduleBackgroundColourPreview;
        this.stopCodeRadioButton = stopCodeRadioButton;
        this.stopEditText = stopEditText;
    }

    /**
     * Returns the same root view that bind received, whether it came from a caller or from
     * inflate.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout parameters from the XML are not applied and
     * nothing is attached.
     */
    public static WidgetScheduleConfigureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetScheduleConfigureBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and attaches afterwards with addView; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_schedule_configure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetScheduleConfigureBinding bind(View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        // Lookups run in field order and id is set before each one, so after a break it names the
        // first missing view; views after it are never searched.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.favouritesRadioButton;
            RadioButton favouritesRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (favouritesRadioButton == null) {
                break missingId;
            }

            id = R.id.favouritesSpinner;
            Spinner favouritesSpinner = ViewBindings.findChildViewById(rootView, id);
            if (favouritesSpinner == null) {
                break missingId;
            }

            id = R.id.headerBackgroundColourButton;
            LinearLayout headerBackgroundColourButton = ViewBindings.findChildViewById(rootView, id);
            if (headerBackgroundColourButton == null) {
                break missingId;
            }

            id = R.id.headerBackgroundColourPreview;
            View headerBackgroundColourPreview = ViewBindings.findChildViewById(rootView, id);
            if (headerBackgroundColourPreview == null) {
                break missingId;
            }

            id = R.id.okButton;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.scheduleBackgroundColourButton;
            LinearLayout scheduleBackgroundColourButton = ViewBindings.findChildViewById(rootView, id);
            if (scheduleBackgroundColourButton == null) {
                break missingId;
            }

            id = R.id.scheduleBackgroundColourPreview;
            View scheduleBackgroundColourPreview = ViewBindings.findChildViewById(rootView, id);
            if (scheduleBackgroundColourPreview == null) {
                break missingId;
            }

            id = R.id.stopCodeRadioButton;
            RadioButton stopCodeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (stopCodeRadioButton == null) {
                break missingId;
            }

            id = R.id.stopEditText;
            EditText stopEditText = ViewBindings.findChildViewById(rootView, id);
            if (stopEditText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new WidgetScheduleConfigureBinding((LinearLayout) rootView, cancelButton,
                    favouritesRadioButton, favouritesSpinner, headerBackgroundColourButton,
                    headerBackgroundColourPreview, okButton, scheduleBackgroundColourButton,
                    scheduleBackgroundColourPreview, stopCodeRadioButton, stopEditText);
        }
        // Turns the numeric id into its full resource name for the message, so the exception shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
