package helpers

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import app.adapters.DatabaseHelper

/**
 * The saved-messages database of the saved-messages screen: "voiceSMSDatabase", table
 * myTable(_id, Message), created through DatabaseHelper.
 */
class DialogBinding(context: Context) {
    private val helper = DatabaseHelper(context, "voiceSMSDatabase", null, 1)

    val readableDatabase: SQLiteDatabase
        get() = helper.readableDatabase

    val writableDatabase: SQLiteDatabase
        get() = helper.writableDatabase
}
