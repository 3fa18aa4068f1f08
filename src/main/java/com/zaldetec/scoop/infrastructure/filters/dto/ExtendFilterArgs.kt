/*
 * Declares an empty class with no fields, members or constructor parameters.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

class ExtendFilterArgs
