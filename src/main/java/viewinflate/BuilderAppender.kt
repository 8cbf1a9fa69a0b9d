package viewinflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * String concatenation and item-view inflation for adapters and Java callers. An instance is what
 * VideoDetailActivity hands to PlayerManager.
 */
class BuilderAppender {

    companion object {

        /** `a + b`, with a null first part written as "null" (as string templates do). */
        @JvmStatic
        fun concat(first: String?, second: String?): String = first + second

        /**
         * Inflates [layoutId] with the context of [parent]; [name] names the parent in the
         * error when it is null.
         */
        @JvmStatic
        fun inflate(
            parent: ViewGroup?,
            name: String,
            @LayoutRes layoutId: Int,
            root: ViewGroup?,
            attachToRoot: Boolean
        ): View {
            requireNotNull(parent) { "$name must not be null" }
            return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
        }
    }
}
