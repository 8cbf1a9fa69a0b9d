/*
 * Injects dependencies into a given comment dialog fragment.
 */
package app.comment;

import com.norritix.zp.dialog.comment.CommentDialogFragment;

/**
 * 评论对话框注入器
 *
 */
public interface CommentDialogInjector {

         void inject(CommentDialogFragment dialogFragment);

}
