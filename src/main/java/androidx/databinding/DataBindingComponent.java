package androidx.databinding;

/**
 * The component passed to every binding. The app declares no instance binding adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
