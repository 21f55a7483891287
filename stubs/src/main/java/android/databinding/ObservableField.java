// Stand-in for the android.databinding runtime (com.android.databinding:library), written from the SDK's calls.
package android.databinding;

/**
 * Holds one value of a view model. The SDK's layouts read none of these fields, so no change
 * callbacks are kept.
 */
public class ObservableField<T> {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
