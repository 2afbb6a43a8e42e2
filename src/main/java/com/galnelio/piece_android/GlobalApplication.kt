/*
 * Keeps the process-wide Application in instance, which is set in onCreate and unusable before it,
 * and defines the page-type codes passed from CustomWebViewClient to MainActivity.
 */
package com.galnelio.piece_android

import android.app.Application
import android.content.Context

class GlobalApplication : Application() {
    companion object {
        lateinit var instance: GlobalApplication

        const val TYPE_NONE = 0
        const val TYPE_PROGRAM = 1
        const val TYPE_ITEM = 2
        const val TYPE_COMMUNITY = 3
        const val TYPE_CONTENT = 4
        const val TYPE_WELFARE = 5
        const val TYPE_HIDE_NAVIGATION = 6
    }

    val context: Context
        get() = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
