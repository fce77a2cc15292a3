package app.adapters

import com.velvator.speaktotext.Models.Message_Item_ssa
import helpers.DialogBinding

/** Every saved message of myTable (voiceSMSDatabase), in stored order. */
fun queryMessages(database: DialogBinding): List<Message_Item_ssa> {
    val messages = ArrayList<Message_Item_ssa>()
    database.readableDatabase.rawQuery("SELECT Message FROM myTable", null).use { cursor ->
        while (cursor.moveToNext()) {
            messages.add(Message_Item_ssa(cursor.getString(0) ?: ""))
        }
    }
    return messages
}

/** Deletes the saved message [text] from myTable. */
fun deleteMessage(database: DialogBinding, text: String) {
    database.writableDatabase.delete("myTable", "Message = ?", arrayOf(text))
}
