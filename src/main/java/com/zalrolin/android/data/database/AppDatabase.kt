package com.zalrolin.android.data.database

import b4.s_2
import app.services.AppServices

/**
 * Joins the s_2 base with AppServices. It stays abstract, so it cannot be instantiated directly.
 */
abstract class AppDatabase : s_2(), AppServices
