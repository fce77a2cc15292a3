// Minimal declarations so that merged library code in app/measurement/MeasurementClient.kt compiles; not a working library.
package app.measurement;

public class DeletionRequest {
}
