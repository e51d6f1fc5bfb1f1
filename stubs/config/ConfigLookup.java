// Stand-in for play-services-measurement's remote config reader (not served): one named config of a store.
package config;

public final class ConfigLookup {
    public final Object store;
    public final Object name;

    public ConfigLookup(ConfigStore store, String name) {
        this.store = store;
        this.name = name;
    }
}
