/*
 * Queries the device media store for images on a background thread and publishes the result
 * through LiveData that observers of the view model watch.
 */
package com.velvator.speaktotext.Models

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the last posted image list; its elements are Model_Class_ssa even though it is typed
     * as Any?.
     */
    val events = MutableLiveData<List<Any?>>()

    /**
     * Reads every image of the media store, newest first, off the main thread and posts them to
     * events as unselected Model_Class_ssa entries (content URI, file path, mime type).
     */
    fun getAllImages() {
        // A content resolver query blocks, so it runs on IO; viewModelScope cancels the work when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val images = ArrayList<Any?>()
            val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE)
            // If the query returns null, the use block is skipped and an empty list is still
            // posted.
            getApplication<Application>().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent
                // from the cursor.
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                while (cursor.moveToNext()) {
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn))
                    // A null DATA value becomes an empty path, while a null mime type stays null
                    // on the entry.
                    val image = Model_Class_ssa(uri.toString(), cursor.getString(dataColumn) ?: "", false)
                    image.mimeType = cursor.getString(mimeColumn)
                    images.add(image)
                }
            }
            // postValue is needed off the main thread; if several posts happen before delivery,
            // observers may see only the last.
            events.postValue(images)
        }
    }
}
