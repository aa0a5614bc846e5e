/*
 * Holds a complete HTML page; the public constructor assembles one from HTML and CSS.
 */
package com.evvorix.neodaysdk.components.feedback.model

data class Feedback internal constructor(
    val htmlPage: String,
) {
    constructor(html: String, css: String) : this(makeHtmlPage(html, css)) {

    }

    companion object {
        var closeButtonElementId = "feedbackCloseButton"
    }
}
