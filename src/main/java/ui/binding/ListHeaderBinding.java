/*
 * Binds two layouts, kind 0 and kind 1, with eleven child fields whose declared types are wide
 * enough for both. Where kind 0 passes a ConstraintLayout, the kind 1 constructor passes a
 * SwipeRefreshLayout. Where kind 0 passes Group helpers, kind 1 passes a TextView and a
 * SwipeRefreshLayout. getRoot() picks the root by kind: sub_title_caption_container for kind 0,
 * content_layout_container for everything else. The fields are declared after the constructors,
 * and each constructor assigns every final field exactly once.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norritix.zp.view.HintView;

public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {
    public ListHeaderBinding(
            SwipeRefreshLayout content_layout_container,
            TextView title_caption,
            TextView sub_title_caption,
            HintView tag_caption,
            TextView latest_time_text,
            TextView subject_actions,
            TextView extra_view,
            RecyclerView title_content,
            SwipeRefreshLayout title_caption_container,
            ConstraintLayout sub_title_caption_container,
            ImageView section_entry_container) {
        // Kind 1: the root to display is content_layout_container, the SwipeRefreshLayout passed
        // first. sub_title_caption_container is a ConstraintLayout here but is not the root.
        kind = 1;
        this.content_layout_container = content_layout_container;
        this.title_caption = title_caption;
        this.sub_title_caption = sub_title_caption;
        this.tag_caption = tag_caption;
        this.latest_time_text = latest_time_text;
        this.subject_actions = subject_actions;
        this.extra_view = extra_view;
        this.title_content = title_content;
        this.title_caption_container = title_caption_container;
        this.sub_title_caption_container = sub_title_caption_container;
        this.section_entry_container = section_entry_container;
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return sub_title_caption_container;
            default:
                // Only kind 1 reaches this branch, because the two constructors set kind to 0 or
                // 1. For kind 1, content_layout_container holds the SwipeRefreshLayout that was
                // passed in.
                return (SwipeRefreshLayout) content_layout_container;
        }
    }

    public ListHeaderBinding(
            ConstraintLayout sub_title_caption_container,
            ConstraintLayout content_layout_container,
            TextView title_caption,
            View tag_caption,
            TextView sub_title_caption,
            Group extra_view,
            TextView latest_time_text,
            ImageView section_entry_container,
            Group title_caption_container,
            TextView subject_actions,
            RecyclerView title_content) {
        // Kind 0: the first parameter, sub_title_caption_container, is the root that getRoot()
        // returns.
        kind = 0;
        this.sub_title_caption_container = sub_title_caption_container;
        this.content_layout_container = content_layout_container;
        this.title_caption = title_caption;
        this.tag_caption = tag_caption;
        this.sub_title_caption = sub_title_caption;
        this.extra_view = extra_view;
        this.latest_time_text = latest_time_text;
        this.section_entry_container = section_entry_container;
        this.title_caption_container = title_caption_container;
        this.subject_actions = subject_actions;
        this.title_content = title_content;
    }

    // kind selects which layout this binding was created for
    public final int kind;

    public final ConstraintLayout sub_title_caption_container;

    /**
     * Declared as ViewGroup because it holds a ConstraintLayout for kind 0 and a
     * SwipeRefreshLayout for kind 1.
     */
    public final ViewGroup content_layout_container;

    public final TextView title_caption;

    public final View tag_caption;

    public final TextView sub_title_caption;

    public final View extra_view;

    public final TextView latest_time_text;

    public final ImageView section_entry_container;

    /**
     * Holds a Group helper for kind 0 and a SwipeRefreshLayout for kind 1, so it must be cast by
     * kind.
     */
    public final View title_caption_container;

    public final TextView subject_actions;

    public final RecyclerView title_content;
}
