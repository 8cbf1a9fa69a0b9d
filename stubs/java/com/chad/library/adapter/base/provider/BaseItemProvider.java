// Stand-in for BaseRecyclerViewAdapterHelper's BaseItemProvider (com.chad.library), which no
// registry serves (it is on JitPack only). The app's choose/*Provider.kt extend it (imported there
// as app.provider.ItemProvider): one item type of a multi-type list, with its layout, its binding
// and its child clicks.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseItemProvider<T> {
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private Context context;

    /** The item type this provider binds. */
    public abstract int getItemType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, T item);

    /** A tap on one of the child views named by addChildClickViewIds. */
    public void onChildClick(BaseViewHolder helper, View view, T item, int position) {
    }

    /** Child views whose taps reach onChildClick, in call order. */
    public void addChildClickViewIds(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    public List<Integer> getChildClickViewIds() {
        return Collections.unmodifiableList(childClickViewIds);
    }

    /** The context of the list this provider's items were created in; null before that. */
    public Context getContext() {
        return context;
    }

    /** Inflates getLayoutId() into a holder for parent, and takes parent's context. */
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }
}
