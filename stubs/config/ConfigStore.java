// Stand-in for play-services-measurement's remote config holder (not served): config values by config name.
package config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
    public final Map<String, Map<String, String>> configsByName = new HashMap<>();
}
