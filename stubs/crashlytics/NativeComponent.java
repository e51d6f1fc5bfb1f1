// Stand-in for Crashlytics' CrashlyticsNativeComponent (not served).
package crashlytics;

public interface NativeComponent {
}
