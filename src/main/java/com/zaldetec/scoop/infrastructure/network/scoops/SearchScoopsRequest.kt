/*
 * Declares an empty sealed base type with no members of its own.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

sealed class SearchScoopsRequest
