package com.zaldetec.scoop.infrastructure.scoopfields

/**
 * Neither prefix begins with the other, so names built by appending to one never start with the
 * other.
 */
private const val WORK_PREFIX_LOAD_AUTO_INDEX = "load_auto_index_"
private const val WORK_PREFIX_DOWNLOAD_GROUP_GLOBAL_FIELDS = "download_group_global_fields_"
