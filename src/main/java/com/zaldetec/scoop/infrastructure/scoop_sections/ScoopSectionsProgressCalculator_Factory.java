/*
 * Builds ScoopSectionsProgressCalculator objects for Dagger from an Android Context and three
 * entity DAOs for form sections, scoop sections and scoop fields. The factory stores four
 * providers and resolves none of them until get(), which fetches each value in constructor order
 * and passes them to newInstance(). create() and the public constructor only store the providers,
 * so a failing provider shows up when get() runs, not when the factory is built.
 */
package com.zaldetec.scoop.infrastructure.scoop_sections;

import android.content.Context;

import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSectionsProgressCalculator_Factory implements Factory<ScoopSectionsProgressCalculator> {
  private final Provider<Context> contextProvider;

  private final Provider<FormSectionEntityDao> formSectionEntityDaoProvider;

  private final Provider<ScoopSectionEntityDao> scoopSectionEntityDaoProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldsEntityDaoProvider;

  public ScoopSectionsProgressCalculator_Factory(Provider<Context> contextProvider,
      Provider<FormSectionEntityDao> formSectionEntityDaoProvider,
      Provider<ScoopSectionEntityDao> scoopSectionEntityDaoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldsEntityDaoProvider) {
    this.contextProvider = contextProvider;
    this.formSectionEntityDaoProvider = formSectionEntityDaoProvider;
    this.scoopSectionEntityDaoProvider = scoopSectionEntityDaoProvider;
    this.scoopFieldsEntityDaoProvider = scoopFieldsEntityDaoProvider;
  }

  @Override
  public ScoopSectionsProgressCalculator get() {
    // Providers are asked left to right (context, form section dao, scoop section dao, scoop field
    // dao), matching the calculator's constructor; each call makes a new calculator.
    return newInstance(contextProvider.get(), formSectionEntityDaoProvider.get(), scoopSectionEntityDaoProvider.get(), scoopFieldsEntityDaoProvider.get());
  }

  public static ScoopSectionsProgressCalculator_Factory create(
      Provider<Context> contextProvider, Provider<FormSectionEntityDao> formSectionEntityDaoProvider,
      Provider<ScoopSectionEntityDao> scoopSectionEntityDaoProvider,
      Provider<ScoopFieldEntityDao> scoopFieldsEntityDaoProvider) {
    return new ScoopSectionsProgressCalculator_Factory(contextProvider, formSectionEntityDaoProvider, scoopSectionEntityDaoProvider, scoopFieldsEntityDaoProvider);
  }

  public static ScoopSectionsProgressCalculator newInstance(Context context,
      FormSectionEntityDao formSectionEntityDao, ScoopSectionEntityDao scoopSectionEntityDao,
      ScoopFieldEntityDao scoopFieldsEntityDao) {
    return new ScoopSectionsProgressCalculator(context, formSectionEntityDao, scoopSectionEntityDao, scoopFieldsEntityDao);
  }
}
