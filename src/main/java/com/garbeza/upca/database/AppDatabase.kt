/*
 * Abstract Room database with private fields for a log tag, a lock, an instance slot and a
 * database name.
 */
package com.garbeza.upca.database

import androidx.room.RoomDatabase

abstract class AppDatabase:RoomDatabase() {

    private val LOG_TAG:String = AppDatabase::class.java.simpleName
    private val LOCK = Any()
    private var sInstance: AppDatabase? = null
    private val DATABASE_NAME = "personlist"
}
