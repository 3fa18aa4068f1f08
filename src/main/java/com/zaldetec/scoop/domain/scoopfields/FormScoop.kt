/*
 * Holds a form scoop's ids and edit/delete permissions.
 */
package com.zaldetec.scoop.domain.scoopfields

data class FormScoop(
    val id: String,
    val groupId: String,
    val formEditPermission: Boolean,
    val formDeletePermission: Boolean
)
