package com.evvorix.neodaysdk.components.upr.ui.fields.validator

import com.evvorix.neodaysdk.components.upr.classes.UPRFieldSetting
import com.evvorix.neodaysdk.components.upr.classes.booleanValue

class UPRValidatorRegistry private constructor() {

    companion object {
        private var instance : UPRValidatorRegistry? = null
        private lateinit var validators: HashMap<String, UPRValidator>

        /**
         * The map is created along with the first instance, so every member method sees it
         * initialized.
         */
        fun getInstance(): UPRValidatorRegistry
        {
            if (instance == null)
            {
                instance = UPRValidatorRegistry()
                validators = HashMap<String, UPRValidator>()
            }

            return instance!!
        }
    }

    fun registerDefaults() {
        this.register(UPRRequiredFieldValidator.systemName, UPRRequiredFieldValidator())
    }

    /**
     * Returns if the register was successful. If the validator name already exists the register will
     * not be done
     * @return Boolean if registration was successful
     */
    fun register(name: String, validator:UPRValidator): Boolean
    {
        // The first registration wins: a duplicate name is ignored and returns false, so calling
        // registerDefaults again keeps existing entries.
        if (validators.containsKey(name).not()) {
            validators[name] = validator
            return true
        }

        return false
    }

    fun getValidator(name: String): UPRValidator?
    {
        return validators[name]
    }

    /**
     * The instance is kept, so registerDefaults must run again to restore is_required.
     */
    fun clear() {
        validators.clear()
    }

    fun getValidatorsFromProperties(properties: List<UPRFieldSetting>): List<UPRValidator> {
        val list = mutableListOf<UPRValidator>()

        for (uprProperty in properties) {
            // Settings whose property name has no registered validator are skipped.
            var validator: UPRValidator? = this.getValidator(uprProperty.property.name)

            // A required setting whose boolean value is false turns the required check off for
            // that field.
            if (validator is UPRRequiredFieldValidator && uprProperty.booleanValue() == false) {
                // we can not accept the RequiredFieldValidator if the property indicates that the field is false
                // cause we maybe get a step to anoying cause the required field is not valid when no property value.
                validator = null
            }


            if (validator != null) {
                list.add(validator)
            }
        }
        return list
    }
}
