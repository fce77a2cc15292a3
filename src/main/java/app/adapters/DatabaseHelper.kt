package app.adapters

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    // Called only once when database is created for the first time.
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE myTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Message TEXT);")
    }

    // Called when database needs to be upgraded.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any upgrade, whatever the old and new versions, drops the table and rebuilds it empty,
        // so every stored message is lost.
        db.execSQL("DROP TABLE IF EXISTS myTable")
        onCreate(db) // Recreate the table
    }
}
