package com.evvorix.neodaysdk.components.stdlib2

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import java.util.regex.Pattern

/**
 * Fills {key} placeholders from values given through put. For "{count} of {total}" with count=3
 * and total=5, format gives "3 of 5".
 */
class MessageFormatter private constructor(private val pattern: CharSequence) {

    private val keysToValues = HashMap<String, CharSequence>()

    /**
     * Null values are rejected. Putting the same key again replaces the earlier value.
     */
    fun put(key: String, value: CharSequence?): MessageFormatter {
        if (value == null) {
            throw IllegalArgumentException("Null value for '$key'");
        }
        keysToValues[key] = value
        return this
    }

    /**
     * Returns a plain String, so styling from a resource's getText is dropped.
     */
    fun format(): CharSequence {
        var formattedString: String = pattern.toString()
        // One simple approach (focusing on readability) is to:
        // 1) find the pattern's placeholders
        // 2) replace them by traversing over the list
        val placeholders = ArrayList<String>()
        val matcher = placeholder.matcher(pattern)
        while (matcher.find()) {
            val p = matcher.group()
            // A repeated placeholder is listed twice. The later pass finds nothing, because
            // replace already swapped every occurrence.
            placeholders.add(p) // group will return the entire token '{[^}]*}'
        }
        for (placeholder in placeholders) {
            // "{}" gives the empty key.
            val nonBracedPlaceholder: String = placeholder.substring(1, placeholder.length - 1)
            try {
                // a missing key leaves the placeholder untouched and is logged
                formattedString =
                    formattedString.replace(placeholder, keysToValues.get(nonBracedPlaceholder)!!.toString())
            } catch (e: NullPointerException) {
                Log.e("MessageFormatter", "Key $nonBracedPlaceholder not found")
            }
        }
        return formattedString
    }

    companion object {


        /**
         * Braces do not nest: "{a{b}" is one token with the key "a{b".
         */
        private val placeholder: Pattern = Pattern.compile("\\{[^}]*\\}")


        /**
         * Create a MessageFormat from a fragment resource
         *
         * @param f - fragment to extract the resources from
         * @return a MessageFormat with the String from the resources
         */
        fun from(f: Fragment, patternResourceId: Int): MessageFormatter {
            return from(f.resources, patternResourceId);
        }

        /**
         * Create a MessageFormat from a view resource
         *
         * @param v - view to extract the resources from
         * @return a MessageFormat with the String from the resources
         */
        fun from(v: View, patternResourceId: Int): MessageFormatter {
            return from(v.resources, patternResourceId);
        }

        /**
         * Create a MessageFormat from a Context resource
         *
         * @param c - context to extract the resources from
         * @return a MessageFormat with the String from the resources
         */
        fun from(c: Context, patternResourceId: Int): MessageFormatter {
            return from(c.resources, patternResourceId);
        }

        /**
         * Create a MessageFormat from a resource
         *
         * @param r - resource to extract the pattern
         * @return a MessageFormat with the String from the resources
         */
        fun from(r: Resources, patternResourceId: Int): MessageFormatter {
            val s: CharSequence = r.getText(patternResourceId)
            return from(s);
        }

        /**
         * Create a MessageFormat from a Plural resource
         *
         * @param c - context to extract the resources from
         * @param patternResourceId - id of the resource
         * @param quantity - quantity to extract the right string
         * @return a MessageFormat with the String from the resources
         */
        fun fromPlural(c: Context, patternResourceId: Int, quantity: Int): MessageFormatter {
            return fromPlural(c.resources, patternResourceId, quantity)
        }

        /**
         * Create a MessageFormat from a Plural resource
         *
         * @param r - resource to extract the pattern
         * @param patternResourceId - id of the resource
         * @param quantity - quantity to extract the right string
         * @return a MessageFormat with the String from the resources
         */
        fun fromPlural(r: Resources, patternResourceId: Int, quantity: Int): MessageFormatter {
            // quantity both selects the plural form and fills its format arguments, such as %d,
            // before the placeholders are handled.
            val fs: String = r.getQuantityString(patternResourceId, quantity, quantity)
            return from(fs)
        }

        /**
         * Builds a MessageFormat with the contextual pattern
         *
         * @param pattern - the text containing {key} placeholders
         *
         * @return a MessageFormat ready to receive arguments
         */
        fun from(pattern: CharSequence): MessageFormatter {
            return MessageFormatter(pattern)
        }
    }
}
