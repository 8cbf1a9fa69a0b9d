package app.dialog;

import android.animation.ValueAnimator;
import android.view.View;

import com.huawei.hms.support.log.HMSLog;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.obs.services.internal.handler.XmlResponsesSaxParser;
import com.obs.services.internal.io.HttpMethodReleaseInputStream;
import com.norritix.zp.view.HintView;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import viewinflate.BuilderAppender;

/**
 * Stateless, so one instance can serve all three callback interfaces.
 */
public final class SharedHelpers {

    // The callbacks R8 merged in here from material (carousel mask, bottom-sheet slide) and the HMS
    // network kit (DNS lookup) are library internals that nothing in the app reaches.
    /*
    @Override
    public t8.d_2 a(t8.d_2 delegate) {
        int f = MaskableFrameLayout.f;
        // Only t8.a_2 delegates are rewrapped; any other delegate is returned unchanged.
        if (!(delegate instanceof t8.a_2)) return delegate;
        t8.a_2 wrapper = (t8.a_2) delegate;
        return new t8.c_2(wrapper.a);
    }

    @Override
    public void b(ValueAnimator animator, View view) {
        // Assumes the animator yields Float values; a null value throws when unboxed.
        Float value = (Float) animator.getAnimatedValue();
        view.setTranslationY(value);
    }

    @Override
    public List lookup(String hostname) throws UnknownHostException {
        return q9.c_2.a(hostname);
    }
    */

    public static String concatWithInt(String word, int code) {
        // For example, concatWithInt("code", 42) returns "code42".
        return new StringBuilder(word).append(code).toString();
    }

    public static String appendListAndString(StringBuilder sb, List list, String message) {
        // Mutates the caller's builder; the returned string includes anything it already held.
        sb.append(list);
        sb.append(message);
        return sb.toString();
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Throws only when index is 0; every other value returns silently.
     */
    public static void checkNotNull(int index, String name) {
        if (index != 0) return;
        NullPointerException ex = new NullPointerException(BuilderAppender.concat(name, " must not be null"));
        throw ex;
    }

    public static Integer wrapWithHint(HintView hintView, String name, int value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hintView, name);
        // Boxes with new Integer, so each call yields a distinct object.
        return new Integer(value);
    }

    public static void failUnreachable(Object v) {
        // throw null raises NullPointerException, so this never returns normally.
        throw null;
    }

    public static Object parseResponse(Response response, XmlResponsesSaxParser parser, Class cls, boolean mid) {
        HttpMethodReleaseInputStream input = new HttpMethodReleaseInputStream(response);
        return parser.parse(input, cls, mid);
    }

    public static void noOp() {
    }

    public static int toMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            // Only modes 1 and 2 are accepted; any other value throws NullPointerException.
            default:
                throw null;
        }
    }

    public static StringBuilder newBuilderWithText(int capacity, String text) {
        // For example, newBuilderWithText(16, "ab") yields a builder holding "ab" with capacity
        // 16.
        return new StringBuilder(capacity).append(text);
    }

    public static void logErrorDebug(Exception e, StringBuilder sb, String tag) {
        // Appends to the caller's builder; a null message appends the text "null".
        sb.append(e.getMessage());
        DebugLogger.e(tag, sb.toString());
    }

    public static void logErrorHms(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }
}
