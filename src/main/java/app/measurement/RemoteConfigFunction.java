/*
 * A script-callable function for reading remote configuration. The two-argument constructor builds
 * an "internal.remoteConfig" container in mode 1, whose "getValue" property is a mode-0 instance.
 * Calling that property evaluates a key and a default, then finds the config map stored under the
 * lookup's name. It returns the matching string, or else the default. Calling the container itself
 * yields UNDEFINED.
 */
package app.measurement;

import java.util.List;
import java.util.Map;

import config.ConfigLookup;
import config.ConfigStore;

public final class RemoteConfigFunction extends NamedFunction {
    public final ConfigLookup configStore;
    public final int mode;

    public RemoteConfigFunction(ConfigLookup configStore) {
        super("getValue");
        this.mode = 0;
        this.configStore = configStore;
    }

    @Override
    public final EvalValue call(Scope scope, List list) {
        switch (this.mode) {
            case 0:
                // The call requires exactly two arguments, the key and a fallback, and both are
                // evaluated in the caller's scope before use.
                ArgumentChecks.checkArgCount("getValue", 2, (List<EvalValue>) list);
                EvalValue rcKey = scope.evaluate((EvalValue) list.get(0));
                EvalValue defaultValue = scope.evaluate((EvalValue) list.get(1));

                String remoteKey = rcKey.asString();
                ConfigLookup configStore = this.configStore;
                Map<String, String> configMap = (Map<String, String>) ((ConfigStore) configStore.store)
                        .configsByName
                        .get((String) configStore.name);

                String remoteValue = null;
                // A missing map, a missing key or a stored null all fall through to the default.
                // If the key maps to "on", the call returns StringValue("on").
                if (configMap != null && configMap.containsKey(remoteKey)) {
                    remoteValue = configMap.get(remoteKey);
                }

                return remoteValue != null ? new StringValue(remoteValue) : defaultValue;
            default:
                return EvalValue.UNDEFINED;
        }
    }

    public RemoteConfigFunction(String str, ConfigLookup configStore) {
        super("internal.remoteConfig");
        this.mode = 1;
        this.configStore = configStore;
        // Only the mode-0 child registered here performs lookups, and it shares this container's
        // lookup.
        this.properties.put("getValue", new RemoteConfigFunction(configStore));
    }
}
