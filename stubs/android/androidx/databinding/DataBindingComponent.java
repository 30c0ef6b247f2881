/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler
 * generates for an app and no registry serves. This app declares no binding adapters, so the
 * component has no members: it is only handed through to the binding classes.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
