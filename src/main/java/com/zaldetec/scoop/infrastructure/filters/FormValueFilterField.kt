/*
 * Sealed base type that FilterValueJsonAdapter decodes into and encodes from.
 */
package com.zaldetec.scoop.infrastructure.filters

sealed class FormValueFilterField {}
