package listutil;

import java.util.Collections;
import java.util.List;

/** Single-item lists, for the Java click dispatchers. */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
