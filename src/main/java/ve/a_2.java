/*
 * Caches the first value from a wrapped provider and returns it on every later get. The sentinel c
 * marks not yet computed, and double-checked locking on this means the wrapped provider runs at
 * most once.
 */
package ve;

import we.Provider;

public final class a_2<T> implements Provider<T> {
    public static final Object c = new Object();
    public volatile Object b = c;
    public volatile Provider<T> a;

    public a_2(Provider<T> provider) {
        this.a = provider;
    }

    /**
     * An instance that already caches is returned as is, since wrapping it again would only add a
     * lock.
     */
    public static <P extends Provider<T>, T> Provider<T> a(P provider) {
        return provider instanceof a_2 ? provider : new a_2<>(provider);
    }

    @Override
    public T get() {
        T result = (T) this.b;
        Object uninitialized = c;
        if (result == uninitialized) {
            synchronized (this) {
                T current = (T) this.b;
                if (current == uninitialized) {
                    // The lock is reentrant, so a call back into get from this provider on the
                    // same thread stores its result first.
                    current = this.a.get();
                    T existing = (T) this.b;
                    // Two different results from such recursion point to a dependency cycle, which
                    // is reported instead of keeping one.
                    if (existing != uninitialized && existing != current) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + existing + " & " + current + ". This is likely due to a circular dependency.");
                    }
                    this.b = current;
                    // Released once the value is stored, since it is never called again.
                    this.a = null;
                }
                result = current;
            }
        }
        return result;
    }
}
