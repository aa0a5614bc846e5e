/*
 * Marks factories that should receive the stack model when the registry looks them up.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel

interface RequireStackInputMethodModel {
    var stackInputMethodModel: StackInputMethodModel?
}
