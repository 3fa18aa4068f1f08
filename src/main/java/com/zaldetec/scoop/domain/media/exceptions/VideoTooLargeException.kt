/*
 * Error emitted by the validator when a video exceeds the byte limit.
 */
package com.zaldetec.scoop.domain.media.exceptions

class VideoTooLargeException: Throwable()
