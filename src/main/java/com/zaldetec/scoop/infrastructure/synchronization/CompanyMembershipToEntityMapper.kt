/*
 * Turns a company membership response into the local CompanyMembership model, leaving the first
 * argument null. A missing isActive value is stored as false.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.CompanyMembershipResponse
import com.zaldetec.scoop.models.CompanyMembership

import dagger.Reusable

import javax.inject.Inject

@Reusable
class CompanyMembershipToEntityMapper @Inject constructor() {

    fun mapCompanyMembershipEntity(it: CompanyMembershipResponse) = CompanyMembership(
        null,
        it.id,
        it.userId,
        it.companyId,
        it.roleId,
        it.isActive ?: false
    )
}
