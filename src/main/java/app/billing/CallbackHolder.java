/*
 * Wraps one KeyEvent.Callback in a public final field set once by the constructor.
 */
package app.billing;

import android.view.KeyEvent;

public final class CallbackHolder {
    public final KeyEvent.Callback keyCallback;

    public CallbackHolder(KeyEvent.Callback callback) {
        this.keyCallback = callback;
    }
}
