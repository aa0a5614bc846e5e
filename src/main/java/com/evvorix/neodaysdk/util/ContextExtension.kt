/*
 * Context helpers: a fonts folder under filesDir, created on first access if absent, and the
 * Window, which is null unless the Context is an Activity.
 */
package com.evvorix.neodaysdk.util

import android.app.Activity
import android.content.Context
import android.view.Window
import java.io.File

val Context.fontFilesDir: File? get() = filesDir?.let { it.absolutePath + "/fonts" }?.let { path ->
    File(path).apply {
        if (exists() == false) {
            mkdir()
        }
    }
}

val Context.window: Window? get() = (this as? Activity)
    .let { activity ->
        activity?.window
    }
