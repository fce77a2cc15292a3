package app.history

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velvator.speaktotext.Models.HistoryModel

import io.paperdb.Paper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * History of shared messages, kept with Paper in the book "history". Each entry is stored under its
 * date (as a string), so an entry saved again with the same date replaces the old one.
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val book = Paper.book("history")

    /** Every stored entry, newest first; filled by [preloadHistoryData]. */
    val history = MutableLiveData<List<HistoryModel>>()

    /** The entry asked for by [loadSpecificHistory], or null when none is stored under that id. */
    val specificHistory = MutableLiveData<HistoryModel?>()

    fun preloadHistoryData() {
        viewModelScope.launch(Dispatchers.IO) {
            val items = book.allKeys.mapNotNull { book.read<HistoryModel>(it) }
            history.postValue(items.sortedByDescending { it.date })
        }
    }

    suspend fun loadSpecificHistory(id: String) {
        val item = withContext(Dispatchers.IO) { book.read<HistoryModel>(id) }
        specificHistory.postValue(item)
    }

    fun insert(item: HistoryModel) {
        viewModelScope.launch(Dispatchers.IO) { book.write(item.date.toString(), item) }
    }

    fun delete(item: HistoryModel) {
        viewModelScope.launch(Dispatchers.IO) { book.delete(item.date.toString()) }
    }

    /**
     * The history screen's list (HistoryAdapter's items): [items] in their order, each day's entries
     * after a String header with that day's date, e.g. "01 Mar 2024".
     */
    fun withDateHeaders(items: List<HistoryModel>): ArrayList<Any> {
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val list = ArrayList<Any>()
        var day: String? = null
        for (item in items) {
            val itemDay = format.format(Date(item.date))
            if (itemDay != day) list.add(itemDay)
            day = itemDay
            list.add(item)
        }
        return list
    }
}
