/*
 * Records a local change as a ChangeEvent row. When the change belongs to a scoop, it also updates
 * that scoop's updatedAt and calls notifyUpdate on the scoops data source. addChange does all of
 * this inside Completable.fromAction, so nothing runs until the Completable is subscribed. The
 * entity name comes from ChangeEntityNameMapper and the timestamp from DatabaseDateFormatter.
 */
package com.zaldetec.scoop.infrastructure.changes

import com.zaldetec.scoop.domain.changes.Change
import com.zaldetec.scoop.domain.changes.ChangeCategory
import com.zaldetec.scoop.domain.changes.ChangeRepository
import com.zaldetec.scoop.infrastructure.DatabaseDateFormatter
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import io.reactivex.Completable
import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import java.util.Date

class LocalChangesRepository(
    private val changeEntityNameMapper: ChangeEntityNameMapper,
    private val databaseDateFormatter: DatabaseDateFormatter,
    private val changeEventDao: ChangeEventDao,
    private val scoopDao: ScoopDao,
    private val scoopsLocalDataSource: ScoopsLocalDataSource
) : ChangeRepository {

    override fun addChange(change: Change): Completable {
        return Completable.fromAction {
            // The scoop context is stored as a JSON string such as {"scoop_id":...}, or as null
            // when the change has no scoop.
            val monolithScoopContext = if (change.scoopId == null) {
                null
            } else {
                JSONObject().put("scoop_id", change.scoopId)
            }
            // notifyUpdate runs whenever scoopId is set, even if no scoop with that id is found.
            if (change.scoopId != null) {
                val scoop = Scoop.getScoopbyId(change.scoopId)
                scoop?.updatedAt = DataUtil.iso8601StringFromDate(Date())
                if (scoop != null) {
                    scoopDao.update(scoop)
                }
                scoopsLocalDataSource.notifyUpdate()
            }

            // A global media change also records an UPDATE change event on the scoop itself, with
            // updated_at as the changed attribute.
            if (change.scoopId != null && change.changeCategory == ChangeCategory.GLOBAL_MEDIA_FILES) {
                val scoop = Scoop.getScoopbyId(change.scoopId)
                if (scoop != null) {
                    ChangeEventHelper.createAndSaveChangeEvent(
                        scoop,
                        ChangeEventHelper.ChangeType.UPDATE,
                        null,
                        DataUtil.createHashSetWithSingleString("updated_at"),
                        scoop.uuid
                    )
                }
            }
            // The change type is stored as its enum ordinal, so reordering the enum changes the
            // meaning of stored rows. Attribute names are joined with commas, so [title, status]
            // becomes "title,status".
            val changeEvent = ChangeEvent(
                null,
                changeEntityNameMapper.mapChangeCategoryToEntityName(change.changeCategory),
                change.itemId,
                change.changeType.ordinal,
                monolithScoopContext?.toString(),
                change.changedAttributesNames?.joinToString(","),
                change.scoopId,
                change.companyId,
                databaseDateFormatter.formatToString(LocalDateTime.now())
            )

            changeEventDao.insertOrReplace(changeEvent)
        }
    }
}
