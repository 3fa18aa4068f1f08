package com.zaldetec.scoop.domain.changes

/**
 * Holds shared attribute-name constants for the update time and the updating user.
 */
object GeneralChangeAttributes {
    const val CHANGE_ATTR_UPDATED_AT = "updatedAt"
    const val CHANGE_ATTR_UPDATED_BY = "updatedByUserId"

}
