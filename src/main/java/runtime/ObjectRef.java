package runtime;

/**
 * A value shared by reference between a screen and the listeners it builds: a listener reads
 * element when it runs, so it sees the last value stored.
 */
public final class ObjectRef<T> {
    public T element;

    public ObjectRef() {
    }

    public ObjectRef(T element) {
        this.element = element;
    }
}
