/*
 * Wraps a list of locales behind a LocaleListDelegate. On API 24 and above the delegate wraps a
 * platform LocaleList; below that, a fallback type holds the array. Instances are built by create
 * or by forLanguageTags, which parses a comma-separated tag string, and equality, hashing and text
 * are all delegated. LocaleUtils supplies tag parsing and a loose equivalence test that excludes
 * pseudo-locales.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import i18n.LocaleScripts;

public final class LocaleListCompat {

    /**
     * Built from zero locales when the class loads, and returned for every null or empty tag
     * string.
     */
    public static final LocaleListCompat EMPTY = create();
    public final LocaleListDelegate wrapped;

    public LocaleListCompat(LocaleListDelegate wrapped) {
        this.wrapped = wrapped;
    }

    public static final class LocaleUtils {
        public static final Locale[] PSEUDO_LOCALES = {
                new Locale("en", "XA"),
                new Locale("ar", "XB")
        };

        public static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        /**
         * Requires matching languages. When the likely script of the first locale is unknown, only
         * the first locale's country is checked, so the test is not symmetric. For example, en-US
         * against en-GB gives false, but en against en-GB gives true.
         */
        public static boolean isEquivalent(Locale one, Locale two) {
            if (one.equals(two)) {
                return true;
            }
            if (!one.getLanguage().equals(two.getLanguage())) {
                return false;
            }
            // Pseudo-locales match another locale only through exact equality above.
            if (isPseudo(one) || isPseudo(two)) {
                return false;
            }
            String script = LocaleScripts.getLikelyScript(one);
            if (script.isEmpty()) {
                // without a script, an empty or matching country is enough
                String country = one.getCountry();
                return country.isEmpty() || country.equals(two.getCountry());
            }
            return script.equals(LocaleScripts.getLikelyScript(two));
        }

        private static boolean isPseudo(Locale locale) {
            for (Locale ppl : PSEUDO_LOCALES) {
                if (ppl.equals(locale)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class LocaleListApi {

        public static LocaleList newLocaleList(Locale... labels) {
            return new LocaleList(labels);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getSystemDefault() {
            return LocaleList.getDefault();
        }

    }

    public static LocaleListCompat create(Locale... locales) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList wrapperd = LocaleListApi.newLocaleList(locales);
            return new LocaleListCompat(new LocaleListWrapper(wrapperd));
        } else {
            return new LocaleListCompat(new LocaleListFallback(locales));
        }
    }

    public static LocaleListCompat forLanguageTags(String localeString) {
        if (localeString == null || localeString.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty entries, so "en,fr," yields three tags.
        String[] tags = localeString.split(",", -1);
        Locale[] localeList = new Locale[tags.length];
        for (int i = 0; i < localeList.length; i++) {
            localeList[i] = LocaleUtils.forLanguageTag(tags[i]);
        }
        return create(localeList);
    }

    public Locale get(int index) {
        return wrapped.get(index);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocaleListCompat && wrapped.equals(((LocaleListCompat) obj).wrapped);
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public String toString() {
        return wrapped.toString();
    }

}
