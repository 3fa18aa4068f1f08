package com.zaldetec.scoop.infrastructure.notifications

import com.zaldetec.scoop.models.Notification
import com.zaldetec.scoop.models.NotificationDao
import io.reactivex.Completable
import javax.inject.Inject

class NotificationsLocalDataSource @Inject constructor(
        private val notificationDao: NotificationDao,
        private val notificationsMapper: NotificationsMapper
) {
    /**
     * Inserta las notificaciones en la base de datos.
     * @param notifications notificaciones a insertar.
     * @return un Completable que podemos observar.
     */
    fun saveNotificationsResponses(notifications: List<NotificationResponse>): Completable {
        // Nothing is written until the Completable is subscribed. The whole mapped list goes to
        // the DAO in one insert-or-replace call.
        return Completable.fromAction {
            notificationDao.insertOrReplaceInTx(notifications.map{ notification ->
                notificationsMapper.mapNotification(notification)
            })
        }
    }

    /**
     * Elimina del almacén de datos todas las notificaciones relacionadas con el Scoop indicado.
     * @param scoopId el id del Scoop a quitar.
     */
    fun removeScoopRelatedNotifications(scoopId: String): Completable {
        return Completable.fromAction {
            // Every notification is loaded before filtering.
            val notificationsWithScoop = notificationDao.loadAll().filter { it.isAboutScoop(scoopId) }
            notificationsWithScoop.forEach {
                notificationDao.delete(it)
            }
        }
    }
}
