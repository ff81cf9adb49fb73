// Stand-in for com.lapism:searchview SearchView (not served): an overlay bar with a plain EditText query field.
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Hidden until open is called. Typing reports onQueryTextChange; the keyboard's search action and
 * setQuery(query, true) report onQueryTextSubmit.
 */
public class SearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText editText;
    private OnQueryTextListener onQueryTextListener;
    private boolean open;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit();
                return true;
            }
            return false;
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Drawn over the toolbar, which has an elevation of its own.
        setBackgroundColor(Color.WHITE);
        setElevation(8 * context.getResources().getDisplayMetrics().density);
        setVisibility(View.GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    /**
     * The animate argument is ignored in this stub: open and close always show or hide the bar at
     * once, whereas the library's SearchView plays a reveal animation when animate is true.
     */
    public void open(boolean animate) {
        open = true;
        setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void close(boolean animate) {
        open = false;
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        setVisibility(View.GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isSearchOpen() {
        return open;
    }

    /**
     * A null query clears the field; it is then never submitted.
     */
    public void setQuery(CharSequence query, boolean submit) {
        editText.setText(query);
        if (query != null) {
            editText.setSelection(editText.length());
            if (submit) {
                submit();
            }
        }
    }

    public void setText(CharSequence text, boolean submit) {
        setQuery(text, submit);
    }

    private void submit() {
        if (onQueryTextListener != null) {
            onQueryTextListener.onQueryTextSubmit(editText.getText().toString());
        }
    }
}
