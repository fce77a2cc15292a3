package com.velvator.speaktotext.Models

import androidx.annotation.Keep

/**
 * One recording file: its absolute path and its file name.
 */
@Keep
class Recording_List_Item_ssa(private val absolutePath: String, private val name: String) {
    fun get_absolute_path(): String = absolutePath

    fun get_name(): String = name
}
