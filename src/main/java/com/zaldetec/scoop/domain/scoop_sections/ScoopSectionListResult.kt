/*
 * Holds one loaded list of form sections together with its score, progress and parent title, and
 * derives field counts and ids from it. Both methods flatten the sections the same way and go only
 * one level down into subsections.
 */
package com.zaldetec.scoop.domain.scoop_sections

data class ScoopSectionListResult(
    val formScore: ScoopFormScore,
    val progress: Float?,
    val sections: List<ScoopFormSection>,
    val parentSectionTitle: String?
) {
    fun getEmptyMandatoryListCount(): Int {
        // A subsection contributes itself followed by its own elements
        val list = sections.map { it.elements }
            .flatMap {
                // A subsection inside a subsection stays as an element here, but its own fields
                // are never reached, and the later Field filter drops it.
                it.map { element ->
                    when (element) {
                        is SectionBodyElement.SubSection -> element.section.elements.let { e ->
                            listOf(element) + e
                        }
                        else -> listOf(element)
                    }
                }
            }
            .flatten()
            .filterIsInstance<SectionBodyElement.Field>()

        // A field counts only when it is mandatory and its value has no content; for example,
        // three mandatory fields with one filled give 2.
        return list.count { it.data.isMandatory && !it.data.value.hasValue }
    }

    fun getAvailableFieldIds(): List<String> {
        return sections.map { it.elements }
            .flatMap {
                it.map { element ->
                    when (element) {
                        is SectionBodyElement.SubSection -> element.section.elements.let { e ->
                            listOf(element) + e
                        }
                        else -> listOf(element)
                    }
                }
            }
            .flatten()
            .filterIsInstance<SectionBodyElement.Field>()
            .map { it.data.id }
    }
}
