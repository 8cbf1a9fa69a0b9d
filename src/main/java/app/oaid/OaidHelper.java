package app.oaid;

/** The process's OAID fetcher; created once, on the first fetch (OaidFetchTask). */
public final class OaidHelper {
    public static OaidHelper instance;
}
