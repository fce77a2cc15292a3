/*
 * Wraps one target object plus a kind number and serves many unrelated callbacks, and each method
 * casts target to the type it needs, so a holder works only for the methods that match what it was
 * built with. The notification readers take their values from a Bundle target, and every one of
 * them goes through getValue, which falls back from the "gcm.n." prefix to "gcm.notification.".
 * The Lottie cache helpers derive a file name, make sure the cache directory exists, then stream
 * data into it. Instantiation through newInstance depends on the companion fields newObjectMethod
 * and allocator, which the Class constructor fills once for the whole process, so that constructor
 * must run first.
 */
package app.util

import loader.CacheDirProvider
import loader.ContextHolder
import loader.ContextSource
import loader.DataConverter

import org.objenesis.instantiator.ObjectInstantiator

import org.objenesis.ObjenesisException

import work.Task

import actions.Action

import accessibility.ViewCommand

import collect.EmptyGroupedList
import collect.EntrySetView
import collect.GroupedMap
import collect.ImmutableGroupedMap
import collect.ImmutableSequence
import collect.ListGroupedMap

import bindings.PagerBinding

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView

import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.CancellableContinuation

import androidx.appcompat.app.AppCompatActivity
import compat.CompatDelegate

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.MissingFormatArgumentException

import app.ui.CompletionListener
import androidx.appcompat.widget.SearchView

import app.ui2.DialogDismissClickListener
import app.ui2.DialogDismissClickListener2

import app.adapters.LanguageFilterAdapter

import search.LanguageSearchFilter


import org.json.JSONArray
import org.json.JSONException

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options

import events.EventListener

import supply.Provider



import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

import stream.BareObjectInputStream
import com.airbnb.lottie.network.FileExtension
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume

import analytics.EventConnectorImpl


import cache.Store

import client.ContextClient



import builders.PairBuilder

/**
 * target is cast again in each method, so calling a method that does not match the stored object
 * throws ClassCastException; none of the shown methods branch on kind.
 */
class TypedHolder(var target: Any?, val kind: Int) : Encoder<Any>, Option.CacheKeyUpdater<Any?>, Action, Provider, ViewCommand, EventListener, ObjectInstantiator<Any?>,
    SearchView.OnQueryTextListener, CompletionListener {
    /**
     * The cache directory lives under the context's cache dir. If a plain file already has that
     * name it is deleted so that mkdirs can create the directory; the results of delete and mkdirs
     * are not checked.
     */
    fun getNetworkCacheDir(): File {
        val provider = target as CacheDirProvider
        val rootDirectory = File(provider.context.cacheDir, "lottie_network_cache")
        if (rootDirectory.isFile) {
            rootDirectory.delete()
        }
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs()
        }
        return rootDirectory
    }

    /**
     * Requires newObjectMethod and allocator from the Class constructor. If either is unset, the
     * !! throws NullPointerException, which is a RuntimeException and gets wrapped in
     * ObjenesisException.
     */
    override fun newInstance(): Any? {
        return try {
            val type = target as Class<*>
            // type.cast throws ClassCastException, a RuntimeException, if the object returned is
            // not of type, and that is wrapped like the other failures.
            type.cast(newObjectMethod!!.invoke(allocator, type, Any::class.java))
        } catch (e: RuntimeException) {
            throw ObjenesisException(e)
        } catch (e2: IllegalAccessException) {
            throw ObjenesisException(e2)
        } catch (e3: InvocationTargetException) {
            throw ObjenesisException(e3)
        }
    }

    /**
     * Builds an immutable snapshot of a grouped map. An empty source returns the shared
     * EmptyGroupedList.INSTANCE. Keys whose value collection is empty are dropped, and size counts
     * the values that are kept; for example {a:[1,2], b:[]} yields only a, with size 2.
     */
    fun copyEntries(): ImmutableGroupedMap<*, *> {
        val entrySet = (target as GroupedMap<*, *>).entries
        val result: ListGroupedMap<*, *>
        if (entrySet.isEmpty()) {
            result = EmptyGroupedList.INSTANCE
        } else {
            val view = entrySet as EntrySetView
            val builder = PairBuilder(view.map.size, 3)
            var size = 0
            for (entry in view as Iterable<Map.Entry<*, *>>) {
                val key = entry.key
                val values = ImmutableSequence.copyOf(entry.value as Collection<*>)
                if (!values.isEmpty()) {
                    builder.put(key, values)
                    size = values.size + size
                }
            }
            result = ListGroupedMap(builder.build(), size)
        }
        return result
    }

    /**
     * Looks up a string, trying the long prefix only when the short key is absent. For example, if
     * "gcm.n.title" is missing but "gcm.notification.title" exists, the latter is read. If neither
     * exists, the original key is used and getString returns null.
     */
    fun getValue(key: String): String? {
        var key = key
        val data = target as Bundle

        // We allow the "gcm.n." and "gcm.notification." prefix to be used interchangeably.
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            val longKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (data.containsKey(longKey)) {
                key = longKey
            }
        }
        return data.getString(key)
    }

    /**
     * parseBoolean ignores case and returns false for null, so "1", "true" and "TRUE" give true,
     * while a missing key or any other text gives false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getValue(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null silently. Text that is not an int, such as "12a", logs a
     * warning and also gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getValue(key)
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            return Integer.parseInt(value!!)
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int"
            )
        }
        return null
    }

    /**
     * Malformed JSON is logged and treated like a missing key, so callers only ever see a parsed
     * array or null.
     */
    fun getJsonArray(key: String): JSONArray? {
        val value = getValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value!!)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * At least two entries are required, so [100] is rejected while [0, 200, 100] becomes a
     * LongArray of three. optLong yields 0 for an element that cannot be read as a number rather
     * than failing.
     */
    val vibrateTimings: LongArray?
        get() {
            val vibrateTimingsJson = getJsonArray("gcm.n.vibrate_timings")
                ?: return null
            try {
                if (vibrateTimingsJson.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val length = vibrateTimingsJson.length()
                val vibrateTimings = LongArray(length)
                for (i in 0 until length) {
                    vibrateTimings[i] = vibrateTimingsJson.optLong(i)
                }
                return vibrateTimings
            } catch (e2: JSONException) {
                Log.w(
                    "NotificationParams",
                    "User defined vibrateTimings is invalid: $vibrateTimingsJson. Skipping setting vibrateTimings."
                )
            } catch (e3: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "User defined vibrateTimings is invalid: $vibrateTimingsJson. Skipping setting vibrateTimings."
                )
            }
            return null
        }

    /**
     * Copies the bundle and keeps only the "from" key and keys starting with "google.c.a.". It
     * iterates the original's key set while removing from the copy, so the set being iterated is
     * never changed. A null target makes the !! throw.
     */
    val events: Bundle
        get() {
            val originalExtras = target as Bundle?
            val bundle = Bundle(originalExtras)
            for (key in originalExtras!!.keySet()) {
                if (!(key.startsWith("google.c.a.") || key == "from")) {
                    // Key is not an event property
                    bundle.remove(key)
                }
            }
            return bundle
        }

    /**
     * Parsed the same way as getInteger but as a Long, so a value such as "1700000000000" that is
     * too big for an int still parses.
     */
    val eventTime: Long?
        get() {
            val value = getValue("gcm.n.event_time")
            if (TextUtils.isEmpty(value)) {
                return null
            }
            try {
                return value!!.toLong()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + value + ") into a long"
                )
            }
            return null
        }

    /**
     * Expects exactly three entries: a color string, then two ints. For example ["#FF0000", 100,
     * 200] gives [red, 100, 200]. Color.parseColor throws IllegalArgumentException for an unknown
     * color, which the second catch logs. A parsed value equal to Color.BLACK is also rejected.
     */
    val lightSettings: IntArray?
        get() {
            val lightSettingsJson = getJsonArray("gcm.n.light_settings")
                ?: return null
            val lightSettings = IntArray(3)
            try {
                if (lightSettingsJson.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val color = Color.parseColor(lightSettingsJson.optString(0))
                if (color == Color.BLACK) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                lightSettings[0] = color
                lightSettings[1] = lightSettingsJson.optInt(1)
                lightSettings[2] = lightSettingsJson.optInt(2)
                return lightSettings
            } catch (e2: JSONException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: $lightSettingsJson. Skipping setting LightSettings"
                )
            } catch (e3: IllegalArgumentException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: $lightSettingsJson. " + e3.message
                            + ". Skipping setting LightSettings"
                )
            }
            return null
        }

    fun getLocKey(key: String): String? {
        return getValue(key + "_loc_key")
    }

    /**
     * Each element is converted with optString, so numbers become their text form, and a missing
     * array gives null rather than an empty array.
     */
    fun getLocArgs(locKeyProperty: String): Array<out Any?>? {
        val localizationArgsJson = getJsonArray(locKeyProperty + "_loc_args")
            ?: return null
        val locArgsLength = localizationArgsJson.length()
        val localizationArgs = arrayOfNulls<String>(locArgsLength)
        for (i in 0 until locArgsLength) {
            localizationArgs[i] = localizationArgsJson.optString(i)
        }
        return localizationArgs
    }

    /**
     * Takes the literal value under key first. Otherwise it uses the resource name stored under
     * key + "_loc_key" as a string resource in package str, formatted with the args under key +
     * "_loc_args". For example, with no "gcm.n.title" value and "gcm.n.title_loc_key" =
     * "greeting", it looks up "greeting". getIdentifier returns 0 when the resource is absent.
     */
    fun getLocalizedString(resources: Resources, str: String?, key: String): String? {
        val value = getValue(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resName = getLocKey(key)
        if (TextUtils.isEmpty(resName)) {
            return null
        }
        val resourceId = resources.getIdentifier(resName, "string", str)
        if (resourceId == 0) {
            Log.w(
                "NotificationParams",
                stripGcmPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val args = getLocArgs(key)
        return if (args == null) {
            resources.getString(resourceId)
        } else {
            try {
                // If the format string needs more arguments than were supplied,
                // MissingFormatArgumentException is thrown, logged, and turned into null.
                resources.getString(resourceId, *args)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(
                        args
                    ) + " Default value will be used.",
                    e
                )
                null
            }
        }
    }

    companion object {

        /** The consent holder (kind 4), created once from the application context. */
        @JvmField
        var instance: TypedHolder? = null

        /**
         * Shared by all holders: the stream passed as the receiver to newObjectMethod. It is set
         * together with newObjectMethod by the first Class constructor.
         */
        @JvmField
        var allocator: BareObjectInputStream? = null

        @JvmField
        var newObjectMethod: Method? = null

        /**
         * 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title" and any other key is
         * returned unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else key
        }

        @JvmStatic
        fun cacheFileName(url: String, fileType: FileExtension, isTemp: Boolean): String {
            var extension = fileType.extension
            if (isTemp) {
                extension = ".temp$extension"
            }
            var filename = url.replace(Regex("\\W+"), "")
            val maxFileNameLength = 242 - extension.length
            if (filename.length > maxFileNameLength) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val bytes = messageDigest.digest(filename.toByteArray())
                    val builder = StringBuilder()
                    for (i in bytes.indices) {
                        // %02x formats a negative Byte as its unsigned value, so each byte gives
                        // exactly two hex characters and a 16-byte digest gives 32.
                        builder.append(String.format("%02x", *arrayOf<Any?>(bytes[i])))
                    }
                    filename = builder.toString()
                } catch (ignored: NoSuchAlgorithmException) {
                    filename = filename.substring(0, maxFileNameLength)
                }
            }
            return "lottie_cache_$filename$extension"
        }

        /**
         * Accepts the flag under both the short and the long notification key prefix.
         */
        @JvmStatic
        fun isNotificationEnabled(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }
    }

    /**
     * Copies the store's map into a new HashMap and wraps it as unmodifiable, so later changes to
     * the store are not seen; the entries themselves are shared, not copied.
     */
    constructor(store: Store) : this(
        Collections.unmodifiableMap(HashMap<Any?, Any?>(store.data as HashMap<*, *>)),
        17
    )

    /**
     * Each call builds a new ContextClient from the context held in the Store's data.
     */
    override fun provide(): Any? {
        val context = ((target as Store).data as ContextHolder).context
        return ContextClient(context)
    }

    constructor(context: Context) : this(ContextSource(context), 28)

    constructor(view: ScrollView, imageView: ImageView) : this(imageView, 5)

    /**
     * The bundle is copied, so the notification getters read a snapshot and later changes to the
     * caller's bundle do not show. A null bundle throws NullPointerException with the message
     * "data".
     */
    constructor(bundle: Bundle?) : this(Bundle(bundle ?: throw NullPointerException("data")), 9)

    /** Kind 4: the UMP consent information of the context held in target. */
    val consentInformation: ConsentInformation
        get() = UserMessagingPlatform.getConsentInformation(target as Context)

    /**
     * Only the first Class constructor looks up the method, because the fields are static.
     * setAccessible is needed because newObject is not public. Any lookup or setup failure is
     * rethrown as ObjenesisException.
     */
    constructor(type: Class<*>) : this(type, 29) {
        if (newObjectMethod == null) {
            // Instances are allocated through ObjectInputStream's hidden newObject method
            try {
                val method = ObjectInputStream::class.java.getDeclaredMethod(
                    "newObject",
                    Class::class.java,
                    Class::class.java
                )
                newObjectMethod = method
                method.isAccessible = true
                allocator = BareObjectInputStream()
            } catch (e: RuntimeException) {
                throw ObjenesisException(e)
            } catch (e: NoSuchMethodException) {
                throw ObjenesisException(e)
            } catch (e: IOException) {
                throw ObjenesisException(e)
            }
        }
    }

    /**
     * Picks the target by kind: 6 gives the four-byte buffer that update needs for one int, 12
     * gives null, and unlisted kinds get a DataConverter.
     */
    constructor(kind: Int) : this(
        when (kind) {
            2 -> HashMap<Any?, Any?>()
            4 -> Store(2)
            6 -> ByteBuffer.allocate(4)
            12 -> null
            14 -> GroupedMap.create()
            else -> DataConverter(7)
        },
        kind
    )

    override fun run() {
        (target as Task).execute()
    }

    /**
     * Returning false leaves the SearchView's default submit handling in place.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d("SpinnerDialog", "Query submitted: $query")
        return false
    }

    /**
     * A new filter is created on every change, so each keystroke filters the adapter from the
     * current text.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        Log.d("SpinnerDialog", "Search text changed: $newText")
        val adapter = target as LanguageFilterAdapter
        LanguageSearchFilter(adapter).filter(newText)
        return false
    }

    /**
     * Moves the target pager to the page after the one shown by the passed view. For example, if
     * the view is on item 2, the pager goes to 3. Nothing moves while user input is disabled, but
     * true is returned either way.
     */
    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerBinding).viewPager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem)
        }
        return true
    }

    /**
     * Copies the whole stream into file through a pooled buffer. The finally block closes the
     * stream on the failure path too, and returns the buffer to the pool. On IOException the
     * result is false. The input stream itself is left open.
     */
    override fun encode(obj: Any, file: File, options: Options): Boolean {
        val stream = obj as InputStream
        val pool = target as ArrayPool
        val byteArrayCache = pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, ByteArray::class.java)
        var os: OutputStream? = null
        var success = false
        try {
            os = FileOutputStream(file)
            while (true) {
                val nRead: Int = stream.read(byteArrayCache)
                if (nRead == -1) {
                    break
                }
                os.write(byteArrayCache, 0, nRead)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(byteArrayCache)
        }
        return success
    }

    /**
     * The continuation is resumed with true, and resuming it a second time throws
     * IllegalStateException.
     */
    override fun complete() {
        (target as CancellableContinuation<Boolean>).resume(true)
    }

    /**
     * A null value leaves the digest untouched. Otherwise the key bytes are fed in, then the int
     * as four big-endian bytes, so value 1 adds 00 00 00 01. The position reset is needed because
     * putInt advances the position; without it a second call would overflow the four-byte buffer.
     * The lock keeps concurrent calls from sharing it mid-write.
     */
    override fun update(bytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val integer = value as Int?
        if (integer != null) {
            messageDigest.update(bytes)
            val buffer = target as ByteBuffer
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                messageDigest.update(buffer.putInt(integer).array())
            }
        }
    }

    override fun onEvent(bundle: Bundle) {
        (target as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Writes to a temp-named file in 1 KB chunks and overwrites any existing file. Both streams
     * are closed even when copying fails, and the IOException still propagates to the caller.
     */
    @Throws(IOException::class)
    fun writeToCache(
        name: String, stream: InputStream,
        fileType: FileExtension
    ): File {
        val fileName = cacheFileName(name, fileType, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val os: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (stream.read(buffer).also { read = it } != -1) {
                    os.write(buffer, 0, read)
                }
                os.flush()
            } finally {
                os.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * The activity is checked both before building the dialog and again before showing it. The
     * cancel button only dismisses the dialog, while the confirm button's listener receives
     * runnable.
     */
    fun showConfirmDialog(runnable: Runnable) {
        val activity: Activity = target as AppCompatActivity
        if (!activity.isFinishing && !activity.isDestroyed) {
            val view = LayoutInflater.from(activity).inflate(2131558428, null)
            val dialog = AlertDialog.Builder(activity).setView(view).create()
            val cancelButton: View = view.findViewById<Button>(2131361949)
            val confirmButton: View = view.findViewById<Button>(2131361958)
            cancelButton.setOnClickListener(DialogDismissClickListener2(dialog, 4))
            confirmButton.setOnClickListener(DialogDismissClickListener(dialog, runnable, 2))
            if (!activity.isFinishing && !activity.isDestroyed) {
                val window = dialog.window
                if (window != null) {
                    // A transparent window background leaves only the inflated layout visible.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.show()
            }
        }
    }

    /**
     * prepareDecor runs before actionBar is read, and a null action bar skips the update.
     */
    fun updateActionBar(value: Int) {
        val delegate = target as CompatDelegate
        delegate.prepareDecor()
        val actionBar = delegate.actionBar
        actionBar?.M(value)
    }
}
