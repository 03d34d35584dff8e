package android.databinding;

/**
 * The component handed to every binding. The app has no instance binding adapters, so it needs
 * no getters.
 */
public interface DataBindingComponent {
}
