/*
 * Two-valued answer type, YES or NO, for yes/no choices.
 */
package com.zaldetec.scoop.domain.scoopfields

enum class YesNo { YES, NO }
