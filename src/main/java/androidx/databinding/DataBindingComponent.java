package androidx.databinding;

/**
 * What the data-binding compiler generates for an app without binding adapters: an empty
 * component that the runtime and the checked-in *BindingImpl classes are compiled against.
 */
public interface DataBindingComponent {
}
