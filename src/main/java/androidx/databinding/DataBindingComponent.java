package androidx.databinding;

/**
 * The app's data binding component. The binding classes take it as a parameter; no binding adapter
 * of this app is an instance method, so it has no members.
 */
public interface DataBindingComponent {
}
