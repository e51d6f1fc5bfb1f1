// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy (not served): holds the native component once available.
package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>(null);
}
