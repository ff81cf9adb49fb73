package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayAdapter over its own copy of the items, whose whole content is swapped at once.
 */
public class ItemArrayAdapter<T> extends ArrayAdapter<T> {
    public ItemArrayAdapter(Context context, int resource, List<T> items) {
        super(context, resource, new ArrayList<>(items));
    }

    /**
     * Replaces every item and notifies the list once, not once per item.
     */
    public void replaceItems(List<T> items) {
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }
}
