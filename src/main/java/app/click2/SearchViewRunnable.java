/*
 * Runnable posted for a search view. Kind 0 focuses the view's edit text and asks for the soft
 * keyboard, and any other kind calls the view's d method. The constructor takes the view before
 * the kind, the reverse of the (kind, target) order used by the dispatcher classes in this
 * package.
 */
package app.click2;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.search.SearchView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

public final class SearchViewRunnable implements Runnable {

    public final int kind;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int id) {
        this.kind = id;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                final EditText editText = searchView.j;
                // The accessibility event is sent only when the focus request succeeds.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                // Prefer the insets controller; fall back to the input method manager.
                if (searchView.w) {
                    WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(editText);
                    // With no controller, or when w is false, control falls through to the input
                    // method manager below; the return keeps the keyboard from being requested
                    // twice.
                    if (controller != null) {
                        controller.a.e();
                        return;
                    }
                }
                InputMethodManager imm = androidx.core.content.ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class);
                imm.showSoftInput(editText, 1);
            }
            default -> searchView.d();
        }
    }
}
