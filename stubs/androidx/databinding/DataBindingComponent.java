// Stands in for androidx.databinding.DataBindingComponent (data-binding runtime; the build generates it).
package androidx.databinding;

/**
 * Supplies binding adapters to the generated bindings. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
