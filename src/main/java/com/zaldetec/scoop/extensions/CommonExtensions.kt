package com.zaldetec.scoop.extensions

/**
 * Makes a `when` used as a statement an expression, so the compiler requires every case.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * Extends a pair to a triple, so three values can be passed on and destructured together.
 */
infix fun <A, B, C> Pair<A, B>.to(third: C): Triple<A, B, C> = Triple(first, second, third)
