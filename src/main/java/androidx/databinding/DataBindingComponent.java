package androidx.databinding;

/**
 * The component interface the Android build generates for every data-binding app (no AAR ships
 * it). The app declares no binding adapters that need an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
