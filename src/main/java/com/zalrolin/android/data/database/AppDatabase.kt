package com.zalrolin.android.data.database

import androidx.room.RoomDatabase
import app.services.AppServices

/**
 * Joins the RoomDatabase base with AppServices. It stays abstract, so it cannot be instantiated directly.
 */
abstract class AppDatabase : RoomDatabase(), AppServices
