package app.callbacks

import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa
import helpers.DialogBinding

/**
 * Owner of the saved-messages list (MixedListAdapter's messages mode): the screen a picked
 * message returns to, and the database a deleted one leaves.
 */
class MessagePickedCallback(
    @JvmField val activity: OpenMessagesActivity_VS_ssa,
    @JvmField val dialogBinding: DialogBinding,
)
