/*
 * Pairs a role id, which may be null, with the list of allowed roles.
 */
package com.zaldetec.scoop.domain.form.display_rules

data class ScoopRoleVisibilityCondition(
    val roleId: String?,
    val allowedRoles: List<String>
) : FormVisibilityCondition()
