/*
 * Runs a user search when the keyboard's search action fires in the choose-user dialog. The text
 * in searchEditText is stored on the fragment as searchKeyword and sent through a new
 * ChooseAtUserRequest.
 */
package app.dialog;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritix.zp.databinding.ChooseAtUserDialogBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ChooseAtUserDialogFragment owner;

    public SearchEditorActionListener(ChooseAtUserDialogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ChooseAtUserDialogFragment fragment = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH; returning false leaves other actions to default
        // handling.
        if (actionId != 3) {
            // 不是搜索按钮
            return false;
        }

        ChooseAtUserDialogBinding chooseAtUserDialogBinding = fragment.getBinding();
        // Throws NullPointerException if the binding is gone.
        kotlin.jvm.internal.Intrinsics.checkNotNull(chooseAtUserDialogBinding);
        String keyword = chooseAtUserDialogBinding.searchEditText.getText().toString();

        // 检查关键字是否为空
        if (!kotlin.text.StringsKt.isBlank(keyword)) {
            fragment.searchKeyword = keyword;
            ChooseAtUserRequest request = new ChooseAtUserRequest(fragment, keyword);
            request.request();
        }
        // The action is consumed even for blank input, which sends nothing.
        return true;
    }
}
