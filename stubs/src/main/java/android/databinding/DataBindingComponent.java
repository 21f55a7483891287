// Stand-in for the android.databinding runtime (com.android.databinding:library), written from the SDK's calls.
package android.databinding;

/**
 * The component handed to bindings for instance binding adapters. The SDK declares none, so this
 * carries no members.
 */
public interface DataBindingComponent {
}
