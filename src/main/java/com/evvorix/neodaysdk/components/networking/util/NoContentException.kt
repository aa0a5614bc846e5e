/*
 * IOException carrying an OkHttp response; its message is that response's status text.
 */
package com.evvorix.neodaysdk.components.networking.util

import java.io.IOException
import okhttp3.Response

class NoContentException(val response: Response) : IOException() {
    override val message: String?
        get() = response.message
}
