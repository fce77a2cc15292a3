package app.history

import app.adapters.HistoryAction
import com.velvator.speaktotext.Models.HistoryModel

/** HistoryAdapter's owner: opens or deletes an entry. */
fun interface HistoryItemCallback {
    fun invoke(item: HistoryModel, action: HistoryAction)
}
