/*
 * Single-select handler for one reason item. Clicking an unselected item clears the owner's
 * selection, records this word and index, marks the item selected and reports the index to the
 * listener. Clicking an item that is already selected does nothing, so a choice cannot be undone
 * by tapping it again.
 */
package order;

import android.view.View;

import com.norritix.zp.view.ReasonSelectItemTextView;
import com.norritix.zp.view.ReasonSelectView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonItemClickListener implements View.OnClickListener {

    public final ReasonSelectItemTextView textView;
    public final ReasonSelectView reasonSelectView;
    public final Function1 listener;
    public final int index;
    public final String word;

    public ReasonItemClickListener(ReasonSelectItemTextView reasonSelectItemTextView, ReasonSelectView reasonSelectView, String str, int i, Function1 reasonListener) {
        this.textView = reasonSelectItemTextView;
        this.reasonSelectView = reasonSelectView;
        this.word = str;
        this.index = i;
        this.listener = reasonListener;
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
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Single choice: selecting one reason clears the previous selection
        if (!textView.isSelected()) {
            reasonSelectView.clearSelection();
            // The text and the index are recorded in the same step. For example, tapping the item
            // at index 2 adds its word and 2, marks it selected, and the listener then receives 2.
            reasonSelectView.getSelectedTexts().add(word);
            reasonSelectView.getSelectedIndices().add(Integer.valueOf(this.index));
            textView.setSelected(true);
            // The listener runs only after the owner's collections and the view state are updated,
            // so it sees the new selection.
            listener.invoke(Integer.valueOf(this.index));
        }
    }
}
