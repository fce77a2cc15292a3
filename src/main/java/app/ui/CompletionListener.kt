package app.ui

/** Told once an ad load has finished (TypedHolder kind 24 resumes the waiting coroutine). */
interface CompletionListener {
    fun complete()
}
