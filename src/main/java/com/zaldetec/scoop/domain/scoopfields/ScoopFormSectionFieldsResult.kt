/*
 * Wraps the main section entity produced for a form's section fields.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.zaldetec.scoop.models.ScoopSectionEntity

data class ScoopFormSectionFieldsResult(val mainSection: ScoopSectionEntity)
