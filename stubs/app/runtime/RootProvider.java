// DECLARATIONS ONLY for dead merged library code: app/settings/SettingsStore.kt still carries a shrunk Glide raw-resource
// loader and a datatransport component graph (createComponentGraph/createHandler, never called). Not app behaviour.
package app.runtime;
public class RootProvider { public static final RootProvider INSTANCE = new RootProvider(); }
