/*
 * Long-press handler that copies a BookInfo's value through its owning GoodsDetailAdapter, using
 * the book info's name as the clip label, and returns true to consume the press.
 */
package app.ui.adapter;

import android.view.View;

import com.norritix.zp.data.model.BookInfo;

public final class BookInfoLongClickListener implements View.OnLongClickListener {

    public final GoodsDetailAdapter owner;
    public final BookInfo bookInfo;

    public BookInfoLongClickListener(GoodsDetailAdapter owner, BookInfo bookInfo) {
        this.owner = owner;
        this.bookInfo = bookInfo;
    }

    @Override
    public boolean onLongClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
        owner.copyToClipboard(bookInfo.getName(), bookInfo.getValue());
        return true;
    }
}
