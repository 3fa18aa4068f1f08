/*
 * Treats a null Markup, or one whose JSON is exactly "[]", as empty.
 */
@file:JvmName("MarkupKt")

package com.zaldetec.scoop.domain.media.models

fun Markup?.isNullOrEmpty(): Boolean = this == null || this.markupJson == "[]"
