/*
 * Exposes stackType, parsed from the raw type string on every read.
 */
@file:JvmName("StackTemplateKt")

package com.evvorix.neodaysdk.components.stack.model

val StackTemplate.stackType: StackType?
    get() = StackType.from(this.type)
