/*
 * Declares an empty sealed root type with no members.
 */
package com.zaldetec.scoop.util.scoring

/**
 * Direct subclasses must share this module and package.
 */
sealed class ScoringResult
