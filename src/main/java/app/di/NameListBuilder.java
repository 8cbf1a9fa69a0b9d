package app.di;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view-model class names of ActivityComponentImpl: b(name) adds one, a holds them in
 * order.
 */
public final class NameListBuilder {
    public final List<String> a;

    /** expectedSize is the number of names to come; the second number is not used. */
    public NameListBuilder(int expectedSize, int unused) {
        this.a = new ArrayList<>(expectedSize);
    }

    public NameListBuilder b(String name) {
        a.add(name);
        return this;
    }
}
