/*
 * Result listing similar groups when no exact-name match exists.
 */
package com.zaldetec.scoop.domain.groups

data class SimilarGroupsFound(val groups: List<Group>) : CreateGroupResult()
