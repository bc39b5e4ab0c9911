/* Stand-in for the AndroidX data-binding runtime: the component handed to every binding. */
package androidx.databinding;

public interface DataBindingComponent {
}
