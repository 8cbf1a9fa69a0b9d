/*
 * Multi-select handler for one reason item. Each click flips the item's selected state and adds or
 * removes its word and index in the owner's selection collections. It then notifies the listener
 * with no argument, so the listener reads the new selection from the owner.
 */
package order;

import android.view.View;

import com.norritix.zp.view.ReasonSelectItemTextView;
import com.norritix.zp.view.ReasonSelectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonItemToggleListener implements View.OnClickListener {

    public final ReasonSelectItemTextView textView;
    public final ReasonSelectView reasonSelectView;
    public final Function0<Unit> listener;
    public final int index;
    public final String word;

    public ReasonItemToggleListener(ReasonSelectItemTextView reasonSelectItemTextView, ReasonSelectView reasonSelectView, String str, int i, Function0<Unit> listener) {
        this.textView = reasonSelectItemTextView;
        this.reasonSelectView = reasonSelectView;
        this.word = str;
        this.index = i;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int i = ReasonSelectView.DEFAULT_SPAN;
        View textView = this.textView;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        ReasonSelectView reasonSelectView = this.reasonSelectView;
        Intrinsics.checkNotNullParameter(reasonSelectView, "this$0");
        String word = this.word;
        Intrinsics.checkNotNullParameter(word, "$word");
        Function0<Unit> listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Multiple choice: toggle this reason in the selection
        if (textView.isSelected()) {
            reasonSelectView.getSelectedTexts().remove(word);
            // Integer.valueOf boxes the index so remove looks for the value. If the collection is
            // a List, passing a bare int would remove the element at that position instead.
            reasonSelectView.getSelectedIndices().remove(Integer.valueOf(this.index));
        } else {
            reasonSelectView.getSelectedTexts().add(word);
            reasonSelectView.getSelectedIndices().add(Integer.valueOf(this.index));
        }
        // The flag is flipped after the collections change, so a selected item is always one whose
        // word was just added. A second click removes both entries and clears the flag.
        textView.setSelected(!textView.isSelected());
        // The listener fires on both select and deselect.
        listener.invoke();
    }
}
