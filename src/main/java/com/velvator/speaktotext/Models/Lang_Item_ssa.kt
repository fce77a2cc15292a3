/*
 * Keep-annotated mutable holder of a local name, country code and flag id.
 */
package com.velvator.speaktotext.Models

import androidx.annotation.Keep

@Keep
class Lang_Item_ssa(@JvmField var localName: String, var countryCode: String, @JvmField var flagId: Int)
