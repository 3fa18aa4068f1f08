/*
 * Stores company and company-membership responses in the local database through each DAO's
 * insertOrReplaceInTx. Both methods are deferred, so nothing is mapped or written until the
 * returned Single or Completable is subscribed. Each new subscription repeats the work.
 */
package com.zaldetec.scoop.infrastructure.companies

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.groups.response.CompanyMembershipResponse
import com.zaldetec.scoop.infrastructure.groups.response.CompanyResponse
import com.zaldetec.scoop.infrastructure.synchronization.CompaniesResponseToEntityMapper
import com.zaldetec.scoop.infrastructure.synchronization.CompanyMembershipToEntityMapper
import com.zaldetec.scoop.models.CompanyDao
import com.zaldetec.scoop.models.CompanyMembershipDao
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class CompaniesLocalDataSource @Inject constructor(
        private val companyDao: CompanyDao,
        private val companyMembershipDao: CompanyMembershipDao,
        private val companyMapper: CompaniesResponseToEntityMapper,
        private val companyMembershipToEntityMapper: CompanyMembershipToEntityMapper,
        private val fileDownloadMapper: FileDownloadMapper
) {

    fun insertCompanies(responses: List<CompanyResponse>): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            val companiesList = responses.map {
                companyMapper.mapGroupEntity(it)
            }
            // The download operations are built only after this insert returns, so a failing
            // insert ends the Single with an error and emits no operations.
            companyDao.insertOrReplaceInTx(companiesList)
            // The operations are derived from the raw responses, not from the mapped entities.
            return@fromCallable fileDownloadMapper.mapCompaniesFilesDownloads(responses)
        }
    }

    fun insertCompanyMemberships(companyMemberships: List<CompanyMembershipResponse>): Completable {
        return Completable.fromAction {
            val companyMembershipsList = companyMemberships.map {
                companyMembershipToEntityMapper.mapCompanyMembershipEntity(it)
            }
            companyMembershipDao.insertOrReplaceInTx(companyMembershipsList)
        }
    }
}
