/*
 * Holds the user's permission flags, with only the groups category.
 */
package com.zaldetec.scoop.domain.userinfo

data class UserPermissions(
    val groupsPermissions: UserPermissionCategory
)
