/*
 * Strips the query string from URLs containing "amazonaws", returning other URLs and null
 * unchanged.
 */
package com.zaldetec.scoop.extensions

import android.net.Uri

fun String?.removeAWSUrlParams(): String? {
    return if (this?.contains("amazonaws") == true) {
        val remoteUrl = Uri.parse(this)
        val awsIndependentRemoteUri = remoteUrl.buildUpon().clearQuery().build()
        return awsIndependentRemoteUri.toString()
    } else {
        this
    }
}
