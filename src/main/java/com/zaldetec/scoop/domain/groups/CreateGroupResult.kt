/*
 * Sealed result of group creation: exact match, similar groups, or created.
 */
package com.zaldetec.scoop.domain.groups

sealed class CreateGroupResult
