/*
 * Builds the feedback page as a single string: CSS in the head, the caller's HTML in the body,
 * then a script that wires click handlers to androidCommunication.
 */
package com.evvorix.neodaysdk.components.feedback.model

/**
 * Body tags are stripped so a full-body fragment nests inside the one body added here; the script
 * follows the body so the elements exist when it runs.
 */
internal fun makeHtmlPage(html: String, css: String) : String {
    return "<html>" +
            "<head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" +
            "<style>" +
            css +
            "</style>" +
            "</head>" +
            "<body>" +
            html.replace("<body>", "").replace("</body>", "") +
            "</body>" +
            "<script>" +
            feedbackCloseJS() +
            "</script>" +
            "</html>"
}

/**
 * The id is read from the mutable Feedback.closeButtonElementId each time a page is built, and
 * these handlers replace any onclick the page already set.
 */
private fun feedbackCloseJS(): String {
    return """
        var closeButton = document.getElementById("${Feedback.closeButtonElementId}")
        if (closeButton != null) {
          closeButton.onclick = function() { 
            androidCommunication.reloadData("{component: feedback}")
            androidCommunication.closeWebview(true)
          }
        }
        
        var links = document.getElementsByTagName('a');
        for (i = 0; i < links.length; i++) {
          links[i].onclick = function() {
            androidCommunication.closeWebview(true)
          }
        }
    """
}
