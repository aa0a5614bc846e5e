/*
 * Keeps one process-wide map from input method names to factory instances, reached through
 * getInstance. Looking up by model uses the model's name and also assigns the model to factories
 * that implement RequireStackInputMethodModel. Each name maps to one shared instance, so a later
 * lookup replaces the model an earlier caller received.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.InputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.RequireStackInputMethodModel
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import java.util.HashMap

class InputMethodFactoryRegistry {

    fun getFactory(name: String): InputMethodFactory? {
        return inputRegistry[name]
    }

    fun getFactory(stackInputMethodModel: StackInputMethodModel): InputMethodFactory? {
        val factory =  getFactory(stackInputMethodModel.name)
        if (factory is RequireStackInputMethodModel) {
            factory.stackInputMethodModel = stackInputMethodModel
        }
        return factory
    }

    fun registerFactory(name: String, factory: InputMethodFactory) {
        // The first registration wins and repeats are ignored, so replacing a factory needs
        // unregisterInput first.
        if (!isRegistered(name)) {
            inputRegistry[name] = factory
        }
    }

    fun unregisterInput(name: String) {
        inputRegistry.remove(name)
    }

    fun clear() {
        inputRegistry.clear()
    }

    /**
     *
     * @param name name of the input method
     * @return boolean if the input method has already been registered in the HashMap of registered inputMethodFactories
     */
    private fun isRegistered(name: String): Boolean {
        return inputRegistry.containsKey(name)
    }

    companion object {

        private lateinit var inputRegistry: HashMap<String, InputMethodFactory>
        private var instance: InputMethodFactoryRegistry? = null

        /**
         * The map is created only here, with the first instance, so getInstance must run before
         * any lookup on this lateinit map, which every instance shares.
         */
        fun getInstance(): InputMethodFactoryRegistry {
            if (instance == null) {
                instance = InputMethodFactoryRegistry()
                inputRegistry = HashMap<String, InputMethodFactory>()
            }
            return instance as InputMethodFactoryRegistry
        }
    }
}
