/*
 * Result carrying the newly created group when no matches exist.
 */
package com.zaldetec.scoop.domain.groups

data class GroupCreated(val group: Group) : CreateGroupResult()
