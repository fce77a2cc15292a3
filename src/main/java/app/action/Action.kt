package app.action

/** The confirmed action of a confirm dialog. */
fun interface Action {
    fun invoke()
}
