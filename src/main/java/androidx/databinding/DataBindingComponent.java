package androidx.databinding;

/**
 * The data-binding compiler generates this per app; the app declares no binding adapters that
 * need an instance, so it is empty.
 */
public interface DataBindingComponent {
}
