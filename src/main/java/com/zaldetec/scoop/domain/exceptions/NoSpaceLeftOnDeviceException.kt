/*
 * Argument-less Throwable, so catch sites can only tell it apart by type.
 */
package com.zaldetec.scoop.domain.exceptions

class NoSpaceLeftOnDeviceException : Throwable()
