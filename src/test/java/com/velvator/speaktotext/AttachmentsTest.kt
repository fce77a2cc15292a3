/*
 * Robolectric tests that drive the voice composer through its image picker, its PDF list and the
 * system document picker, then check the attachment strip and the URIs handed to the share
 * chooser. FakeMediaStore stands in for the image store. device() registers it under the
 * MediaStore authority before each test, and it answers the picker's queries from one in-memory
 * SQLite table that images() fills. The composer is built lazily, so it exists only after that
 * setup has run. Moving to a picker pauses the composer and starts the screen it asked for; back()
 * clicks the picker's button and resumes the composer, whose main list then holds the pending
 * attachments.
 */
package com.velvator.speaktotext

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.AUTHORITY
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilesAdapter
import com.velvator.speaktotext.Activities.FileViewActivity_VS_ssa
import com.velvator.speaktotext.Activities.ImageViewActivity_VS_ssa
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The device's image store: one table the test fills, queried as MediaStore is. */
class FakeMediaStore : ContentProvider() {
    /**
     * The database is held in memory (no file path) and belongs to this provider instance. _id is
     * INTEGER PRIMARY KEY, so each insert returns the row's id; the other columns are untyped.
     */
    private val db = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, _data, mime_type, date_added)") }
    override fun onCreate() = true
    /**
     * Returns the given URI with the new row id appended, so the first image inserted into the
     * empty table gets .../1 under Media.EXTERNAL_CONTENT_URI.
     */
    override fun insert(uri: Uri, v: ContentValues?) = Uri.withAppendedPath(uri, db.insert("t", null, v).toString())
    /**
     * Every URI reads the same table. Projection, selection, arguments and sort order pass
     * straight through, with no grouping.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("t", p, s, a, null, null, o)
    override fun getType(uri: Uri) = null
    /**
     * Updates and deletes change nothing and report zero rows.
     */
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

/** Attaching images and PDFs to a message in the composer. */
@RunWith(RobolectricTestRunner::class)
class AttachmentsTest {
    /**
     * A getter, so each use reads AppDriver.app anew.
     */
    private val app get() = AppDriver.app
    /**
     * The FileProvider authority that every shared attachment URI is expected to carry.
     */
    private val provider = "com.velvator.speaktotext.provider"
    /**
     * Lazy, so the activity is created, started and resumed on the first use of sms, after
     * device() has registered the image store.
     */
    private val composer by lazy { Robolectric.buildActivity(SMSActivity_VS_ssa::class.java, Intent(app, SMSActivity_VS_ssa::class.java)).setup() }
    private val sms get() = composer.get()

    @Before
    fun device() {
        // Registered under MediaStore's authority, so queries on Media.EXTERNAL_CONTENT_URI reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, AUTHORITY)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("sdcard") // the shared volume that all-files access is asked for
        // Runs the @After cleanup before the test as well, so no roots from an earlier test
        // remain.
        forgetFileProviderRoots()
    }

    @After
    fun forgetFileProviderRoots() = AppDriver.forgetFileProviderRoots()

    /**
     * Creates the file under external storage, making parent folders, and writes the text data
     * into it. It returns the File, so one call both creates and names a file.
     */
    private fun write(path: String) = File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeText("data") }

    /**
     * Adds one image row per index, each pointing at a freshly written file: images(3) gives
     * DCIM/p0.jpg, p1.jpg and p2.jpg.
     */
    private fun images(count: Int) = repeat(count) {
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DATA, write("DCIM/p$it.jpg").path) })
    }

    /**
     * Pauses the composer first, as leaving it would, then starts the given screen and returns it.
     */
    private fun open(intent: Intent) = composer.pause().let { AppDriver.start(intent) }

    private fun back(button: View): RecyclerView { // leaves a picker: the composer resumes
        button.performClick()
        composer.resume()
        return sms.findViewById(R.id.recyclerViewMain)
    }

    /**
     * Scrolling lets the list lay the row out; the wait ends once a holder exists at that adapter
     * position.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return AppDriver.idleUntil { list.findViewHolderForAdapterPosition(position) }.itemView
    }

    /**
     * Taps the composer's image entry, starts the screen it asked for and waits for the grid to
     * fill. It then ticks the first count boxes.
     */
    private fun pickImages(count: Int): ImageViewActivity_VS_ssa {
        sms.findViewById<View>(R.id.mnu_image_menu).performClick()
        val picker = open(AppDriver.nextScreen()) as ImageViewActivity_VS_ssa
        AppDriver.idleUntil { picker.binding.secondary.adapter!!.itemCount.takeIf { it > 0 } }
        repeat(count) { row(picker.binding.secondary, it).findViewById<View>(R.id.imageCheckBox).performClick() }
        return picker
    }

    /**
     * Sharing starts a chooser. The attachment URIs sit under EXTRA_STREAM in the send intent,
     * which is wrapped in the chooser's EXTRA_INTENT.
     */
    private fun sharedUris(): List<Uri> {
        sms.microButton.performClick()
        return shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableArrayListExtra(Intent.EXTRA_STREAM)!!
    }

    @Test
    fun tenImagesAndPdfsArePickedListedAndShared() {
        images(11) // more than 10 on the device: the second way to the images passes the interstitial
        val pdfs = listOf(write("Download/a.pdf"), write("Download/b.pdf"))
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        val picker = pickImages(9)
        // Nine of the ten slots are taken, so one remains.
        assertEquals("Files Remaining: 1 / 10", picker.binding.display.text.toString())
        assertEquals(9, back(picker.binding.primary).adapter!!.itemCount)

        // The PDF picker, as the composer opens it below Android 10.
        val files = open(Intent(sms, FileViewActivity_VS_ssa::class.java)) as FileViewActivity_VS_ssa
        AppDriver.idleUntil { files.binding.listRecyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(View.GONE, files.binding.emptyText.visibility)
        (0..1).forEach { row(files.binding.listRecyclerView, it).findViewById<View>(R.id.fileCheckBox).performClick() }
        // Only one slot was left, so the first PDF is taken and the second is refused with this
        // toast.
        assertEquals("Max Limit Reached", ShadowToast.getTextOfLatestToast())
        assertEquals("Files Remaining: 1/1", files.binding.remainingText.text.toString())
        // Nine images plus one PDF fill the strip to ten.
        assertEquals(10, back(files.binding.backButton).adapter!!.itemCount)
        ShadowToast.reset()
        val strip = back(pickImages(1).binding.primary) // the eleventh
        assertEquals("Max Limit Reached", ShadowToast.getTextOfLatestToast())

        // Removing the first row, an image, leaves nine: eight images and the PDF.
        row(strip, 0).findViewById<View>(R.id.pendingFileRemove).performClick()
        assertEquals(9, strip.adapter!!.itemCount)
        val uris = sharedUris()
        // All nine URIs come from the app's FileProvider, and the PDF, added last, is shared last.
        assertEquals(List(9) { provider }, uris.map { it.authority })
        assertEquals(FileProvider.getUriForFile(app, provider, pdfs[0]), uris.last())
    }

    @Test
    fun aRowReusedForAnotherPdfShowsOnlyThatFilesSize() {
        // The first file is 3072 bytes, shown as 3 KB. b.pdf holds four bytes, and 4 / 1024 = 0
        // KB, so the two rows' texts differ.
        write("Download/a.pdf").writeBytes(ByteArray(3072))
        write("Download/b.pdf")
        val files = AppDriver.start(Intent(app, FileViewActivity_VS_ssa::class.java)) as FileViewActivity_VS_ssa
        val list = files.binding.listRecyclerView
        AppDriver.idleUntil { list.adapter?.itemCount?.takeIf { it == 2 } }
        val adapter = list.adapter as FilesAdapter
        val holder = list.getChildViewHolder(row(list, 0))
        // The size text the adapter is expected to show for an item: its length in whole
        // kibibytes.
        fun size(position: Int) = "${File((adapter.items[position] as Model_Class_ssa).filePath).length() / 1024} KB"
        val shown = mutableListOf<String>()
        // Records every text the size view takes, so a late write for the first file would be
        // caught.
        holder.itemView.findViewById<TextView>(R.id.fileSizeText).doAfterTextChanged { shown += it.toString() }
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1) // recycled for the other file before the first size is read
        // Waits until the second file's size has been shown.
        AppDriver.idleUntil { shown.takeIf { size(1) in it } }
        // The sleep and a full idle give a size read for position 0 time to land on the reused
        // row.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle() // the first file's size, had it come late
        // Only the second file's size was ever written to the row.
        assertEquals(listOf(size(1)), shown)
    }

    @Test
    fun aDocumentFromTheSystemPickerIsAttachedAndShared() {
        sms.findViewById<View>(R.id.mnu_document_menu).performClick()
        // The document entry asks for a result with request code 111.
        val request = shadowOf(sms).nextStartedActivityForResult
        assertEquals(111, request.requestCode)
        val picked = FileProvider.getUriForFile(app, provider, write("Documents/notes.pdf"))
        shadowOf(app.contentResolver).registerInputStream(picked, "data".byteInputStream()) // the picked document's content
        // Hands the picked URI back as a successful result, as the system picker would.
        shadowOf(sms).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        AppDriver.idleUntil { sms.findViewById<RecyclerView>(R.id.recyclerViewMain).adapter!!.itemCount.takeIf { it == 1 } }
        // The composer is expected to copy the picked content into its cache under the file's
        // name.
        val copy = File(app.cacheDir, "notes.pdf")
        assertEquals("data", copy.readText())
        // The share carries the cache copy through the app's FileProvider, not the picked URI.
        assertEquals(FileProvider.getUriForFile(app, provider, copy), sharedUris().single())
    }

    @Test
    fun theImageEntryAsksForMediaAccessFirst() {
        sms.findViewById<View>(R.id.mnu_image_menu).performClick()
        assertNotEquals(Color.WHITE, ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnDismiss).currentTextColor) // on white
        // Accepting the explanation dialog requests READ_MEDIA_IMAGES, which the framework starts
        // as an activity with the request-permissions action.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals(listOf(READ_MEDIA_IMAGES), shadowOf(sms).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
    }
}
