// DECLARATIONS ONLY for dead merged library code: app/settings/SettingsStore.kt still carries a shrunk Glide raw-resource
// loader and a datatransport component graph (createComponentGraph/createHandler, never called). Not app behaviour.
package app.widget;
public class MultiFactory { public MultiFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, int kind) { } }
