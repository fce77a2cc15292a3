package com.velvator.speaktotext.Models

import androidx.annotation.Keep

/**
 * One search option: a drawable resource for its icon and a string resource for its title.
 */
@Keep
class Search_List_Item_ssa(@JvmField var row_icon: Int, @JvmField var row_title: Int) {
    fun getTitle(): Int = row_title
}
