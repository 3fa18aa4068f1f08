package com.zaldetec.scoop.extensions

import com.zaldetec.scoop.models.MediaFileDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition

/**
 * The order for a scoop's next media file: one above the highest stored order, or 1 for the first.
 */
fun MediaFileDao.getNewMediaOrderForScoop(scoopId: String): Int =
    queryBuilder()
        .where(MediaFileDao.Properties.ScoopId.eq(scoopId))
        .orderDesc(MediaFileDao.Properties.MediaOrder)
        .limit(1)
        .list()
        .firstOrNull()
        ?.mediaOrder
        ?.plus(1)
        ?: 1

/**
 * The column holds a value: neither SQL NULL nor the text "null" that some rows store for it.
 */
fun isNotNullType(property: Property): WhereCondition =
    WhereCondition.StringCondition(
        "T.\"${property.columnName}\" IS NOT NULL AND T.\"${property.columnName}\" <> ?",
        "null"
    )
