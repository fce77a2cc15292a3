// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.intent;

public class PendingIntentHolder {
}
