package common

/**
 * What the "delete saved message?" confirm keeps for removing the row afterwards: the row's
 * holder ([positionProvider], an app.adapters.AdapterPositionProvider) and its [adapter]
 * (app.adapters.MixedListAdapter). [kind] is the slot number the caller passes (15).
 */
class InAppUpdateHelper(kind: Int, @JvmField val positionProvider: Any?, @JvmField val adapter: Any?)
