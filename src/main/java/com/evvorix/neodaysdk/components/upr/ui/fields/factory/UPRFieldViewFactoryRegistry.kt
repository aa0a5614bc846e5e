/*
 * Keeps one process-wide map from field type names to view factories. `getInstance` creates the
 * singleton and its map together, `registerDefaults` adds the text, email and opt-in toggle
 * factories, and `makeFieldViews` turns fields into views by looking up each field's
 * `dataField.type.name`.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields.factory

import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.EmailFieldViewFactory
import com.evvorix.neodaysdk.components.upr.ui.fields.OptinToggleFieldViewFactory
import com.evvorix.neodaysdk.components.upr.ui.fields.TextFieldViewFactory
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView

internal class UPRFieldViewFactoryRegistry private constructor()  {

    companion object {
        /**
         * Assigned only inside `getInstance`, and instances come only from there, so member
         * methods always find it set.
         */
        private lateinit var factories: HashMap<String, UPRFieldViewFactory>
        private var instance: UPRFieldViewFactoryRegistry? = null

        fun getInstance(): UPRFieldViewFactoryRegistry {
            // The factories map is created together with the singleton
            if (instance == null) {
                instance = UPRFieldViewFactoryRegistry()
                factories = HashMap();
            }
            return instance!!
        }
    }

    fun registerDefaults() {
        register(TextFieldViewFactory.systemName, TextFieldViewFactory())
        register(EmailFieldViewFactory.systemName, EmailFieldViewFactory())
        register(OptinToggleFieldViewFactory.systemName, OptinToggleFieldViewFactory())
    }

    fun register(name: String, factory: UPRFieldViewFactory): Boolean {
        // The first registration for a name wins; for example, a second `registerDefaults` call
        // leaves every factory in place and each `register` returns false.
        if (!factories.containsKey(name)) {
            factories[name] = factory
            return true
        } else {
            return false
        }
    }

    fun getFactory(name: String): UPRFieldViewFactory? {
       return factories[name]
    }

    /**
     * Empties the map but keeps the singleton, so `registerDefaults` can fill it again.
     */
    fun clear() {
        factories.clear()
    }

    fun makeFieldViews(uprFields: List<UPRField>): List<UPRFieldView> {
        if (uprFields.isNotEmpty()) {
            // Fields whose type name has no factory are dropped, so input of text, unknown and
            // email types yields two views in that order.
            return uprFields.mapNotNull {
                getFactory(it.dataField.type.name)?.make(it)
            }
        } else {
            return emptyList()
        }
    }
}
