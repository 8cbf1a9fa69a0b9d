package app.locale;

import java.util.Locale;

/** The list behind a LocaleListCompat: the platform LocaleList, or a plain array before API 24. */
public interface LocaleListDelegate {
    Locale get(int index);

    boolean isEmpty();

    int size();

    String getLanguageTags();

    Object getWrapped();
}
