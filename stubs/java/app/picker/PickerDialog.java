// Stand-in for the region picker library's modal dialog (AndroidPicker's ModalDialog), under the
// name the app reaches it by.
package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritix.zp.R;

/**
 * A dialog at the bottom of the screen: a header with cancel and confirm (ids tv_cancel and
 * tv_confirm) over the body the subclass makes. A subclass that is a View.OnClickListener gets the
 * header clicks; otherwise they dismiss.
 */
public class PickerDialog extends Dialog {
    protected final Activity activity;

    public PickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** The content under the header. */
    protected View createBodyView() {
        return null;
    }

    /** Called once the views exist, before the dialog shows: the place to fill them. */
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(getContext());
        cancel.setId(R.id.tv_cancel);
        cancel.setText(R.string.cancel);
        cancel.setPadding(padding, padding, padding, padding);
        TextView confirm = new TextView(getContext());
        confirm.setId(R.id.tv_confirm);
        confirm.setText(R.string.confirm);
        confirm.setTextColor(Color.rgb(0x33, 0x66, 0x99));
        confirm.setPadding(padding, padding, padding, padding);
        header.addView(cancel);
        header.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(confirm);
        root.addView(header);

        View body = createBodyView();
        if (body != null) {
            root.addView(body, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new DismissOnBackKeyListener(this));
        setContentView(root);

        View.OnClickListener clicks = this instanceof View.OnClickListener
                ? (View.OnClickListener) this : v -> dismiss();
        cancel.setOnClickListener(clicks);
        confirm.setOnClickListener(clicks);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initData();
    }
}
