package b0

/** Receives the display name of a picked document. */
fun interface SelectedUriHandler {
    fun invoke(name: String)
}
