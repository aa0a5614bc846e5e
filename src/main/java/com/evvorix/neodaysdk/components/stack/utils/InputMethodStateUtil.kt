package com.evvorix.neodaysdk.components.stack.utils

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.model.StackInstanceBlock

/**
 * @hide
 */
internal object InputMethodStateUtil {

    /**
     * An empty block list passes the sameness check and yields NoneAvailable.
     */
    fun getInputMethodState(blocks: ArrayList<StackInstanceBlock>): InputMethodState {
        /**
         * all the blocks must have the same available inputMethods to provide a unified experience.
         */
        if (!hasTheSameInputMethods(blocks)) {
            return InputMethodState.HandleIndividually
        }

        val inputMethodFactoryRegistry = InputMethodFactoryRegistry.getInstance()

        // find the input methods we have available
        val availableInputMethods = blocks.map {
            it.inputMethods
        }.flatten().filterNotNull()

        if (availableInputMethods.isEmpty()) {
            return InputMethodState.NoneAvailable
        } else {
            // unique inputMethods
            val uniqueInputMethods = availableInputMethods.distinctBy {
                it.name
            }

            // known inputs
            val knownInputs = uniqueInputMethods.filter {
                inputMethodFactoryRegistry.getFactory(it.name) != null
            }

            return when {
                /**
                 * one inputs we know how to show - show it
                 */
                knownInputs.size == 1 -> {
                    InputMethodState.ShowImmediately(knownInputs.first())
                }

                /**
                 * multiple inputs - show them all
                 */
                knownInputs.size > 1 -> {
                    InputMethodState.ShowMultiple(knownInputs)
                }

                /**
                 * none available - treat like there isn't any
                 */
                else -> InputMethodState.NoneAvailable
            }
        }
    }

    /**
     * Verifies if all blocks have the same input methods
     */
    private fun hasTheSameInputMethods(blocks: ArrayList<StackInstanceBlock>): Boolean {
        // Empty blocks are skipped when picking the reference but still compared below, so one
        // empty block among non-empty ones gives false.
        val referenceInputMethods = blocks.firstOrNull {
            it.inputMethods.isNotEmpty()
        }?.inputMethods

        // A single block, or blocks that all lack input methods, count as matching.
        if (blocks.size > 1
            && referenceInputMethods != null
        ) {
            // Sorted name lists are compared, so order is ignored but duplicates count: [a, a]
            // differs from [a]. Null entries are left out.
            val stringifiedInitialInputMethods =
                referenceInputMethods.mapNotNull { it?.name }.sorted().toString()

            return blocks.all { currentBlock ->
                val stringifiedCurrentBlockInputMethods =
                    currentBlock.inputMethods.mapNotNull { it?.name }.sorted().toString()

                stringifiedCurrentBlockInputMethods == stringifiedInitialInputMethods
            }
        } else {
            return true
        }
    }
}
