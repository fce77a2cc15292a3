/*
 * Loads the PDF list for the file view screen. It shows the progress bar, scans external storage
 * on the IO dispatcher, and then, back on the calling context, restores the list, toggles the
 * empty-state views and installs a new adapter. It also settles the shared attachment counters in
 * LanguageItems before the adapter is built.
 */
package app.ui2

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FilesAdapter
import app.billing.LanguageItems
import billing.ImageAdShownCallback
import com.velvator.speaktotext.Activities.FileViewActivity_VS_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileViewActivity_VS_ssa.fileViewUpdateCoroutine() {

    // The list is made INVISIBLE rather than GONE, so it keeps its layout space while the scan
    // runs.
    binding.listRecyclerView.visibility = View.INVISIBLE
    binding.progressBar.visibility = View.VISIBLE

    // Scan the external storage off the main thread
    val pdfFiles = withContext(Dispatchers.IO) {
        val root = Environment.getExternalStorageDirectory()
        val pdfFiles = ArrayList<Model_Class_ssa>()

        // Both mounted states allow reading. In any other state the scan is skipped and an empty
        // list comes back, which shows the empty-state views.
        if (Environment.getExternalStorageState() in setOf(
                Environment.MEDIA_MOUNTED,
                Environment.MEDIA_MOUNTED_READ_ONLY
            )
        ) {
            FileViewActivity_VS_ssa.findPdfFiles(root, pdfFiles)
        }
        return@withContext pdfFiles
    }
    binding.progressBar.visibility = View.GONE
    binding.listRecyclerView.visibility = View.VISIBLE


    binding.listRecyclerView.layoutManager = LinearLayoutManager(this@fileViewUpdateCoroutine)

    // Spends the attachments already picked from the limit and restarts the count, e.g. limit 5
    // and count 2 become limit 3 and count 0.
    LanguageItems.attachmentLimit -= LanguageItems.attachmentCount
    LanguageItems.attachmentCount = 0


    if (pdfFiles.isNotEmpty()) {
        binding.emptyText.visibility = View.GONE
        binding.emptyImage.visibility = View.GONE
    } else {
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyImage.visibility = View.VISIBLE

    }

    val fileViewAdapter = FilesAdapter(this@fileViewUpdateCoroutine, pdfFiles as ArrayList<Any>, ImageAdShownCallback(this@fileViewUpdateCoroutine, 23))
    binding.listRecyclerView.adapter = fileViewAdapter
}
