/*
 * Collects unrelated helpers, mostly static ones on the companion object: reflective access to
 * hidden View members, UTF-8 validity checks over byte ranges, clamped rounding, binary search,
 * colour blending, MD5 and AES helpers, toasts, and small pass-throughs over types from
 * short-named packages. Shared state lives in companion vars: cacheDir with cacheState, and the
 * reflected setFrame method and mViewFlags field, each paired with a flag so the lookup runs once.
 * initCacheDir must run before getCacheDir or buildCacheDir yield anything but the "/" root.
 * partialIsValidUtf8 calls incompleteStateFor when a sequence is cut off at limit. isEmpty,
 * getPackageFragments and collectPackageFragments form one chain, and inheritEnhancement,
 * getEnhancement and wrapEnhancement form another.
 */
package svga.util

import ag.h0_2
import ag.j0_2
import ag.y0_2

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import ci.d2_2
import ci.l2_2

import common.Logger
import common.StorageInfo

import java.io.Closeable
import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.AbstractCollection
import java.util.Collections

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.ensureActive

import qh.a0_2
import qh.e0_2
import qh.m0_2
import qh.p0_2
import qh.r1_2
import qh.s1_2
import qh.y_2

import sg.z_2

import app.util2.ToastUtils

/**
 * Instances add only the three interface overrides; setFrame and setViewFlags read and fill the
 * shared reflection caches in the companion.
 */
open class ViewUtils : k5.c_2<Any, Any>, z_2 {

    /**
     * Resolves View.setFrame(int, int, int, int) by reflection on the first call and caches it; if
     * the method can't be found, this and every later call do nothing.
     */
    fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameMethodFetched) {
            try {
                val intType = Int::class.javaPrimitiveType
                val method = View::class.java.getDeclaredMethod("setFrame", intType, intType, intType, intType)
                setFrameMethod = method
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            // Set outside the try so a failed lookup is remembered as a null method and never
            // retried.
            setFrameMethodFetched = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Errors thrown inside setFrame surface as a RuntimeException carrying the
                // original cause; access errors are dropped silently.
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Same fetch-once pattern as setFrame, applied to the private mViewFlags field; a missing
     * field makes the call a no-op.
     */
    fun setViewFlags(flags: Int, view: View) {
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // flags is not masked, so only bits 2 and 3 of the old value are cleared: current
                // 0x1D with flags 0x4 gives (0x1D and not 0xC) = 0x11, then 0x11 or 0x4 = 0x15.
                val current = field.getInt(view)
                // Replaces the visibility bits (0xc) with the given flags
                field.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Returns the resource unchanged and ignores the options.
     */
    override fun a(resource: y4.v_2<Any>, options: w4.i_2): y4.v_2<Any> {
        return resource
    }

    /**
     * Both descriptor callbacks are empty no-ops.
     */
    override fun b(descriptor: ag.e_2) {}

    override fun c(classDescriptor: ag.e_2) {}

    /**
     * Never returns: any call throws an AssertionError whose message lists the given types.
     */
    fun intersectTypes(types: LinkedHashSet<*>): e0_2 {
        throw AssertionError(
            "There should be no intersection type in existing descriptors, but found: " + types.joinToString()
        )
    }

    companion object {
        /**
         * Starts at 1, and initCacheDir resets it to 1.
         */
        @JvmField
        var cacheState = 1

        /**
         * The "/" value marks an uninitialised cache root; initCacheDir replaces it only while it
         * still equals "/".
         */
        @JvmField
        var cacheDir = "/"

        /**
         * Reflection caches used by setFrame and setViewFlags; each fetched flag turns true after
         * the first lookup, whether or not it succeeded.
         */
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameMethodFetched = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched = false

        /**
         * Uppercase hexadecimal digits, indexed by nibble value 0 to 15.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        /**
         * Two separate instances of this class, not one shared object.
         */
        @JvmField
        val INSTANCE = ViewUtils()

        @JvmField
        val SHARED = ViewUtils()

        /**
         * Shared zero-length arrays, so callers need not allocate empty ones.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /** State of an incomplete UTF-8 sequence ending at [limit], or -1 if it is malformed. */
        @JvmStatic
        fun incompleteStateFor(index: Int, limit: Int, bytes: ByteArray): Int {
            // index points just past the lead byte, so limit - index is the number of bytes left
            // (0, 1 or 2). The lead byte goes in the low bits and the later bytes are xored in at
            // shifts of 8 and 16; a lone lead byte -16 with nothing after it returns -16.
            val byte1 = bytes[index - 1]
            return when (limit - index) {
                0 -> if (byte1 > -12) -1 else byte1.toInt()
                1 -> {
                    val byte2 = bytes[index]
                    if (byte1 <= -12 && byte2 <= -65) byte1.toInt() xor (byte2.toInt() shl 8) else -1
                }
                2 -> {
                    val byte2 = bytes[index]
                    val byte3 = bytes[index + 1]
                    if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                        ((byte2.toInt() shl 8) xor byte1.toInt()) xor (byte3.toInt() shl 16)
                    } else {
                        -1
                    }
                }
                else -> throw AssertionError()
            }
        }

        /**
         * Writes under the "SVGAParser" tag only while a3.c_2.c is true; otherwise the message is
         * dropped.
         */
        @JvmStatic
        fun logInfo(msg: String) {
            if (!a3.c_2.c) {
                return
            }
            Log.i("SVGAParser", msg)
        }

        @JvmStatic
        fun inheritEnhancement(type: s1_2, origin: e0_2): s1_2 {
            // Takes the enhancement carried by origin, null unless origin is an r1_2, and wraps
            // type with it through wrapEnhancement.
            return wrapEnhancement(type, getEnhancement(origin))
        }

        @JvmStatic
        fun isEmpty(provider: h0_2, fqName: zg.c_2): Boolean {
            // A j0_2 provider answers directly through c; any other provider has its full fragment
            // list built and then tested for emptiness.
            return if (provider is j0_2) provider.c(fqName) else getPackageFragments(provider, fqName).isEmpty()
        }

        @JvmStatic
        fun isInKnownClassSet(descriptor: ag.e_2): Boolean {
            // Both tests must pass: ch.i_2.l on the descriptor, then membership of the g() of its
            // looked-up id in xf.c_2.a. A null id passes null to contains.
            if (ch.i_2.l(descriptor)) {
                val classIds = xf.c_2.a
                val classId = gh.b_2.f(descriptor)
                if (classIds.contains(classId?.g())) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): lf.b_2<T> {
            return lf.b_2(array)
        }

        @JvmStatic
        fun bytesToString(bytes: ByteArray?): String? {
            try {
                // A null array gives null; otherwise the bytes are decoded as UTF-8.
                return if (bytes == null) null else String(bytes, Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException("UTF-8: $e")
            }
        }

        @JvmStatic
        fun initCacheDir(context: Context?) {
            // Only the first call that has a non-null context takes effect, because cacheDir then
            // stops equalling "/". A cache path "X" becomes "X/svga/", the directory is created if
            // it is missing, and cacheState returns to 1.
            if ("/" == getCacheDir() && context != null) {
                val cacheDir1 = context.cacheDir
                cacheDir = cacheDir1.absolutePath + "/svga/"

                val file = File(getCacheDir()).takeUnless { it.exists() }

                file?.mkdirs()
                cacheState = 1
            }
        }

        @JvmStatic
        fun getPackageFragments(provider: h0_2, fqName: zg.c_2): ArrayList<Any?> {
            // Fills a fresh list through collectPackageFragments, so the caller owns the result.
            val list = ArrayList<Any?>()
            collectPackageFragments(provider, fqName, list)
            return list
        }

        /** Returns 0 if the range is well-formed UTF-8, -1 if it is malformed, else the state of a trailing incomplete sequence. */
        @JvmStatic
        fun partialIsValidUtf8(index: Int, limit: Int, bytes: ByteArray): Int {
            // Fast path that skips leading ASCII bytes, which are non-negative as signed bytes; an
            // all-ASCII range falls through and returns 0.
            var i = index
            while (i < limit && bytes[i] >= 0) {
                i++
            }
            if (i < limit) {
                while (i < limit) {
                    var next = i + 1
                    val byte1 = bytes[i]
                    // A non-negative byte is ASCII, so the loop moves on by one through i = next.
                    if (byte1 < 0) {
                        // Below -32 (0xE0) the byte is a two-byte lead or a stray continuation
                        // byte; -62 (0xC2) cuts off continuation bytes and the overlong leads 0xC0
                        // and 0xC1.
                        if (byte1 < -32) {
                            if (next >= limit) {
                                return byte1.toInt()
                            }
                            if (byte1 >= -62) {
                                i = next + 1
                                // i already points past the pair, so the loop continues only when
                                // the second byte is a continuation byte (at most -65, 0xBF).
                                if (bytes[next] <= -65) {
                                    continue
                                }
                            }
                            return -1
                        }
                        // Three-byte leads 0xE0 to 0xEF; with fewer than two bytes after the lead,
                        // the partial state is returned instead of an error.
                        if (byte1 < -16) {
                            if (next >= limit - 1) {
                                return incompleteStateFor(next, limit, bytes)
                            }
                            val third = next + 1
                            val byte2 = bytes[next]
                            // After 0xE0 the second byte must be at least 0xA0, which rules out
                            // overlong forms, and after 0xED it must be below 0xA0, which rules
                            // out surrogates.
                            if (byte2 <= -65 &&
                                (byte1.toInt() != -32 || byte2 >= -96) &&
                                (byte1.toInt() != -19 || byte2 < -96)
                            ) {
                                i = third + 1
                                if (bytes[third] <= -65) {
                                    continue
                                }
                            }
                            return -1
                        }
                        // Four-byte branch; a sequence cut short at limit returns its partial
                        // state.
                        if (next >= limit - 2) {
                            return incompleteStateFor(next, limit, bytes)
                        }
                        val third = next + 1
                        var byte2 = bytes[next].toInt()
                        if (byte2 > -65) {
                            return -1
                        }
                        byte2 += 112
                        // One test for the lead and second byte together. For lead 0xF0 (-16), the
                        // shift adds nothing, so second byte 0x8F (-113) gives -1, and shr 30
                        // gives -1, which is rejected. For lead 0xF4, the shift adds 0x40000000,
                        // which passes only when the second byte is at most 0x8F. Any lead above
                        // 0xF4 always fails.
                        if ((byte2 + (byte1.toInt() shl 28)) shr 30 != 0) {
                            return -1
                        }
                        val fourth = third + 1
                        if (bytes[third] > -65) {
                            return -1
                        }
                        next = fourth + 1
                        if (bytes[fourth] > -65) {
                            return -1
                        }
                    }
                    // Steps past the byte or sequence just checked.
                    i = next
                }
                return 0
            }
            return 0
        }

        @JvmStatic
        fun requiresMangling(type: e0_2): Boolean {
            // True when the classifier passes ch.k_2.b and its gh.b_2.g value differs from xf.o.g.
            // Otherwise a y0_2 classifier recurses on q4.b_2.N of it, and anything else gives
            // false.
            val descriptor = type.Y0().e()
            if (!(descriptor != null && ch.k_2.b(descriptor) && gh.b_2.g(descriptor as ag.e_2) != xf.o.g)) {
                val typeParameter = type.Y0().e() as? y0_2
                if (typeParameter == null || !requiresMangling(q4.b_2.N(typeParameter))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun resolveAnnotations(context: vb.j_2, annotationsOwner: qg.d_2): mg.e_2 {
            return mg.e_2(context, annotationsOwner, false)
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values outside the Int range clamp: 3.0E9 gives Int.MAX_VALUE. Math.round returns a
            // Long here, and because the value is clamped first, toInt cannot wrap. Halves round
            // up: 2.5 gives 3 and -2.5 gives -2.
            return if (value > 2.147483647E09) {
                Int.MAX_VALUE
            } else if (value < -2.147483648E09) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Only NaN is rejected, since Math.round(Float) already saturates at the Int bounds.
            return Math.round(value)
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun <T> setOfElements(vararg elements: T): Set<T> {
            // Duplicates collapse and the first-seen order is kept; no arguments give the shared
            // empty set.
            return if (elements.isNotEmpty()) elements.toSet() else emptySet()
        }

        @JvmStatic
        fun showToast(resId: Int, context: Context) {
            // Each showToast overload passes only the id or text on to ToastUtils.show.
            ToastUtils.show(resId)
        }

        @JvmStatic
        fun showToast(context: Context, text: CharSequence) {
            ToastUtils.show(text)
        }

        @JvmStatic
        fun showToast(fragment: Fragment, resId: Int) {
            ToastUtils.show(resId)
        }

        @JvmStatic
        fun showToast(fragment: Fragment, text: String) {
            ToastUtils.show(text)
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Pairs with createFailure: a value wrapped there is unwrapped here and its stored
            // exception a is thrown; any other value returns normally.
            if (value is xe.j_2.a_2) {
                throw value.a
            }
        }

        @JvmStatic
        fun wrapEnhancement(type: s1_2, enhancement: e0_2?): s1_2 {
            // Unwraps any r1_2 through Q0 before wrapping, so wrappers never nest.
            if (type is r1_2) {
                return wrapEnhancement(type.Q0(), enhancement)
            }
            // No wrapper is made when the enhancement is null or equal to the type itself.
            if (enhancement != null && enhancement != type) {
                // m0_2 becomes p0_2 and y_2 becomes a0_2; any other subtype throws.
                val wrapped: s1_2 = when (type) {
                    is m0_2 -> p0_2(type, enhancement)
                    is y_2 -> a0_2(type, enhancement)
                    else -> throw NoWhenBranchMatchedException()
                }
                return wrapped
            }
            return type
        }

        /** Lets other coroutines of the current dispatcher run before this one goes on. */
        @JvmStatic
        fun yieldCoroutine(continuation: Continuation<Unit>): Any? {
            val context = continuation.context
            // Throws at once if the coroutine's job is already cancelled, before any dispatch.
            context.ensureActive()
            val cont = continuation.intercepted() as? hi.i_2<*>
            val result: Any?
            if (cont == null) {
                result = Unit
            } else {
                val dispatcher = cont.d
                if (dispatcher.I(context)) {
                    cont.f = Unit
                    cont.c = 1
                    dispatcher.H(context, cont)
                    result = COROUTINE_SUSPENDED
                } else {
                    // Otherwise it dispatches with a fresh l2_2 added to the context and then
                    // checks that marker's b flag to choose what follows.
                    val yieldContext = l2_2()
                    val yieldingContext = context + yieldContext
                    cont.f = Unit
                    cont.c = 1
                    dispatcher.H(yieldingContext, cont)
                    if (yieldContext.b) {
                        val eventLoop = d2_2.a()
                        val queue = eventLoop.e
                        var suspended = true
                        // With a non-empty queue e on the d2_2.a() loop, either the continuation
                        // is queued through a0 and the call suspends, or it runs inline while e0
                        // keeps draining; an empty queue means no suspension.
                        if (queue != null && !queue.isEmpty()) {
                            if (eventLoop.c0()) {
                                cont.f = Unit
                                cont.c = 1
                                eventLoop.a0(cont)
                            } else {
                                eventLoop.b0(true)
                                try {
                                    cont.run()
                                    while (eventLoop.e0()) {
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        // A failure in run is routed to g; if g throws as well,
                                        // S(true) still runs before rethrowing, so the b0(true)
                                        // call stays balanced.
                                        cont.g(e, null)
                                    } catch (e2: Throwable) {
                                        eventLoop.S(true)
                                        throw e2
                                    }
                                }
                                eventLoop.S(true)
                                suspended = false
                            }
                        } else {
                            suspended = false
                        }
                        result = if (suspended) COROUTINE_SUSPENDED else Unit
                    } else {
                        result = COROUTINE_SUSPENDED
                    }
                }
            }
            // COROUTINE_SUSPENDED is passed through; every other result becomes Unit.
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        fun encryptAES(content: String, key: String, iv: ByteArray): String? {
            // The key string's bytes in the default charset serve directly as the AES key. If its
            // length isn't accepted, or anything else throws, the error is logged and null is
            // returned. The output is Base64 of the GCM ciphertext, which carries the tag
            // appended.
            try {
                val ivSpec = IvParameterSpec(iv)
                val keySpec = SecretKeySpec(key.toByteArray(Charset.defaultCharset()), "AES")
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charset.defaultCharset())), Base64.DEFAULT)
            } catch (e: Exception) {
                Logger.d("DESUtils", "encryptAES", e)
                return null
            }
        }

        @JvmStatic
        fun childSafe(fqName: zg.d_2, name: String): zg.c_2 {
            return fqName.b(zg.f_2.e(name)).h()
        }

        @JvmStatic
        fun <T> addIfNotNull(collection: AbstractCollection<T>, element: T?) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        fun getStorageInfo(): StorageInfo? {
            val externalStorageState = Environment.getExternalStorageState()
            // Returns null unless external storage is mounted read-write or read-only.
            if (!("mounted" == externalStorageState || "mounted_ro" == externalStorageState)) {
                return null
            }
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            val info = StorageInfo()
            info.directory = externalStorageDirectory
            val statFs = StatFs(externalStorageDirectory.absolutePath)
            // Sizes are multiplied as Long: 1,000,000 blocks of 4096 bytes is 4,096,000,000, which
            // is past Int.MAX_VALUE.
            val blockSize = statFs.blockSize.toLong()
            val blockCount = statFs.blockCount.toLong()
            val availableBlocks = statFs.availableBlocks.toLong()
            info.totalSize = blockCount * blockSize
            info.availableSize = availableBlocks * blockSize
            return info
        }

        /** Returns the index of [value], or the bitwise complement of its insertion point. */
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            // Only the first size elements are searched, and they must be sorted ascending. For
            // [1, 3, 5] and value 4: mid 1 sets low to 2, mid 2 sets high to 1, and the result is
            // inv(2) = -3. A size of 0 returns -1; ushr keeps low + high from going negative.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        /** Returns the index of [value], or the bitwise complement of its insertion point. */
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            // Long counterpart of the Int search, with the same rules: a sorted prefix of size,
            // any matching index for duplicates, and the complement of the insertion point on a
            // miss.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun build(builder: ze.h_2<*>): ze.h_2<*> {
            // Calls b() on the backing object and sets l to true. When its h is 0 or less, the
            // shared ze.h_2.b comes back instead of this builder.
            val backing = builder.a
            backing.b()
            backing.l = true
            return if (backing.h <= 0) ze.h_2.b else builder
        }

        @JvmStatic
        fun buildCacheDir(cacheKey: String): File {
            // Plain concatenation, so the root must end in "/": "X/svga/" with key "abc" gives
            // "X/svga/abc/". The directory is not created here.
            return File(getCacheDir() + cacheKey + "/")
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun md5(str: String): String {
            // The bytes are rendered as lowercase hex with two digits each; %02x on a negative
            // Byte adds 256, so -1 becomes "ff", and the result is always 32 characters.
            val digest = MessageDigest.getInstance("MD5")
            val charset = Charset.forName("UTF-8")
            val bytes = str.toByteArray(charset)
            digest.update(bytes)
            val hash = digest.digest()
            var result = ""
            for (b in hash) {
                result += String.format("%02x", b)
            }
            return result
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero or a negative level throws; 1 and above pass.
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // Without a cause, close errors propagate. With a cause, they are attached to it
                // as suppressed, and the cause itself is not thrown here.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun collectPackageFragments(provider: h0_2, fqName: zg.c_2, list: ArrayList<Any?>) {
            // A j0_2 provider fills the list in place through a; other providers return a
            // collection from b that is appended.
            if (provider is j0_2) {
                provider.a(fqName, list)
            } else {
                list.addAll(provider.b(fqName))
            }
        }

        @JvmStatic
        fun <T> compact(list: ArrayList<T>): List<T> {
            var result: List<T> = list
            val size = list.size
            // Empty input gives the shared empty list and one element gives a new single-element
            // list. Larger lists are trimmed and returned as the same instance, so later changes
            // to it remain visible.
            if (size != 0) {
                if (size != 1) {
                    list.trimToSize()
                } else {
                    result = listOf(list.first())
                }
            } else {
                result = emptyList()
            }
            return result
        }

        @JvmStatic
        fun createFailure(exception: Throwable): xe.j_2.a_2 {
            return xe.j_2.a_2(exception)
        }

        @JvmStatic
        fun dp2px(context: Context, dp: Double): Int {
            // Adding 0.5 before truncation rounds positive results to nearest: 10 dp at density
            // 2.75 is 27.5, plus 0.5 gives 28.
            return (dp * context.resources.displayMetrics.density + 0.5).toInt()
        }

        /** Blends each ARGB channel from [startColor] towards [endColor] by [fraction]. */
        @JvmStatic
        fun blendArgb(startColor: Int, fraction: Float, endColor: Int): Int {
            // Each channel moves by (end - start) * fraction, truncated toward zero. Alpha 255
            // towards 0 at fraction 0.5 gives 255 + (-127) = 128. Shifting alpha by 24 restores
            // the sign bit of the packed colour.
            val startA = startColor shr 24 and 0xff
            val startR = startColor shr 16 and 0xff
            val startG = startColor shr 8 and 0xff
            val startB = startColor and 0xff
            return (startB + (fraction * ((endColor and 0xff) - startB)).toInt()) or
                (((startA + (((endColor shr 24 and 0xff) - startA) * fraction).toInt()) shl 24) or
                    ((startR + (((endColor shr 16 and 0xff) - startR) * fraction).toInt()) shl 16) or
                    ((startG + (((endColor shr 8 and 0xff) - startG) * fraction).toInt()) shl 8))
        }

        @JvmStatic
        fun getArity(caller: vf.f_2<*>): Int {
            // The arity is the size of the list b() returns.
            return caller.b().size
        }

        @JvmStatic
        fun stringToBytes(str: String?): ByteArray? {
            try {
                // A null string gives null; otherwise the UTF-8 bytes are returned.
                return str?.toByteArray(Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException("UTF-8: $e")
            }
        }

        @JvmStatic
        fun getCacheDir(): String {
            // While a real root is set, it recreates the directory if it has been deleted since
            // initialisation; the "/" root is returned as is.
            if ("/" != cacheDir) {
                val file = File(cacheDir)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            return cacheDir
        }

        @JvmStatic
        fun getEnhancement(type: e0_2): e0_2? {
            // Only an r1_2 carries an enhancement, read through S(); every other type gives null.
            return if (type is r1_2) type.S() else null
        }

        @JvmStatic
        fun getExpressIconRes(company: String): Int {
            // Matching is exact and case-sensitive, so a code such as lowercase "sf" gets the
            // fallback id.
            return when (company) {
                "BS" -> 2131231263
                "JT" -> 2131231266
                "SF" -> 2131231267
                "YD" -> 2131231269
                "EMS" -> 2131231264
                "JDL" -> 2131231265
                "STO" -> 2131231268
                "YTO" -> 2131231270
                "ZTO" -> 2131231271
                else -> 2131231232
            }
        }

        @JvmStatic
        fun getMessageTypeNameRes(id: String): Int {
            // Unknown or differently cased ids fall through to the default resource id.
            return when (id) {
                "goods_comment" -> 2131886767
                "system" -> 2131886768
                "official" -> 2131886769
                "like" -> 2131886446
                "send" -> 2131886770
                "receive" -> 2131886766
                else -> 2131886335
            }
        }
    }
}
