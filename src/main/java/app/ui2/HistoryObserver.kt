package app.ui2

import androidx.lifecycle.Observer

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Models.HistoryModel

import app.billing.LanguageItems

/**
 * An [Observer] that shows a selected [HistoryModel] in [SMSActivity_VS_ssa]:
 * restores the query into the text view, stores the file path and refreshes the activity.
 */
class HistoryObserver(private val activity: SMSActivity_VS_ssa) : Observer<HistoryModel?> {
    /**
     * A null value clears the text view and sets pendingItems to null before the refresh.
     */
    override fun onChanged(value: HistoryModel?) {
        activity.smsEditText.setText(value?.query)
        LanguageItems.pendingItems = value?.filePath as ArrayList<Any>?
        activity.setupRecyclerView()
    }
}
