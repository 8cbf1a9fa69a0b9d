package app.util3

import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's preferences DataStore (FlagUtils' store): one per process, made on first use. */
private val Context.flagDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "flag_data_store",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

object ViewScreenUtils {

    /** The preferences DataStore of the application (AppComponent provides it to FlagUtils). */
    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.flagDataStore

    /** 将 dp 转换为 px 的工具方法 */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
        return px.toInt()
    }

    fun getHalfDp(): Int = getHalfDpPx()

    /** 将 0.5dp 转换为 px 的工具方法 */
    fun getHalfDpPx(): Int {
        val metrics = Resources.getSystem().displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics)
        // toInt truncates, so on a density of 1.0 the 0.5 px result becomes 0.
        return px.toInt()
    }

    /**
     * Read once from the system metrics, so a later rotation or resize is not reflected.
     */
    private val screenWidth: Int by lazy { Resources.getSystem().displayMetrics.widthPixels }
    private val screenHeight: Int by lazy { Resources.getSystem().displayMetrics.heightPixels }

    @JvmName("screenWidthPx") // the lazy screenWidth's getter has the JVM name
    fun getScreenWidth(): Int = screenWidth


    /** 取 100 尺寸的小图 url */
    fun String.toSmallImageUrl(): String {
        return resizeImageUrl(100)
    }

    /** [toSmallImageUrl] called with the URL as argument. */
    @JvmStatic
    @JvmName("smallImageUrlOf")
    fun toSmallImageUrl(url: String): String = url.toSmallImageUrl()

    /** [resizeImageUrl] called with the size first and the URL last. */
    @JvmStatic
    fun resizeImageUrl(w: Int, h: Int?, url: String): String = url.resizeImageUrl(w, h)

    fun String.toMediumImageUrl(): String {
        return resizeImageUrl(150)
    }

    @JvmName("toMediumImageUrlOf") // the extension form has the JVM name
    fun toMediumImageUrl(url: String): String = url.toMediumImageUrl()

    fun smallScreen(url: String): String = url.toSmallImageUrl()

    /**加图片后缀*/
    fun String.resizeImageUrl(w: Int, h: Int? = null): String {
        // Any existing query is dropped so the resize parameters are never appended twice; a URL
        // without "?" is kept whole.
        var baseUrl = this.split("?")[0]

        // GIFs come back with the query stripped but no processing parameters.
        if (baseUrl.endsWith(".gif", true)) return baseUrl
        // Height defaults to width, so "a.jpg?v=1".resizeImageUrl(100) gives
        // "a.jpg?x-image-process=image/resize,m_fill,w_100,h_100".
        return "$baseUrl?x-image-process=image/resize,m_fill,w_$w,h_${h ?: w}"
    }

    /** [resizeImageUrlForScreen] for a URL that may be null; null stays null. */
    @JvmStatic
    fun resizeImageUrlForScreen(type: Int, imageURL: String?): String? = imageURL?.resizeImageUrlForScreen(type)

    /** 加图片后缀适应屏幕  */
    fun String.resizeImageUrlForScreen(type: Int): String {

        return when (type) {
            1 -> {
                resizeImageUrl(w = screenWidth / 2)
            } 

            else -> {
                // Integer division runs first: with a width of 1080, w is 540 and h is 1080 / 3 *
                // 2 = 720.
                resizeImageUrl(w = screenWidth / 2, h = screenWidth / 3 * 2)
            }
        }
    }

    fun highlightRange(s: String, start: Int, end: Int): SpannableString {
        if (start >= 0 && start < end && end <= s.length) {
            val span = ForegroundColorSpan(Color.parseColor("#FA243C")) // 设置颜色
            val ss = SpannableString(s)
            ss.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE) // 设置 Span
            return ss
        }
        return SpannableString(s) // 如果范围无效，返回原始字符串
    }

}
