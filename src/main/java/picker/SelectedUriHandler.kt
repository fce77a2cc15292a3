package picker

/** Receives the display name of a picked document, or null when it cannot be read. */
fun interface SelectedUriHandler {
    fun onDisplayName(name: String?)
}
