/*
 * Builds an acronym icon from an app, falling back to empty strings and gray for null parts.
 */
package com.zaldetec.scoop.extensions

import android.graphics.Color
import com.zaldetec.scoop.domain.scoops.models.ScoopAcronymIcon
import com.zaldetec.scoop.models.App

fun App?.acronymIconImage(): ScoopAcronymIcon =
    ScoopAcronymIcon(this?.acronym ?: "", this?.iconImage ?: "", this?.iconColorCode?.let { Color.parseColor(it) } ?: Color.GRAY)
