/*
 * Gathers unrelated helpers in one class: an instance side implementing a_2 and d_2, whose write
 * method dumps a ByteBuffer to a file, and a companion of standalone utilities. The companion
 * covers argument checks, null and blank tests, JSON message extraction and error-JSON building,
 * gzip-plus-Base64 packing, SHA-1 hex hashing, reflective construction, and trade-token parsing
 * and storing. It also provides clamping, and dispatchers and scopes that are created lazily and
 * cached in maps on their receivers. Several helpers call others: sha1Hex uses isNullOrWhitespace,
 * extractJsonMessage uses isNullOrEmptyTrimmed and logWarning, createInstance uses
 * toPrimitiveClass, and saveTradeToken uses extractTradeToken. Many of them catch exceptions and
 * return a fallback value instead of throwing.
 */
package app.util

import app.util.a_2
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h_2
import ci.a0_2
import ci.c1_2
import ci.d0_2
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.Video
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import paging.h3_2
import paging.o0_2
import n1.r_2
import org.json.JSONArray
import org.json.JSONObject
import w4.d_2
import w4.f_2
import w4.i_2
import y4.g_2

class PaymentUtils : a_2, d_2 {

    /**
     * Returns null for every f.
     */
    override fun a(
        f: f_2
    ): File? {
        return null
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    override fun b(
        f: f_2,
        g: g_2
    ){
    }

    /**
     * Returns true only when s5.a_2.b finishes without an IOException. The cast of data to
     * ByteBuffer sits outside the catch, so any other type throws ClassCastException to the
     * caller.
     */
    override fun c(
        data: Any,
        file: File,
        options: i_2
    ): Boolean {
        var success = false
        try {
            s5.a_2.b(data as ByteBuffer, file)
            success = true
        } catch (e: IOException) {
            // Logging depends on the debug level being enabled for TAG, so in most runs the false
            // return is the only sign of failure.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to write data", e)
            }
        }
        return success
    }


    /**
     * TAG is an instance property set during construction, so c can read it even though it is
     * declared further down.
     */
    private val TAG = "ByteBufferEncoder"


    companion object {
        /**
         * Throws IllegalArgumentException carrying errorMessage when condition is false, and does
         * nothing otherwise.
         */
        fun checkArgument(
            condition: Boolean,
            errorMessage: String?,
        ) {
            if (!condition) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        fun checkNotNull(
            reference: Any?,
            errorMessage: String?,
        ) {
            if (reference == null) throw NullPointerException(errorMessage).also{}
        }

        /**
         * Zero passes; only negative values throw, and they throw with no message.
         */
        fun checkNonNegative(reference: Int) {
            if (reference < 0) throw IllegalArgumentException().also{}
        }

        /**
         * Returns null unless fileUrl, coverUrl and gifUrl are all non-empty. A whitespace-only
         * URL still counts as present. fileUrl becomes objectKey, and isCheck is always true.
         */
        fun toResourceBean(video: Video): ResourceBean? {
            // 检查必要的字段是否都不为空
            return if (video.fileUrl.isNotEmpty() &&
                video.coverUrl.isNotEmpty() &&
                video.gifUrl.isNotEmpty()) {
                // 创建并返回 ResourceBean 实例
                ResourceBean(
                    coverUrl = video.coverUrl,
                    orientation = video.orientation,
                    isCheck = true,
                    objectKey = video.fileUrl,
                    size = video.size,
                    duration = video.duration,
                    gifUrl = video.gifUrl
                )

            } else {
                null
            }
        }

        /**
         * A null map, a missing key or a null value all give "". A value that is not a String
         * throws ClassCastException.
         */
        fun getStringOrEmpty(map: Map<String, Any?>?, key: String): String {
            if (map == null) {
                return ""
            }
            val value = map[key] as String?
            return value ?: ""
        }

        val r_2.queryDispatcher: a0_2
            get() {
                // The dispatcher is built from b on the first read and cached in k under a fixed
                // key, so later reads on the same receiver return the same instance.
                val map = this.k
                var dispatcher = map["QueryDispatcher"]
                if (dispatcher == null) {
                    dispatcher = c1_2(this.b)
                    map["QueryDispatcher"] = dispatcher
                }
                return dispatcher as a0_2
            }

        /**
         * A Kotlin extension property that returns the transaction dispatcher associated with a Room database instance.
         */
        val r_2.transactionDispatcher: a0_2
            get() {
                // Same caching as queryDispatcher, but it is built from c and stored under a
                // different key, so the two dispatchers never share an instance.
                val map = this.k
                var dispatcher = map["TransactionDispatcher"]
                if (dispatcher == null) {
                    dispatcher = c1_2(this.c)
                    map["TransactionDispatcher"] = dispatcher
                }
                return dispatcher as a0_2
            }

        fun isNullOrEmptyTrimmed(s: String?): Boolean {
            return "" == s || s == null || s.trim { it <= ' ' }.length == 0
        }

        fun logDebug(tag: String, vararg message: Any?) {
            // Logs only when the flag z5.b_2.d is true. The arguments are joined by
            // joinWithDelimiter.
            if (z5.b_2.d) {
                Log.d(tag, joinWithDelimiter(*message))
            }
        }

        /**
         * For input like {"message":"x"} it returns "x". If message is absent or blank, the input
         * is returned unchanged. The two fixed literal strings skip parsing. Input that is not a
         * JSON object makes the constructor throw; the exception is logged and the input is
         * returned.
         */
        fun extractJsonMessage(msg: String?): String? {
            var msg = msg
            try {
                if ("一键登录成功" != msg && "本机号校验成功" != msg) {
                    val message = JSONObject(msg).optString("message")
                    if (!isNullOrEmptyTrimmed(message)) {
                        msg = message
                    }
                }
            } catch (e: Exception) {
                logWarning("ExceptionShanYanTask", "getJsonMessage  Exception_e=", e)
            }
            return msg
        }

        fun logWarning(tag: String, vararg message: Any?) {
            if (z5.b_2.d) {
                Log.w(tag, joinWithDelimiter(*message))
            }
        }

        /**
         * The parameter names do not match the keys: code is stored under "innerCode" and
         * innerCode under "innerDesc". For example, (1001, "E1", "m") gives
         * {"innerCode":1001,"innerDesc":"E1","message":"m"}. A null innerCode or msg leaves that
         * key out.
         */
        fun buildErrorJson(code: Int, innerCode: String?, msg: String?): String {
            val json = JSONObject()
            try {
                json.put("innerCode", code)
                json.put("innerDesc", innerCode)
                json.put("message", msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }

        /**
         * Each parameter is followed by "**", the last one included. For example, ("a", 1, null)
         * gives "a**1**null**", and no parameters give "".
         */
        fun joinWithDelimiter(vararg params: Any?): String {
            val paramList = StringBuilder()
            try {
                for (param in params) {
                    paramList.append(param).append("**")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return paramList.toString()
        }

        /**
         * Returns true when both values are null, and false when only one is.
         */
        fun equalsNullSafe(a: String?, b: String?): Boolean {
            return if (a != null) a == b else b == null
        }

        fun compressToBase64(src: String): String {
            return try {
                // The 4-byte little-endian prefix holds src.length, which is the count of UTF-16
                // chars and not the UTF-8 byte count. For "abc" the prefix is 03 00 00 00, and the
                // gzip bytes of the UTF-8 text follow it.
                val b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(src.length)
                    .array()
                val bout = ByteArrayOutputStream(src.length)
                val gzout = GZIPOutputStream(bout)
                gzout.write(src.toByteArray())
                // Closing the gzip stream writes its trailer, so it must happen before the
                // buffered bytes are read.
                gzout.close()
                bout.close()
                val bbuf = ByteArray(4 + bout.toByteArray().size)
                System.arraycopy(b, 0, bbuf, 0, 4)
                System.arraycopy(bout.toByteArray(), 0, bbuf, 4, bout.toByteArray().size)
                // URL_SAFE is used without NO_WRAP, so the Base64 text keeps the encoder's line
                // breaks. Any exception makes the method return "".
                Base64.encodeToString(bbuf, Base64.URL_SAFE)
            } catch (e: java.lang.Exception) {
                ""
            }
        }
        fun sha1Hex(`in`: String?): String? {
            return try {
                // A null or all-whitespace input returns null before any hashing happens.
                if (isNullOrWhitespace(`in`)) {
                    return null
                }
                val digester = MessageDigest.getInstance("SHA-1")
                digester.update(`in`!!.toByteArray())
                val outputBuffer = digester.digest()
                val hexString = StringBuilder()
                for (aOutputBuffer in outputBuffer) {
                    // "%02x" prints each signed byte as two lowercase hex digits, so the 20-byte
                    // SHA-1 digest becomes 40 characters.
                    hexString.append(String.format("%02x", aOutputBuffer))
                }
                hexString.toString()
            } catch (e: java.lang.Exception) {
                null
            }
        }

        var initialized: Boolean = false
        var instanceCount: Int = 0

        /**
         * 根据参数，使用java反射机制生成对象
         */
        fun createInstance(javaClass: Class<*>, vararg params: Any?): Any? {
            // With no params, the no-arg constructor is used. Otherwise the first public
            // constructor of the same arity whose types all accept the arguments is used. The
            // order of constructors is not fixed, so if two match, which one wins can vary.
            var constructorInstance: Constructor<*>? = null

            try {
                if (q6.b_2.b()) {
                    Log.w(
                        "DRouterCore",
                        q6.b_2.a("Reflect to create object \"%s\" with %s constructor params", javaClass.simpleName, params.size)
                    )
                }

                if (params.isEmpty()) {
                    // A class without an accessible no-arg constructor throws here; the exception
                    // is caught below and null is returned.
                    return javaClass.newInstance()
                }

                for (constructor in javaClass.constructors) {
                    val constructorParams: Array<Class<*>> = constructor.parameterTypes
                    if (constructorParams.size != params.size) continue
                    var isMatch = true
                    for (i in constructorParams.indices) {
                        val constructorParamType = constructorParams[i]
                        val paramInstance = params[i]
                        val paramInstanceType = paramInstance?.javaClass

                        // A null argument can fill any parameter except a primitive one.
                        if (paramInstanceType == null) {
                            if (constructorParamType.isPrimitive) {
                                isMatch = false
                                break
                            }
                        } else {
                            // Unboxing makes an Integer argument match an int parameter, because
                            // toPrimitiveClass maps both sides to int.
                            if (constructorParamType != paramInstanceType
                                && !constructorParamType.isAssignableFrom(paramInstanceType)
                                && PaymentUtils.toPrimitiveClass(constructorParamType) !== PaymentUtils.toPrimitiveClass(paramInstanceType)) {
                                isMatch = false
                                break
                            }
                        }
                    }
                    if (isMatch) {
                        constructorInstance = constructor
                        break
                    }
                }

                if (constructorInstance != null) {
                    return constructorInstance.newInstance(*params)
                }
                if (q6.b_2.b()) {
                    Log.e("DRouterCore", q6.b_2.a("Reflect \"%s\" getInstance no match and return \"null\"", javaClass))
                }
            } catch (t: java.lang.Exception) {
                if (q6.b_2.b()) {
                    Log.e("DRouterCore", q6.b_2.a("Reflect \"%s\" getInstance Exception: %s", javaClass, t))
                }
            }

            return null
        }


        /**
         * 基本数据类型的包装类转换成基本数据类型
         */
        fun toPrimitiveClass(clazz: Class<*>): Class<*> {
            // Maps each wrapper class to its primitive TYPE and returns every other class
            // unchanged. Primitives themselves are returned as they are, so applying it to both
            // sides compares boxed and unboxed forms as equal.
            return if (clazz == java.lang.Byte::class.java) {
                java.lang.Byte.TYPE
            } else if (clazz == java.lang.Short::class.java) {
                java.lang.Short.TYPE
            } else if (clazz == java.lang.Integer::class.java) {
                Integer.TYPE
            } else if (clazz == java.lang.Long::class.java) {
                java.lang.Long.TYPE
            } else if (clazz == java.lang.Float::class.java) {
                java.lang.Float.TYPE
            } else if (clazz == java.lang.Double::class.java) {
                java.lang.Double.TYPE
            } else if (clazz == java.lang.Character::class.java) {
                Character.TYPE
            } else if (clazz == java.lang.Boolean::class.java) {
                java.lang.Boolean.TYPE
            } else {
                clazz
            }
        }
        /**
         * @return 外部存储器是否可用
         */
        fun isExternalStorageReady(): Boolean {
            val state = Environment.getExternalStorageState()
            // Media mounted read-only also counts as ready, so callers cannot assume the storage
            // is writable.
            return if (state != null && state.isNotEmpty()) {
                (state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY)
                        && Environment.getExternalStorageDirectory() != null
            } else false
        }

        fun isNullOrWhitespace(value: String?): Boolean {
            if (null == value) {
                return true
            }
            val length = value.length
            var index = 0
            while (index < length) {
                if (!Character.isWhitespace(value[index])) {
                    return false
                }
                index++
            }
            return true
        }

        fun isUsableString(str: String?): Boolean {
            // Rejects only null, "" and the literal "null". A string such as " " passes.
            return null != str && "null" != str && "" != str
        }


        fun isNotBlank(pwd: String?): Boolean {
            // A null pwd gives false.
            return !isNullOrWhitespace(pwd)
        }

        /**
         * For 'resultStatus={9000};result={a=1&trade_token="T1"&b=2}' it returns T1: the string is
         * split on ';', the result={...} segment has its wrapper stripped and is split on '&', and
         * then the quotes are removed. An unquoted trade_token=T2 gives T2.
         */
        fun extractTradeToken(result: String?): String? {
            if (TextUtils.isEmpty(result)) {
                return null
            }
            var token: String? = null
            val resultParams = result!!.split(";").toTypedArray()
            for (i in resultParams.indices) {
                if (resultParams[i].startsWith("result={") && resultParams[i].endsWith("}")) {
                    val funcResult = resultParams[i].substring("result={".length, resultParams[i].length - "}".length)
                    val funcParams = funcResult.split("&").toTypedArray()
                    for (j in funcParams.indices) {
                        if (funcParams[j].startsWith("trade_token=\"") && funcParams[j].endsWith("\"")) {
                            token = funcParams[j].substring(
                                "trade_token=\"".length,
                                funcParams[j].length - "\"".length
                            )
                            // This break leaves only the inner loop, so a later result={...}
                            // segment that also holds a token overwrites the earlier one.
                            break
                        } else if (funcParams[j].startsWith("trade_token=")) {
                            token = funcParams[j].substring("trade_token=".length)
                            break
                        }
                    }
                }
            }
            return token
        }

        fun parseStringList(data: String): List<String> {
            var listJSON: JSONArray? = null

            try {
                listJSON = JSONArray(data)
            } catch (e: Exception) {
            }

            // An input that is not a JSON array gives an empty list.
            val retSys = emptyList<String>()

            if (listJSON == null) {
                return retSys
            }

            val retList: MutableList<String> = java.util.ArrayList()

            try {
                for (i in 0 until listJSON.length()) {
                    // One non-string element, a number or a JSON null for example, throws here.
                    // The method then returns an empty list instead of the strings read so far.
                    retList.add(listJSON[i] as String)
                }

                return retList
            } catch (e: Exception) {
                return retSys
            }
        }

        fun clampInt(
            value: Int,
            min: Int,
            max: Int,
        ): Int {
            // It does not check that min <= max. With reversed bounds, clampInt(5, 10, 0) returns
            // 10.
            return if (value < min) {
                min
            } else if (value > max) {
                max
            } else {
                value
            }
        }

        fun clampFloat(
            value: Float,
            min: Float,
            max: Float,
        ): Float {
            // NaN fails both comparisons, so it is returned unchanged.
            return if (value < min) {
                min
            } else if (value > max) {
                max
            } else {
                value
            }
        }

        /**
         * The same key has to be used by any code that reads the owner back from the View's tags.
         */
        val VIEW_TREE_ON_BACK_PRESSED_DISPATCHER_OWNER_KEY = 2131297663

        /**
         * Sets the [OnBackPressedDispatcherOwner] for the given [View].
         */
        operator fun set(
            view: View,
            onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner,
        ) {
            // Replaces any owner already stored under this key on the same view.
            view.setTag(
                VIEW_TREE_ON_BACK_PRESSED_DISPATCHER_OWNER_KEY,
                onBackPressedDispatcherOwner,
            )
        }

        // Whether this hint should take precedence over [other].
        fun h3_2.isBetterCandidate(
            other: h3_2?,
            params: o0_2,
        ): Boolean {
            // Returns true when other is null, or when other is b_2 and this is a_2. Returns false
            // when this is b_2 and other is a_2. In every other case it returns true only if c or
            // d differ, or if other.a(params) is greater than this.a(params).
            return other == null ||
                (other is h3_2.b_2 && this is h3_2.a_2) ||
                ((this !is h3_2.b_2 || other !is h3_2.a_2) &&
                    (this.c != other.c || this.d != other.d || other.a(params) > this.a(params)))
        }

        val ViewModel.viewModelScope: d0_2
            get() {
                val tags = this.a
                val cached = if (tags == null) {
                    null
                } else {
                    // The tag map is read while holding its lock, so the lookup does not race with
                    // writes that lock the same map.
                    synchronized(tags) {
                        this.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
                    }
                }
                val scope = cached as d0_2?
                if (scope != null) {
                    return scope
                }
                // On a cache miss, a new scope is built and handed to c under the same key, so
                // later reads can find it.
                return this.c(
                    h_2(g6.b_2.c().e(hi.r_2.a.S())),
                    "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
                ) as d0_2
            }

        var cachedClass: Class<*>? = null


        /**
         * Only the presence of the token is logged, never its value. An empty or missing token
         * leaves any stored value untouched.
         */
        fun saveTradeToken(context: Context?, msp: k4.a_2, result: String?) {
            try {
                val token = extractTradeToken(result)
                g6.p_2.h("mspl", "trade token: " + if (TextUtils.isEmpty(token)) "none" else "present")

                if (!TextUtils.isEmpty(token)) {
                    // The token is stored under "pref_trade_token" through m4.f_2.c.
                    m4.f_2.c(context, msp, "pref_trade_token", token!!)
                }
            } catch (throwable: Throwable) {
                // Any Throwable is reported through c4.a_2.d and g6.p_2.i and then swallowed, so
                // callers never see the failure.
                c4.a_2.d(msp, "biz", "SaveTradeTokenError", throwable)
                g6.p_2.i(throwable)
            }
        }

    }

}
