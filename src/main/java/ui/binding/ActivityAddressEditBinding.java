/*
 * Holds the views of one of two layouts behind one ViewBinding. Whichever constructor is used
 * fixes kind and fills only that kind's fields, and getRoot returns the root for either kind. Only
 * the kind 0 layout can be inflated here: inflate looks up six children in a fixed order and
 * builds the binding once all six are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norritix.zp.R;
import com.norritix.zp.view.HintView;

/**
 * One binding type for two layouts; kind tells which: 0 fragment_personal_goods (PersonalGoodsFragment:
 * the count line, the list in its refresh layout, the hint and a placeholder), 1 a date-time
 * picker's six wheels (DateTimePicker: yearWheel … secondWheel). Fields of the other kind are null.
 */
public final class ActivityAddressEditBinding implements ViewBinding {
    /**
     * Set only by the constructor, so callers read it to learn which group of fields is non-null;
     * no value other than 0 or 1 is produced here.
     */
    public final int kind;
    public final ViewGroup rootView;
    public TextView total;
    public View line;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public HintView hintView;
    public View placeholder;
    /**
     * The six wheels are typed as plain View, so a caller needs a cast to use anything
     * wheel-specific.
     */
    public View yearWheel;
    public View monthWheel;
    public View dayWheel;
    public View hourWheel;
    public View minuteWheel;
    public View secondWheel;

    public ActivityAddressEditBinding(ViewGroup rootView, TextView total, View line, SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView, HintView hintView, View placeholder) {
        this.kind = 0;
        this.rootView = rootView;
        this.total = total;
        this.line = line;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.hintView = hintView;
        this.placeholder = placeholder;
    }

    public ActivityAddressEditBinding(ViewGroup rootView, View yearWheel, View monthWheel, View dayWheel,
            View hourWheel, View minuteWheel, View secondWheel) {
        this.kind = 1;
        this.rootView = rootView;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.secondWheel = secondWheel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates fragment_personal_goods (kind 0). */
    public static ActivityAddressEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout params still come from parent; attaching is
        // then done by hand below. With attachToParent true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_personal_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id being looked up, so after a break it names the first view not
        // found. For example, a root that has total and line but no refreshLayout leaves id at
        // R.id.refreshLayout.
        int id = R.id.total;
        // A break out of this labeled block skips the return and falls through to the throw;
        // reaching the return means all six views were found.
        missingId:
        {
            TextView total = ViewBindings.findChildViewById(root, id);
            if (total == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(root, id);
            if (line == null) break missingId;
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;
            id = R.id.hintView;
            HintView hintView = ViewBindings.findChildViewById(root, id);
            if (hintView == null) break missingId;
            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(root, id);
            if (placeholder == null) break missingId;
            // The root is cast to ViewGroup, so the layout's root element must be a ViewGroup or a
            // ClassCastException is thrown.
            return new ActivityAddressEditBinding((ViewGroup) root, total, line, refreshLayout, recyclerView, hintView,
                    placeholder);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
