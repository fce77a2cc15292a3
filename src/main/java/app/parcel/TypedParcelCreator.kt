/*
 * Rebuilds parcelled objects of many different types through one Parcelable.Creator, choosing the
 * type by the kind fixed at construction. createFromParcel switches on kind and reads fields in
 * exactly the order the matching writer put them in. A Parcel carries no field names, so one extra
 * or missing read shifts every later value. newArray switches on the same kind and returns a
 * null-filled array of that kind's type. Each instance serves a single kind for its whole life,
 * and any kind without its own branch goes to the final else.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Y_2
import androidx.fragment.app.d0_2
import androidx.fragment.app.h0_2
import androidx.versionedparcelable.ParcelImpl
import app.analytics.AnalyticsCallback
import app.badge.BadgeState
import app.holder.ParcelableHolder
import app.intent.PendingIntentResult
import billing.ParcelableLayout
import billing.ParcelableLayoutState
import billing.ParcelableSpan
import app.range.LongInterval
import androidx.activity.result.ActivityResult
import app.result.IntentSenderRequest
import app.state.ParcelableState
import app.tags.ParcelableTag
import app.text.TextStyleState
import app.ui.ParcelableCounter
import app.ui.ParcelableFlag
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.messaging.RemoteMessage
import java.util.ArrayList
import java.util.Locale

class TypedParcelCreator : Parcelable.Creator<Any> {

    // Selects which type this creator reads and allocates.
    @JvmField
    val kind: Int

    /**
     * No range check is made: a kind with no branch of its own, such as 5 or a negative number, is
     * accepted here and later reads a ParcelableLayoutState.
     */
    constructor(value: Int) {
        this.kind = value
    }

    /**
     * Reading starts at the parcel's current data position, so the caller must have positioned it
     * at the start of this object's data.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (this.kind) {
            0 -> {
                // An int index comes first, then a nested parcelable loaded through this class's
                // class loader so that ParcelableTag can be resolved.
                val tagEntry = ParcelableTagEntry()
                tagEntry.index = source.readInt()
                tagEntry.tag = source.readParcelable<ParcelableTag>(ParcelableTagEntry::class.java.classLoader)
                return tagEntry
            }

            1 -> {
                // validateObjectHeader reads the object header and returns the offset where its
                // payload ends; the loop then walks field headers up to that offset.
                val end = SafeParcelReader.validateObjectHeader(source)
                var bundle: Bundle? = null
                while (source.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(source)
                    // Only field id 2 is kept, read as a Bundle, and each other field is skipped
                    // by the length in its own header. If id 2 never appears, bundle stays null
                    // and RemoteMessage receives null.
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(source, header)
                    } else {
                        bundle = SafeParcelReader.createBundle(source, header)
                    }
                }
                // Throws if the loop did not land exactly on end, so a truncated or overlong
                // payload is rejected rather than silently misread.
                SafeParcelReader.ensureAtEnd(source, end)
                return RemoteMessage(bundle)
            }

            2 -> {
                return ParcelImpl.CREATOR.createFromParcel(source)
            }

            3 -> {
                val pendingIntent =
                    source.readParcelable<android.app.PendingIntent>(
                        ReviewInfo::class.java.classLoader
                    )
                // Any nonzero int counts as true, so a written 1 and a written 5 both give true.
                val value = source.readInt() != 0
                return PendingIntentResult(pendingIntent, value)
            }

            4 -> {
                // The whole parcel is handed to the constructor, so the read order for this kind
                // is defined there.
                return ParcelableHolder(source)
            }

            6 -> {
                return AnalyticsCallback(source)
            }

            7 -> {
                // The constructor consumes its part first, and the extra int is read after it. The
                // writer must therefore write that int last.
                val parcelableState = ParcelableState(source)
                parcelableState.value = source.readInt()
                return parcelableState
            }

            8 -> {
                // start is read before end. If the writer swapped them, the interval's bounds
                // would be swapped as well.
                val start = source.readLong()
                val end = source.readLong()
                return LongInterval(start, end)
            }

            9 -> {
                return androidx.fragment.app.b_2(source)
            }

            10 -> {
                return androidx.fragment.app.c_2(source)
            }

            11 -> {
                // Reads one string and then one int, in that order, into e and f.
                val fragmentInfo = Y_2()
                fragmentInfo.e = source.readString()
                fragmentInfo.f = source.readInt()
                return fragmentInfo
            }

            12 -> {
                // Eight values are read in order into e through l. g, k and l are built with the
                // creators of b_2, c_2 and Y_2, so those types' own read orders are nested inside
                // this one.
                val managerState = d0_2()
                managerState.i = null
                managerState.j = ArrayList()
                managerState.k = ArrayList()
                managerState.e = source.createStringArrayList()
                managerState.f = source.createStringArrayList()
                managerState.g = source.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                managerState.h = source.readInt()
                managerState.i = source.readString()
                managerState.j = source.createStringArrayList()
                managerState.k = source.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                managerState.l = source.createTypedArrayList(Y_2.CREATOR)
                return managerState
            }

            13 -> {
                return h0_2(source)
            }

            14 -> {
                // The stream holds three o_2 values and then a d_2. The constructor takes d_2
                // before current, so the read order and the argument order differ, and each must
                // stay matched to the writer.
                val start = source.readParcelable<com.google.android.material.datepicker.o_2>(
                    com.google.android.material.datepicker.o_2::class.java.classLoader
                )
                val end = source.readParcelable<com.google.android.material.datepicker.o_2>(
                    com.google.android.material.datepicker.o_2::class.java.classLoader
                )
                val current = source.readParcelable<com.google.android.material.datepicker.o_2>(
                    com.google.android.material.datepicker.o_2::class.java.classLoader
                )
                val datePicker = source.readParcelable<com.google.android.material.datepicker.d_2>(
                    com.google.android.material.datepicker.d_2::class.java.classLoader
                )
                return com.google.android.material.datepicker.b_2(start, end, datePicker, current)
            }

            15 -> {
                val selection = source.readLong()
                return com.google.android.material.datepicker.d_2(selection)
            }

            16 -> {
                // Kotlin evaluates arguments left to right, so the first int in the stream becomes
                // the first argument.
                return com.google.android.material.datepicker.o_2.b(source.readInt(), source.readInt())
            }

            17 -> {
                // A request code comes first, then a presence int. If the int is nonzero, an
                // Intent follows and is read by Intent.CREATOR; if it is zero, the result is null
                // and nothing more is consumed.
                val requestCode = source.readInt()
                val intent = if (source.readInt() != 0) {
                    Intent.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                return ActivityResult(requestCode, intent)
            }

            18 -> {
                // The !! throws NullPointerException if a null sender was written, while
                // fillInIntent may legitimately be null.
                val intentSender = source.readParcelable<IntentSender>(
                    IntentSender::class.java.classLoader
                )!!
                val fillInIntent = source.readParcelable<Intent>(
                    Intent::class.java.classLoader
                )
                val flagsMask = source.readInt()
                val flagsValue = source.readInt()
                return IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValue)
            }

            19 -> {
                // The constructor reads its fields first, then six more are read here. active is
                // true only for exactly 1.
                val textStyleState = TextStyleState(source)
                textStyleState.name = source.readString()
                textStyleState.progress = source.readFloat()
                textStyleState.active = source.readInt() == 1
                textStyleState.path = source.readString()
                textStyleState.mode = source.readInt()
                textStyleState.count = source.readInt()
                return textStyleState
            }

            20 -> {
                // The reads below replace every one of these four starting values.
                val badgeState = BadgeState()
                badgeState.alpha = 255
                badgeState.number = -2
                badgeState.maxLength = -2
                badgeState.visible = true
                badgeState.themeRes = source.readInt()
                // Colours and later values travel as serializables, so a written null comes back
                // as null. The cast throws ClassCastException if the stored object is not an
                // Integer.
                badgeState.backgroundColor = source.readSerializable() as Int?
                badgeState.textColor = source.readSerializable() as Int?
                badgeState.alpha = source.readInt()
                badgeState.number = source.readInt()
                badgeState.maxLength = source.readInt()
                badgeState.description = source.readString()
                badgeState.descriptionRes = source.readInt()
                // From gravity through locale, seven boxed values and a Locale are read in fixed
                // order. visible replaces the true set earlier and may come back null.
                badgeState.gravity = source.readSerializable() as Int?
                badgeState.offsetX = source.readSerializable() as Int?
                badgeState.offsetY = source.readSerializable() as Int?
                badgeState.textOffsetX = source.readSerializable() as Int?
                badgeState.textOffsetY = source.readSerializable() as Int?
                badgeState.extraOffsetX = source.readSerializable() as Int?
                badgeState.extraOffsetY = source.readSerializable() as Int?
                badgeState.visible = source.readSerializable() as Boolean?
                badgeState.locale = source.readSerializable() as Locale?
                return badgeState
            }

            21 -> {
                val parcelableCounter = ParcelableCounter()
                parcelableCounter.count = source.readInt()
                return parcelableCounter
            }

            22 -> {
                val parcelableFlag = ParcelableFlag(source)
                // One byte is read, not an int: any nonzero byte means enabled, and zero means
                // disabled.
                parcelableFlag.enabled = source.readByte() != 0.toByte()
                return parcelableFlag
            }

            23 -> {
                val parcelableSpan = ParcelableSpan()
                parcelableSpan.start = source.readInt()
                parcelableSpan.length = source.readInt()
                // reversed is true only when the int is exactly 1, so a written 2 reads as false.
                parcelableSpan.reversed = source.readInt() == 1
                return parcelableSpan
            }

            24 -> {
                val parcelableLayout = ParcelableLayout()
                parcelableLayout.position = source.readInt()
                parcelableLayout.offset = source.readInt()
                parcelableLayout.reversed = source.readInt() == 1
                // For example, a length of 3 allocates three ints and fills them. A length of 0 or
                // less reads no array and leaves values as it was.
                val length = source.readInt()
                if (length > 0) {
                    parcelableLayout.values = IntArray(length)
                    // Parcel.readIntArray reads its own count prefix and throws if that count
                    // differs from the array's size. The stream therefore carries the count before
                    // the array and again inside it.
                    source.readIntArray(parcelableLayout.values)
                }
                return parcelableLayout
            }

            else -> {
                val parcelableLayoutState = ParcelableLayoutState()
                parcelableLayoutState.firstPosition = source.readInt()
                parcelableLayoutState.offset = source.readInt()
                val length = source.readInt()
                // primarySize records the count even when it is 0 or negative, but primaryValues
                // is allocated and read only for a positive count.
                parcelableLayoutState.primarySize = length
                if (length > 0) {
                    parcelableLayoutState.primaryValues = IntArray(length)
                    source.readIntArray(parcelableLayoutState.primaryValues)
                }
                val otherLength = source.readInt()
                parcelableLayoutState.secondarySize = otherLength
                // The secondary array follows the same pattern: a count of 2 reads two ints, and a
                // count of 0 reads nothing.
                if (otherLength > 0) {
                    parcelableLayoutState.secondaryValues = IntArray(otherLength)
                    source.readIntArray(parcelableLayoutState.secondaryValues)
                }
                // Each of the three flags is true only for an int of exactly 1.
                parcelableLayoutState.reversed = source.readInt() == 1
                parcelableLayoutState.fromEnd = source.readInt() == 1
                parcelableLayoutState.rtl = source.readInt() == 1
                // The list is read with ParcelableLayout's class loader so its elements can be
                // created. A null list written by the writer comes back as null.
                parcelableLayoutState.items =
                    source.readArrayList(ParcelableLayout::class.java.classLoader)
                return parcelableLayoutState
            }
        }
    }

    /**
     * Each kind returns an array of the same type createFromParcel yields, so typed array reads
     * get a matching element type.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (this.kind) {
            0 -> return arrayOfNulls<ParcelableTagEntry>(size)
            1 -> return arrayOfNulls<RemoteMessage>(size)
            2 -> return arrayOfNulls<ParcelImpl>(size)
            3 -> return arrayOfNulls<ReviewInfo>(size)
            4 -> return arrayOfNulls<ParcelableHolder>(size)
            6 -> return arrayOfNulls<AnalyticsCallback>(size)
            7 -> return arrayOfNulls<ParcelableState>(size)
            8 -> return arrayOfNulls<LongInterval>(size)
            9 -> return arrayOfNulls<androidx.fragment.app.b_2>(size)
            10 -> return arrayOfNulls<androidx.fragment.app.c_2>(size)
            11 -> return arrayOfNulls<Y_2>(size)
            12 -> return arrayOfNulls<d0_2>(size)
            13 -> return arrayOfNulls<h0_2>(size)
            14 -> return arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            15 -> return arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
            16 -> return arrayOfNulls<com.google.android.material.datepicker.o_2>(size)
            17 -> return arrayOfNulls<ActivityResult>(size)
            18 -> return arrayOfNulls<IntentSenderRequest>(size)
            19 -> return arrayOfNulls<TextStyleState>(size)
            20 -> return arrayOfNulls<BadgeState>(size)
            21 -> return arrayOfNulls<ParcelableCounter>(size)
            22 -> return arrayOfNulls<ParcelableFlag>(size)
            23 -> return arrayOfNulls<ParcelableSpan>(size)
            24 -> return arrayOfNulls<ParcelableLayout>(size)
            else -> return arrayOfNulls<ParcelableLayoutState>(size)
        }
    }
}
