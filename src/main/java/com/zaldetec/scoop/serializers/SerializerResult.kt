/*
 * Upload outcomes, such as the NO_ACTION that ScoopSectionSerializer reports when no call is made.
 */
package com.zaldetec.scoop.serializers

enum class SerializerResult {
	NO_ACTION,
	SUCCESS,
	DELETED
}
