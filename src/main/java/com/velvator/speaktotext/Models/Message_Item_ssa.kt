package com.velvator.speaktotext.Models

import androidx.annotation.Keep

/**
 * One saved message of the messages table. msg is a plain field; getMsg() reads the same value.
 */
@Keep
class Message_Item_ssa(@JvmField var msg: String) {
    fun getMsg(): String = msg
}
