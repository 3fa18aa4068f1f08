/*
 * Holds markup as a raw JSON string. An empty list serialises as "[]".
 */
package com.zaldetec.scoop.domain.media.models

data class Markup(val markupJson: String)
