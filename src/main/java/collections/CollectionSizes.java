package collections;

import java.util.Collection;

/** Initial capacities for lists built from another iterable (Kotlin's collectionSizeOrDefault). */
public final class CollectionSizes {

    private CollectionSizes() {
    }

    /** The size of a collection; 10 for any other iterable. */
    public static int sizeOf(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
