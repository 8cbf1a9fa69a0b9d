/*
 * Callback that shows a chosen name as the book drawer view's selected book.
 */
package reason

import com.norritix.zp.view.bookdrawer.BookDrawerView

class BookDrawerTitleSetter(private val view: BookDrawerView) : (String) -> Unit {
    override fun invoke(name: String) {
        view.selectedBook = name
    }
}
