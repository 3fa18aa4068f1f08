/*
 * Builds FormDisplayRulesLocalDataSource objects for Dagger from three DAOs, for display rules,
 * their conditions and their actions, plus a FormDisplayRulesMapper. The constructor and the
 * static create call only store the four providers, so creating the factory resolves nothing.
 * get() asks each provider for its value and passes the results to newInstance, which constructs a
 * new data source on every call.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules;

import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDisplayRulesLocalDataSource_Factory implements Factory<FormDisplayRulesLocalDataSource> {
  /**
   * Held as an unchecked reference; a null provider fails only when get() calls it.
   */
  private final Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider;

  private final Provider<ConditionalDisplayRuleConditionsEntityDao> conditionsDaoProvider;

  private final Provider<ConditionalDisplayActionEntityDao> actionDaoProvider;

  private final Provider<FormDisplayRulesMapper> mapperProvider;

  public FormDisplayRulesLocalDataSource_Factory(
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider,
      Provider<ConditionalDisplayRuleConditionsEntityDao> conditionsDaoProvider,
      Provider<ConditionalDisplayActionEntityDao> actionDaoProvider,
      Provider<FormDisplayRulesMapper> mapperProvider) {
    this.rulesDaoProvider = rulesDaoProvider;
    this.conditionsDaoProvider = conditionsDaoProvider;
    this.actionDaoProvider = actionDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FormDisplayRulesLocalDataSource get() {
    // Arguments go in constructor order: rules DAO, conditions DAO, action DAO, then mapper, so
    // the mapper is resolved after the three DAOs.
    return newInstance(rulesDaoProvider.get(), conditionsDaoProvider.get(), actionDaoProvider.get(), mapperProvider.get());
  }

  public static FormDisplayRulesLocalDataSource_Factory create(
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider,
      Provider<ConditionalDisplayRuleConditionsEntityDao> conditionsDaoProvider,
      Provider<ConditionalDisplayActionEntityDao> actionDaoProvider,
      Provider<FormDisplayRulesMapper> mapperProvider) {
    return new FormDisplayRulesLocalDataSource_Factory(rulesDaoProvider, conditionsDaoProvider, actionDaoProvider, mapperProvider);
  }

  /**
   * Constructs directly from resolved dependencies, bypassing the providers.
   */
  public static FormDisplayRulesLocalDataSource newInstance(ConditionalDisplayRuleEntityDao rulesDao,
      ConditionalDisplayRuleConditionsEntityDao conditionsDao,
      ConditionalDisplayActionEntityDao actionDao, FormDisplayRulesMapper mapper) {
    return new FormDisplayRulesLocalDataSource(rulesDao, conditionsDao, actionDao, mapper);
  }
}
