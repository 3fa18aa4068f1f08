/*
 * Supplies ConditionalDisplayRulePersistor from six dependencies: Moshi; the DAOs for rules, rule
 * conditions, actions and form fields; and a FormDisplayRulesMapper. get resolves each provider
 * and passes the results to LegacyModule.INSTANCE.provideDispalyRulePersistor through the static
 * method, which rejects null. The action DAO type is the same one the action persistor factory
 * takes, so both persistors depend on the same ConditionalDisplayActionEntityDao binding type.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao;
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.persistors.ConditionalDisplayRulePersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideDispalyRulePersistorFactory implements Factory<ConditionalDisplayRulePersistor> {
  /**
   * One provider per dependency, kept unresolved until get runs, so creating this factory touches
   * no DAO.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider;

  private final Provider<ConditionalDisplayRuleConditionsEntityDao> conditionsDaoProvider;

  private final Provider<ConditionalDisplayActionEntityDao> actionEntityDaoProvider;

  private final Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  private final Provider<FormFieldEntityDao> formFieldEntityDaoProvider;

  /**
   * The constructor parameter order matches the module method's parameter order, which get follows
   * when it passes resolved values.
   */
  public LegacyModule_ProvideDispalyRulePersistorFactory(Provider<Moshi> moshiProvider,
      Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider,
      Provider<ConditionalDisplayRuleConditionsEntityDao> conditionsDaoProvider,
      Provider<ConditionalDisplayActionEntityDao> actionEntityDaoProvider,
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider,
      Provider<FormFieldEntityDao> formFieldEntityDaoProvider) {
    this.moshiProvider = moshiProvider;
    this.rulesDaoProvider = rulesDaoProvider;
    this.conditionsDaoProvider = conditionsDaoProvider;
    this.actionEntityDaoProvider = actionEntityDaoProvider;
    this.formDisplayRulesMapperProvider = formDisplayRulesMapperProvider;
    this.formFieldEntityDaoProvider = formFieldEntityDaoProvider;
  }

  @Override
  public ConditionalDisplayRulePersistor get() {
    // The arguments are resolved left to right: Moshi, rules DAO, conditions DAO, action DAO,
    // mapper, then form-field DAO. If one provider throws, the later ones are not asked and no
    // persistor is built.
    return provideDispalyRulePersistor(moshiProvider.get(), rulesDaoProvider.get(), conditionsDaoProvider.get(), actionEntityDaoProvider.get(), formDisplayRulesMapperProvider.get(), formFieldEntityDaoProvider.get());
  }

  /**
   * Same as calling the constructor. Null providers are not checked here and only fail when get
   * uses them.
   */
  public static LegacyModule_ProvideDispalyRulePersistorFactory create(
      Provider<Moshi> moshiProvider, Provider<ConditionalDisplayRuleEntityDao> rulesDaoProvider,
      Provider<ConditionalDisplayRuleConditionsEntityDao> conditionsDaoProvider,
      Provider<ConditionalDisplayActionEntityDao> actionEntityDaoProvider,
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider,
      Provider<FormFieldEntityDao> formFieldEntityDaoProvider) {
    return new LegacyModule_ProvideDispalyRulePersistorFactory(moshiProvider, rulesDaoProvider, conditionsDaoProvider, actionEntityDaoProvider, formDisplayRulesMapperProvider, formFieldEntityDaoProvider);
  }

  /**
   * Lets callers that already hold the six instances build a persistor directly. A null result
   * from the module method raises a NullPointerException instead of being returned.
   */
  public static ConditionalDisplayRulePersistor provideDispalyRulePersistor(Moshi moshi,
      ConditionalDisplayRuleEntityDao rulesDao, ConditionalDisplayRuleConditionsEntityDao conditionsDao,
      ConditionalDisplayActionEntityDao actionEntityDao,
      FormDisplayRulesMapper formDisplayRulesMapper, FormFieldEntityDao formFieldEntityDao) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideDispalyRulePersistor(moshi, rulesDao, conditionsDao, actionEntityDao, formDisplayRulesMapper, formFieldEntityDao));
  }
}
