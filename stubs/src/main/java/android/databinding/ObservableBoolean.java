// Stand-in for the android.databinding runtime (com.android.databinding:library), written from the SDK's calls.
package android.databinding;

/**
 * Holds one flag of a view model, false until set. The SDK's layouts read none of these flags, so
 * no change callbacks are kept.
 */
public class ObservableBoolean {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
