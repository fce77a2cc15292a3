/*
 * Lists files in a RecyclerView and lets the user copy a row's file name or full path from a
 * long-press popup. onCreate builds the view binding, logs an analytics event and wires both back
 * controls. It then starts a main-thread coroutine that may walk shared storage for PDF files on
 * the IO dispatcher, sets the list's layout manager, calls fileViewUpdateCoroutine and installs
 * the long-press hook. Each long press looks up its row in FilesAdapter when it happens, and the
 * chosen menu item writes to the system clipboard and shows a centred custom toast.
 */
package com.velvator.speaktotext.Activities

import app.adapters.FilesAdapter
import app.ui2.fileViewUpdateCoroutine
import databinding.FileViewBinding
import localization.LocaleContextWrapper
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.R
import com.velvator.speaktotext.Models.Model_Class_ssa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

class FileViewActivity_VS_ssa : AppCompatActivity() {
    private val fileList = ArrayList<Model_Class_ssa>()
    lateinit var binding: FileViewBinding
    var selectedIndex = 0

    companion object {
        /**
         * Numerically equal to Activity.RESULT_CANCELED (0), so a caller reading the result cannot
         * tell it from a plain cancel.
         */
        const val NO_RESULT = 0
        /**
         * Walks the tree depth-first and appends to pdfList without clearing it, so the caller
         * owns the list and any entries already in it are kept.
         */
        fun findPdfFiles(dir: File, pdfList: ArrayList<Model_Class_ssa>) {
            // A plain file or a missing path adds nothing and returns at once.
            if (!dir.isDirectory) return

            // listFiles() returns null for a directory that cannot be read, so such a directory is
            // skipped rather than failing the walk.
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    // Recursive call for subdirectories
                    findPdfFiles(file, pdfList)
                } else {
                    // Takes the text after the last dot, or "" when there is no dot. "a.tar.pdf"
                    // gives "pdf", "notes" gives "", and the hidden name ".pdf" gives "pdf".
                    val extension = file.name.substringAfterLast('.', "")

                    // The match is case-sensitive, so "Report.PDF" is not added.
                    if (extension == "pdf") {
                        pdfList.add(
                            Model_Class_ssa(
                                fileUri = Uri.fromFile(file).toString(),
                                filePath = file.absolutePath,
                                isSelected = false
                            )
                        )
                    }
                }
            }
        }


    }

    /**
     * FilesAdapter rows have no long-press hook, so each attached row gets one that passes the
     * row's file path to onItemLongClick.
     */
    private fun setOnItemLongClick(onItemLongClick: (View, String) -> Unit) {
        binding.listRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    // The position is read when the press happens, not when the row attaches, so a
                    // recycled view reports the row it shows now.
                    val position = binding.listRecyclerView.getChildAdapterPosition(view)
                    val item = (binding.listRecyclerView.adapter as FilesAdapter).items[position] as Model_Class_ssa
                    onItemLongClick(view, item.filePath)
                    true
                }
            }

            // Nothing is removed on detach. setOnLongClickListener replaces any earlier listener,
            // so a view that attaches again does not gain a second one.
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    override fun attachBaseContext(base: Context) {
        // The base context goes through LocaleContextWrapper before super stores it, so this
        // screen's resource lookups use the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FileViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The event is logged with no parameters.
        val analyticsBundle = Bundle.EMPTY
        mFirebaseAnalytics.logEvent("FileView_Activity_Created", analyticsBundle)


        // Both back controls end the screen with NO_RESULT.
        binding.backLayout.setOnClickListener {
            setResult(NO_RESULT)
            finish()
        }

        binding.backButton.setOnClickListener {
            setResult(NO_RESULT)
            finish()
        }

        // This scan runs only on Android R and later with all-files access; the list shown comes
        // from fileViewUpdateCoroutine below.
        lifecycleScope.launch(Dispatchers.Main) {
            val pdfList = ArrayList<Model_Class_ssa>()
            // Environment.isExternalStorageManager only exists from API 30 (R), so the version
            // check must come first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // The recursive walk touches the file system, so it runs on the IO dispatcher
                    // to keep the main thread free.
                    withContext(Dispatchers.IO) {
                        findPdfFiles(File("/storage/emulated/0/"), pdfList)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The RecyclerView lays out no rows until a layout manager is set.
                binding.listRecyclerView.layoutManager =
                    LinearLayoutManager(this@FileViewActivity_VS_ssa)
                // The composer opens this screen only below Android 10, where the scan above never
                // runs, so the storage scan of fileViewUpdateCoroutine lists the PDFs.
                fileViewUpdateCoroutine()
                // The attach listener fires only for rows attached after this call, so rows
                // already on screen when it runs do not get the long-press hook.
                setOnItemLongClick(
                        onItemLongClick = { view, pdfPath ->
                            val popupMenu = android.widget.PopupMenu(this@FileViewActivity_VS_ssa, view)
                            popupMenu.menu.add("Copy file name")
                            popupMenu.menu.add("Copy file path")
                            popupMenu.setOnMenuItemClickListener { menuItem ->
                                when (menuItem.title) {
                                    "Copy file name" -> {
                                        val file = File(pdfPath)
                                        // The name is the last path segment, e.g.
                                        // "/storage/emulated/0/Docs/a.pdf" gives "a.pdf".
                                        val fileName = file.name
                                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
                                        val clip = android.content.ClipData.newPlainText("file_name", fileName)
                                        clipboard.setPrimaryClip(clip)


                                        // The toast uses a custom layout, and its text is set on
                                        // that layout's toastText view.
                                        val toast = Toast(this@FileViewActivity_VS_ssa)
                                        toast.setGravity(Gravity.CENTER, 0, 0)
                                        toast.duration = Toast.LENGTH_SHORT
                                        val layoutInflater: LayoutInflater = LayoutInflater.from(this@FileViewActivity_VS_ssa)
                                        val view: View = layoutInflater.inflate(R.layout.custom_toast, null)
                                        view.findViewById<TextView>(R.id.toastText).text = "Copied to clipboard!"
                                        toast.view = view
                                        toast.show()

                                        true
                                    }
                                    "Copy file path" -> {
                                        // absolutePath leaves an absolute path as it is and
                                        // resolves a relative one against the process's working
                                        // directory.
                                        val filePath = File(pdfPath).absolutePath

                                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
                                        val clip = android.content.ClipData.newPlainText("file_path", filePath)
                                        clipboard.setPrimaryClip(clip)
                                        val toast = Toast(this@FileViewActivity_VS_ssa)
                                        toast.setGravity(Gravity.CENTER, 0, 0)
                                        toast.duration = Toast.LENGTH_SHORT
                                        val layoutInflater: LayoutInflater = LayoutInflater.from(this@FileViewActivity_VS_ssa)
                                        val view: View = layoutInflater.inflate(R.layout.custom_toast, null)
                                        view.findViewById<TextView>(R.id.toastText).text = "Copied to clipboard!"
                                        toast.view = view
                                        toast.show()

                                        true
                                    }
                                    else -> false
                                }
                            }
                            popupMenu.show()
                        }
                )


            }
        }
        // System back finishes without calling setResult, so the caller gets the default cancelled
        // result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
}
