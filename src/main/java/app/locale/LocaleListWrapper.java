/*
 * Adapts an android.os.LocaleList to LocaleListDelegate by forwarding lookup, size, emptiness,
 * tags, hashing and text to the wrapped list.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Objects;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListDelegate {

    public final LocaleList list;

    /**
     * Accepts Object, but the argument must be a LocaleList or the cast fails here.
     */
    public LocaleListWrapper(Object list) {
        this.list = (LocaleList) list;
    }

    @Override
    public Locale get(int index) {
        return list.get(index);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        Object wrapped = list;
        // Expects another LocaleListDelegate and compares the objects each one wraps, so two
        // wrappers over equal LocaleLists are equal.
        return Objects.equals(((LocaleListDelegate) obj).getWrapped(), wrapped);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public String toString() {
        return list.toString();
    }


    @Override
    public String getLanguageTags() {
        return this.list.toLanguageTags();
    }

    @Override
    public Object getWrapped() {
        return list;
    }
}
