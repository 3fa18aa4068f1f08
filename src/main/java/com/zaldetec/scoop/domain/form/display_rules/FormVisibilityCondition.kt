/*
 * Sealed root of the visibility conditions, so a `when` over its subclasses can be exhaustive.
 */
package com.zaldetec.scoop.domain.form.display_rules

sealed class FormVisibilityCondition
