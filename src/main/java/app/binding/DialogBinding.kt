package app.binding

/** Two slots: the dialog's root view (or its owner) in [target] and the bound view or screen in [value]. */
class DialogBinding(@JvmField val target: Any?, @JvmField val value: Any?)
