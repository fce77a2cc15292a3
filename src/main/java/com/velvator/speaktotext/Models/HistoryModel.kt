/*
 * Keep-annotated record of a date, query, optional file list and two nullable extras.
 */
package com.velvator.speaktotext.Models

import androidx.annotation.Keep

@Keep
data class HistoryModel(
    var date: Long,
    var query: String,
    var filePath: ArrayList<Model_Class_ssa>?,
    var isItSMS: Boolean? = null,
    var searchEngine: String? = null
)
