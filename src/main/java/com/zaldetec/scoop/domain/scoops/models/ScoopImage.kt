/*
 * The sealed root of the scoop image variants, so a when expression over them can be checked for
 * exhaustiveness.
 */
package com.zaldetec.scoop.domain.scoops.models

sealed class ScoopImage
