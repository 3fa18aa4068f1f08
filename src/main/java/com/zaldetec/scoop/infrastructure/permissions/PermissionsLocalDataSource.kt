package com.zaldetec.scoop.infrastructure.permissions

import com.squareup.moshi.Moshi
import com.zaldetec.scoop.infrastructure.apps.responses.PermissionSchemeResponse
import com.zaldetec.scoop.infrastructure.apps.responses.PermissionsResponse
import com.zaldetec.scoop.models.PermissionScheme
import com.zaldetec.scoop.models.PermissionSchemeDao
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Expone capacidades para interactuar con el repositorio local de esquemas de permisos.
 * @param permissionSchemeDao el Acceso a datos de los esquemas de permisos.
 * @param moshi Moshi para transformar objetos en texto JSON.
 */
@Reusable
class PermissionsLocalDataSource @Inject constructor(
        private val permissionSchemeDao: PermissionSchemeDao,
        private val moshi: Moshi
) {
    /**
     * Inserta los esquemas de permisos en el almacén de datos.
     * @param responses esquemas de permisos a insertar.
     * @return un Completable que podemos observar
     */
    fun savePermissionSchemes(responses: List<PermissionSchemeResponse>): Completable {
        // Nothing is written until the Completable is subscribed. All schemes go to the DAO in a
        // single insert-or-replace call.
        return Completable.fromAction {
            permissionSchemeDao.insertOrReplaceInTx(responses.map { scheme -> mapPermissionScheme(scheme)  })
        }
    }

    // ==============
    //   U T I L S
    // ==============

    /**
     * Transforma la respuesta de esquema de permisos a un esquema de permisos de la base de datos.
     * @param scheme el esquema de permisos a traducir a entidad de la base de datos.
     */
    private fun mapPermissionScheme(scheme: PermissionSchemeResponse): PermissionScheme {
        // Only permissions is turned into JSON text; the other fields keep their response values.
        // The Moshi adapter is looked up again on every call.
        return PermissionScheme(
                null,
                scheme.id,
                scheme.name,
                scheme.adminNotes,
                scheme.appId,
                moshi.adapter(PermissionsResponse::class.java).toJson(scheme.permissions)
        )
    }
}
