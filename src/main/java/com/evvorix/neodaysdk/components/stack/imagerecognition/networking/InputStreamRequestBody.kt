/*
 * OkHttp request body that streams the content behind a Uri, read through a ContentResolver,
 * straight into the request sink without buffering the whole file.
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.networking

import android.content.ContentResolver
import android.net.Uri

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

internal class InputStreamRequestBody(private val contentType: MediaType?, private val contentResolver: ContentResolver, private val uri: Uri) : RequestBody() {
    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        // The stream is opened anew on every writeTo, so the body can be written more than once,
        // and use closes it even when the write fails; contentLength is not overridden, so the
        // length is reported as unknown.
        val input = contentResolver.openInputStream(uri) ?: throw IOException("Failed to open: $uri")
        input.use { sink.writeAll(it.source()) }
    }
}
