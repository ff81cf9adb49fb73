package navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lapism.searchview.SearchView;

import stop.StopRepository;
import stops.Stop;

/**
 * Stop search on a screen's search view: typing lists the matching stops below it; picking one,
 * or submitting a stop's exact code, opens that stop's departures.
 */
public final class SearchHelper {
    private SearchHelper() {
    }

    public static void bind(final Activity activity, SearchView searchView, final StopRepository stopRepository) {
        final ArrayAdapter<Stop> suggestionAdapter = new ArrayAdapter<Stop>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Stop stop = getItem(position);
                textView.setText(stop.getCode() + "  " + stop.getName());
                return textView;
            }
        };
        final ListPopupWindow suggestions = new ListPopupWindow(activity);
        suggestions.setAnchorView(searchView);
        suggestions.setAdapter(suggestionAdapter);
        suggestions.setOnItemClickListener((parent, view, position, id) -> {
            suggestions.dismiss();
            FragmentNavigator.showStopInfo(activity, suggestionAdapter.getItem(position));
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Stop stop = stopRepository.findStop(query.trim());
                if (stop == null) {
                    return false;
                }
                suggestions.dismiss();
                FragmentNavigator.showStopInfo(activity, stop);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String text = newText.trim();
                suggestionAdapter.clear();
                if (!text.isEmpty()) {
                    suggestionAdapter.addAll(stopRepository.searchStops(text));
                }
                if (suggestionAdapter.isEmpty()) {
                    suggestions.dismiss();
                } else {
                    suggestions.show();
                }
                return true;
            }
        });
    }
}
