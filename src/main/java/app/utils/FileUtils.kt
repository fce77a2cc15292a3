package app.utils

import java.io.File

object FileUtils {
    /** Size in bytes of a file, or of everything inside a folder. An unreadable folder counts 0. */
    @JvmStatic
    fun getFolderSize(file: File): Long {
        if (!file.isDirectory) return file.length()
        var total = 0L
        file.listFiles()?.forEach { total += getFolderSize(it) }
        return total
    }
}
