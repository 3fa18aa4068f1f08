/*
 * Result holding exact-name matches and the remaining similar groups.
 */
package com.zaldetec.scoop.domain.groups

data class ExactGroupFound(val exactGroup: List<Group>, val similarGroups: List<Group>) :
    CreateGroupResult()
