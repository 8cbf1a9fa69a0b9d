package app.di;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the view-model providers of ViewModelFactories by class name: f(key, provider) puts
 * one, b holds them.
 */
public final class ProviderMapBuilder {
    public final Map<String, Object> b = new LinkedHashMap<>();

    public ProviderMapBuilder f(String key, Object provider) {
        b.put(key, provider);
        return this;
    }
}
