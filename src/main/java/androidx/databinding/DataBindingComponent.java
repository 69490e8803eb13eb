package androidx.databinding;

/**
 * The component that DataBindingUtil hands to each binding. The app's bindings call no binding
 * adapter through an instance, so it has no members.
 */
public interface DataBindingComponent {
}
