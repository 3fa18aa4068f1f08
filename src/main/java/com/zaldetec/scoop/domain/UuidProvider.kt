package com.zaldetec.scoop.domain

import java.util.UUID
import javax.inject.Inject

/**
 * Every call gives a new random (version 4) uuid in its lower-case text form.
 */
class UuidProvider @Inject constructor() {

    fun getUuid(): String = UUID.randomUUID().toString()
}
