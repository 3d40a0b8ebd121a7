// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the data-binding
// build, which is not run here).
package androidx.databinding;

/**
 * Supplies the instances of non-static binding adapters. Every adapter this app uses is static,
 * so the component has nothing to supply and is passed along, often as null.
 */
public interface DataBindingComponent {
}
