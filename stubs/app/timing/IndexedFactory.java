// DECLARATIONS ONLY for dead merged library code: app/settings/SettingsStore.kt still carries a shrunk Glide raw-resource
// loader and a datatransport component graph (createComponentGraph/createHandler, never called). Not app behaviour.
package app.timing;
public class IndexedFactory { public IndexedFactory(int kind) { } }
