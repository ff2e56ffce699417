/* Stand-in for the data binding library's DataBindingComponent: a small working replacement written from the app's calls. */
package android.databinding;

/**
 * Holder of binding adapter instances. The app's layouts use only static adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
