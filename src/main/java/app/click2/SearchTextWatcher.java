/*
 * Text watcher that shows the search view's k view while the query is non-empty and hides it
 * otherwise; only onTextChanged does any work.
 */
package app.click2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility follows the new length. Typing "a" gives length 1 and VISIBLE; deleting back
        // to empty gives GONE, which also removes the view from layout.
        searchView.k.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
