/*
 * Ties a touch-exploration state listener to the view's window lifetime:
 * AccessibilityManagerCompat registers it with two fields of the held search bar on attach. It
 * removes it with the same two fields on detach.
 */
package app.click2;

import android.view.View;

import com.google.android.material.search.SearchBar;

public final class SearchBarAttachListener implements View.OnAttachStateChangeListener {
    public final SearchBar searchBar;

    public SearchBarAttachListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        androidx.core.view.accessibility.AccessibilityManagerCompat.addTouchExplorationStateChangeListener(this.searchBar.q0, this.searchBar.r0);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // The arguments mirror the attach call, so removal matches the earlier registration only
        // if neither field was reassigned in between.
        androidx.core.view.accessibility.AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(this.searchBar.q0, this.searchBar.r0);
    }
}
