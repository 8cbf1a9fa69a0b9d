package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Copies of iterables as lists, for the Java click dispatchers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A new mutable list holding the items in iteration order. */
    public static <T> ArrayList<T> toMutableList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    /** A read-only list holding the items in iteration order. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return Collections.unmodifiableList(toMutableList(items));
    }
}
