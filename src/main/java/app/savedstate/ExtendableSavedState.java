/*
 * Saves a view's parent state plus a map from string keys to Bundles as one Parcelable.
 * writeToParcel writes the parent state, then the entry count, the keys array and the Bundles
 * array. The private Parcel constructor reads them back in exactly that order.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that additionally stores a bundle per string key.
 */
public class ExtendableSavedState extends AbsSavedState {

    /**
     * The single-argument createFromParcel passes a null class loader; the two-argument form
     * forwards the loader it is given.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    /**
     * Public and mutable: callers put and get Bundles by key directly, both before saving and
     * after restoring.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Reads must mirror writeToParcel: count, keys, then Bundles. A count of 0 yields an empty
        // map.
        int size = in.readInt();
        String[] keys = new String[size];
        // readStringArray fills a preallocated array, so its length must equal the count that was
        // written.
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], values[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        final int size = this.states.size();
        out.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] values = new Bundle[size];
        // keyAt(i) and valueAt(i) use the same index, keeping keys and values aligned; the
        // restoring loop depends on this pairing.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

}
