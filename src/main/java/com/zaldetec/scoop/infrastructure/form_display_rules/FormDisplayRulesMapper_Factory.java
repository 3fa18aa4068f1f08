/*
 * Builds FormDisplayRulesMapper objects for Dagger from a DisplayConditionProcessor and three
 * DAOs, for scoop fields, roles and company memberships. The four providers are only stored when
 * the factory is created; get() resolves them in argument order and hands them to newInstance,
 * which constructs a new mapper per call. FormDisplayRulesLocalDataSource_Factory takes this
 * mapper type through its own provider, so each data source built there gets whatever mapper that
 * provider yields.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules;

import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DisplayConditionProcessor;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.RoleDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDisplayRulesMapper_Factory implements Factory<FormDisplayRulesMapper> {
  /**
   * Like the other three providers, this one is not checked for null; a missing provider shows up
   * as a NullPointerException from get().
   */
  private final Provider<DisplayConditionProcessor> displayConditionProcessorProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldDaoProvider;

  private final Provider<RoleDao> roleDaoProvider;

  private final Provider<CompanyMembershipDao> companyMembershipDaoProvider;

  public FormDisplayRulesMapper_Factory(
      Provider<DisplayConditionProcessor> displayConditionProcessorProvider,
      Provider<ScoopFieldEntityDao> scoopFieldDaoProvider, Provider<RoleDao> roleDaoProvider,
      Provider<CompanyMembershipDao> companyMembershipDaoProvider) {
    this.displayConditionProcessorProvider = displayConditionProcessorProvider;
    this.scoopFieldDaoProvider = scoopFieldDaoProvider;
    this.roleDaoProvider = roleDaoProvider;
    this.companyMembershipDaoProvider = companyMembershipDaoProvider;
  }

  @Override
  public FormDisplayRulesMapper get() {
    return newInstance(displayConditionProcessorProvider.get(), scoopFieldDaoProvider.get(), roleDaoProvider.get(), companyMembershipDaoProvider.get());
  }

  public static FormDisplayRulesMapper_Factory create(
      Provider<DisplayConditionProcessor> displayConditionProcessorProvider,
      Provider<ScoopFieldEntityDao> scoopFieldDaoProvider, Provider<RoleDao> roleDaoProvider,
      Provider<CompanyMembershipDao> companyMembershipDaoProvider) {
    return new FormDisplayRulesMapper_Factory(displayConditionProcessorProvider, scoopFieldDaoProvider, roleDaoProvider, companyMembershipDaoProvider);
  }

  /**
   * Direct construction route for callers already holding all four dependencies.
   */
  public static FormDisplayRulesMapper newInstance(DisplayConditionProcessor displayConditionProcessor,
      ScoopFieldEntityDao scoopFieldDao, RoleDao roleDao,
      CompanyMembershipDao companyMembershipDao) {
    return new FormDisplayRulesMapper(displayConditionProcessor, scoopFieldDao, roleDao, companyMembershipDao);
  }
}
