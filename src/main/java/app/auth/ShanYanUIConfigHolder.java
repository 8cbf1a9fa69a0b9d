/*
 * Keeps login screen configs in one lazily created shared instance. An override wins over the
 * default when set, getActiveConfig never reads the secondary slot, and clearConfigs resets all
 * three.
 */
package app.auth;

public final class ShanYanUIConfigHolder {
    public static volatile ShanYanUIConfigHolder instance;
    public ShanYanUIConfig secondaryConfig;
    public ShanYanUIConfig defaultConfig;
    public ShanYanUIConfig overrideConfig;

    public ShanYanUIConfigHolder() {
        this.secondaryConfig = null;
        this.overrideConfig = null;
    }

    /**
     * The volatile field publishes the fully built instance, and the second null test inside the
     * lock stops two racing first calls from each creating one.
     */
    public static ShanYanUIConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ShanYanUIConfigHolder.class) {
                if (instance == null) {
                    instance = new ShanYanUIConfigHolder();
                }
            }
        }
        return instance;
    }

    public final ShanYanUIConfig getActiveConfig() {
        if (overrideConfig != null) {
            return overrideConfig;
        } else {
            return defaultConfig;
        }
    }

    public final void clearConfigs() {
        if (defaultConfig != null) {
            defaultConfig = null;
        }
        if (secondaryConfig != null) {
            secondaryConfig = null;
        }
        if (overrideConfig != null) {
            overrideConfig = null;
        }
    }

}
