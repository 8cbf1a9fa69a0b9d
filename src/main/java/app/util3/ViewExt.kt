package app.util3

import android.text.SpannableString
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.util3.resizeImageUrlForScreen

/*
 * Top-level forms of the ViewScreenUtils, ViewUtils and TextSpanUtils helpers, in the shapes their
 * callers use (`16.dpToPx()`, `editText.hideKeyboard()`, `text.highlightRange(3, 7)` …).
 */

/** dp to px with the system display metrics: `16.dpToPx()`. */
fun Int.dpToPx(): Int = ViewScreenUtils.dpToPx(this)

/** dp to px with the system display metrics: `dpToPx(16)`. */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = ViewScreenUtils.dpToPx(dp)

/** Hides the soft keyboard from this view's window and clears its focus. */
fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = ViewUtils.hideKeyboard(view)

/** Sets the text and puts the cursor after it. */
fun EditText.setTextKeepCursor(text: String) = ViewUtils.setTextKeepCursor(this, text)

/**
 * The text colour as a colour resource; write-only (a colour cannot be read back as a
 * resource).
 */
var TextView.textColorRes: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("textColorRes is write-only")
    set(@ColorRes value) = setTextColor(ContextCompat.getColor(context, value))

/** This text with [start, end) in the highlight colour; the plain text for a range that is not valid. */
fun String.highlightRange(start: Int, end: Int): SpannableString =
    ViewScreenUtils.highlightRange(this, start, end)

/** The image URL sized for a list of [columnCount] columns; null for null. */
fun resizeImageUrlForScreen(columnCount: Int, imageURL: String?): String? =
    ViewScreenUtils.resizeImageUrlForScreen(columnCount, imageURL)

/** [s] from [start] to [end] (clamped to its length); "" for a null or blank string. */
fun safeSubstring(start: Int, end: Int, s: String?): String =
    with(TextSpanUtils) { s.safeSubstring(start, end) }

/** 0.5dp in pixels: the hairline gap between list rows. */
@get:JvmName("halfDpPxValue")
val halfDpPx: Int get() = ViewScreenUtils.getHalfDpPx()

fun getHalfDpPx(): Int = ViewScreenUtils.getHalfDpPx()

/** Sets the text colour from a colour resource. */
fun TextView.setTextColor2(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/** A click listener that ignores a second click within 800 ms (ViewUtils.setDebouncedClickListener). */
fun TextView.setDebouncedClickListener(listener: View.OnClickListener) = ViewUtils.setDebouncedClickListener(this, listener)
