/*
 * Handles clicks on a history row, with kind choosing the action. 0 opens a delete confirmation
 * dialog, 1 copies the row's query to the clipboard, 2 shares it as plain text through a chooser,
 * and any other value opens the item through the adapter's onItemClick callback. Kind 1 and above
 * look up the item by the holder's adapter position at the moment of the click, so the entry at
 * that position must be a HistoryModel.
 */
package app.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.velvator.speaktotext.Models.HistoryModel
import com.velvator.speaktotext.R

import app.ui2.DialogClickListener
import app.ui2.DialogDismissClickListener2

internal class HistoryClickListener(
    adapter: HistoryAdapter,
    holder: HistoryViewHolder,
    kind: Int
) : View.OnClickListener {

    /**
     * Selects the action in onClick; every value above 2 takes the open-item path.
     */
    private val kind: Int
    private val adapter: HistoryAdapter
    private val holder: HistoryViewHolder

    init  {
        this.kind = kind
        this.adapter = adapter
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val alertDialog: AlertDialog
                 val context = adapter.context
                val builder = AlertDialog.Builder(context)
                 // The dialog view is inflated without a parent, since the AlertDialog hosts it.
                 val dialogView = LayoutInflater.from(context).inflate(
                    R.layout.d_delete,
                    null, false
                )
                // Look up the dialog's views; any missing one is reported by its resource name
                var missingId = 2131361934
                val cancelButton = ViewBindings.findChildViewById<MaterialButton>(dialogView, 2131361934)
                if (cancelButton != null) {
                    missingId = 2131361942
                    val confirmButton = ViewBindings.findChildViewById<MaterialButton>(dialogView, 2131361942)
                    if (confirmButton != null) {
                        missingId = 2131362267
                        // These four views are checked for but not kept. All six views must be
                        // present before the dialog is shown.
                        if (ViewBindings.findChildViewById<MaterialCardView>(dialogView, 2131362267) != null) {
                            missingId = 2131362546
                            if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362546) != null) {
                                missingId = 2131362634
                                if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362634) != null) {
                                    missingId = 2131362656
                                    if (ViewBindings.findChildViewById<View>(dialogView, 2131362656) != null) {
                                        builder.setView(dialogView as ConstraintLayout)
                                        // Not cancelable, so the back key and taps outside the
                                        // dialog do not cancel it; only the buttons act on it.
                                        builder.setCancelable(false)
                                        alertDialog = builder.create()
                                        // A transparent window background lets the inflated
                                        // layout's own shape show instead of the default dialog
                                        // frame.
                                        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        alertDialog.show()
                                        // The confirm handler gets the adapter, the holder and the
                                        // dialog, with code 1; the cancel handler gets the dialog
                                        // with code 2.
                                        confirmButton.setOnClickListener(
                                            DialogClickListener(
                                                adapter,
                                                holder,
                                                alertDialog,
                                                1
                                            )
                                        )
                                        cancelButton.setOnClickListener(
                                            DialogDismissClickListener2(
                                                alertDialog,
                                                2
                                            )
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
                )
            }
            1 -> {
                // The position is read at click time, not at bind time, so it follows any moves
                // made since the row was bound.
                val item: HistoryModel =
                    adapter.items[holder.getAdapterPosition()] as HistoryModel
                val message = item.query
                (adapter.context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("text", message)
                )
                Toast.makeText(adapter.context, "Message copied.", Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val item: HistoryModel =
                    adapter.items[holder.getAdapterPosition()] as HistoryModel
                val message = item.query
                // The adapter's context must be an Activity here, or this cast throws
                // ClassCastException.
                val context = adapter.context as Activity
                val shareIntent = Intent().setAction(Intent.ACTION_SEND)
                // The calling package is stored under both the androidx key and the older support
                // key, matching what ShareCompat's builder writes.
                shareIntent.putExtra(
                    "androidx.core.app.EXTRA_CALLING_PACKAGE",
                    context.getPackageName()
                )
                shareIntent.putExtra(
                    "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                    context.getPackageName()
                )
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // Find the calling activity by unwrapping the context
                var base: Context = context
                var activity: Activity? = null
                // Walks the baseContext links until an Activity appears. Since context is already
                // an Activity, the first pass stops on it.
                while (base is ContextWrapper) {
                    if (base is Activity) {
                        activity = base
                        break
                    }
                    base = base.baseContext
                }
                if (activity != null) {
                    val componentName: ComponentName = activity.componentName
                    shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                }
                shareIntent.putExtra(
                    "android.intent.extra.TEXT",
                    message as CharSequence?
                )
                // From here the intent is reset to a text-only share: type text/plain, no stream
                // extra and no clip data.
                shareIntent.setType("text/plain")
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.removeExtra(Intent.EXTRA_STREAM)
                shareIntent.setClipData(null)
                // ANDing with inv() clears only the read-grant bit and keeps every other flag.
                shareIntent.setFlags(shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())
                // A null title leaves the chooser with the system's default heading.
                context.startActivity(Intent.createChooser(shareIntent, null))
            }
            else -> {
                // Kinds other than 0, 1 and 2 pass the item, with ACTION_OPEN_ITEM, to the
                // callback the adapter was built with.
                adapter.onItemClick.invoke(
                    adapter.items[holder.getAdapterPosition()] as HistoryModel,
                    HistoryAction.ACTION_OPEN_ITEM
                )
            }
        }
    }
}
