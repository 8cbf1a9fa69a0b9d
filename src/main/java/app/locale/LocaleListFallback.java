/*
 * Stores a copy of the given locales and answers every LocaleListDelegate query from that array;
 * equality, hashing and text follow the array's contents.
 */
package app.locale;

import java.util.Arrays;
import java.util.Locale;

/** The LocaleListDelegate used before API 24: a fixed array of locales. */
public final class LocaleListFallback implements LocaleListDelegate {
    public final Locale[] list;

    public LocaleListFallback(Locale... locales) {
        // The clone keeps later changes to the caller's array out of this list.
        this.list = locales.clone();
    }

    @Override
    public Locale get(int index) {
        // An out-of-range index returns null instead of throwing.
        return index >= 0 && index < list.length ? list[index] : null;
    }

    @Override
    public boolean isEmpty() {
        return list.length == 0;
    }

    @Override
    public int size() {
        return list.length;
    }

    @Override
    public String getLanguageTags() {
        StringBuilder sb = new StringBuilder();
        // Tags are joined by commas, so en-US and fr give "en-US,fr"; an empty list gives "".
        for (int i = 0; i < list.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list[i].toLanguageTag());
        }
        return sb.toString();
    }

    @Override
    public Object getWrapped() {
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocaleListFallback && Arrays.equals(list, ((LocaleListFallback) obj).list);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(list);
    }

    @Override
    public String toString() {
        return Arrays.toString(list);
    }
}
