package i18n;

import android.icu.util.ULocale;

import java.util.Locale;

/** The script a locale is most likely written in (e.g. "Latn" for en, "Hant" for zh-TW). */
public final class LocaleScripts {
    private LocaleScripts() {
    }

    /** The locale's own script, else the likely one from ICU's likely-subtags data; "" if none. */
    public static String getLikelyScript(Locale locale) {
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return script;
        }
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }
}
