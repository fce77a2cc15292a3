// DECLARATIONS ONLY for dead merged library code: app/settings/SettingsStore.kt still carries a shrunk Glide raw-resource
// loader and a datatransport component graph (createComponentGraph/createHandler, never called). Not app behaviour.
package app.tasks;
public class DerivedFactory { public DerivedFactory(Object provider, int kind) { } }
