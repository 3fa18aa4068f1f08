/*
 * Four ways a condition can test which items are selected.
 */
package com.zaldetec.scoop.domain.form.display_rules

enum class ItemSelectionConditionType {
    INCLUDE_ANY,
    INCLUDE_ONLY,
    INCLUDE_ALL,
    DOESNT_INCLUDE_ANY
}
