/*
 * Create, delete, edit and view flags for one category; view defaults to allowed.
 */
package com.zaldetec.scoop.domain.userinfo

data class UserPermissionCategory(
    val allowCreate: Boolean,
    val allowDelete: Boolean,
    val allowEdit: Boolean,
    val allowView: Boolean = true
)
