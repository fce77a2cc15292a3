// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package rollouts;

public class RolloutParameter {
    public RolloutParameter(RolloutVariant variant, String parameterKey, String parameterValue, long templateVersion) {
    }
}
