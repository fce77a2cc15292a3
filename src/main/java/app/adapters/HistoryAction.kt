package app.adapters

/** What HistoryAdapter asks its owner to do with an entry. */
enum class HistoryAction {
    ACTION_OPEN_ITEM,
    ACTION_DELETE
}
