/*
 * Keep-annotated mutable file entry: URI string, path, selection flag, optional mime type.
 */
package com.velvator.speaktotext.Models

import androidx.annotation.Keep

@Keep
class Model_Class_ssa(
    @JvmField var fileUri: String,
    var filePath: String,
    var isSelected: Boolean,
) {

    @JvmField
    var mimeType: String? = null

    /**
     * Leaves out filePath and ends with a newline.
     */
    override fun toString(): String {
        return "Model_Class_ssa{" +
                "fileUri='" + fileUri + '\'' +
                ", isSelected=" + isSelected +
                ", mimeType='" + mimeType + '\'' +
                "}\n"
    }

}
