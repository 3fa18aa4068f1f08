/*
 * Assembles a ScoopSectionsLocalDataSource from nine collaborators: DAOs for scoop sections, form
 * sections, form fields, scoop fields and change events, a local scoop-fields data source, two
 * mappers and a progress calculator. Each is held as a Provider and resolved only when get runs,
 * and newInstance then passes them in order to the constructor. create and the public constructor
 * are equivalent ways to build the factory. newInstance also lets callers hand in ready objects
 * and skip the providers.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopSectionsLocalDataSource_Factory implements Factory<ScoopSectionsLocalDataSource> {
  /**
   * All nine Provider fields are final and set once in the constructor. None is checked for null
   * here, so a null provider only fails when get calls it.
   */
  private final Provider<ScoopSectionEntityDao> scoopSectionDaoProvider;

  private final Provider<FormSectionEntityDao> formSectionDaoProvider;

  private final Provider<FormFieldEntityDao> formFieldDaoProvider;

  private final Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  private final Provider<ScoopSectionsMapper> mapperProvider;

  private final Provider<ScoopFieldMapper> scoopFieldsMapperProvider;

  private final Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider;

  private final Provider<ScoopFieldEntityDao> scoopFieldsDaoProvider;

  private final Provider<ChangeEventDao> changeEventsDaoProvider;

  /**
   * Parameter order matches the field order and the order in which get resolves the providers.
   * create forwards to this constructor unchanged.
   */
  public ScoopSectionsLocalDataSource_Factory(
      Provider<ScoopSectionEntityDao> scoopSectionDaoProvider,
      Provider<FormSectionEntityDao> formSectionDaoProvider,
      Provider<FormFieldEntityDao> formFieldDaoProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopSectionsMapper> mapperProvider,
      Provider<ScoopFieldMapper> scoopFieldsMapperProvider,
      Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider,
      Provider<ScoopFieldEntityDao> scoopFieldsDaoProvider,
      Provider<ChangeEventDao> changeEventsDaoProvider) {
    this.scoopSectionDaoProvider = scoopSectionDaoProvider;
    this.formSectionDaoProvider = formSectionDaoProvider;
    this.formFieldDaoProvider = formFieldDaoProvider;
    this.scoopFieldsLocalDataSourceProvider = scoopFieldsLocalDataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.scoopFieldsMapperProvider = scoopFieldsMapperProvider;
    this.scoopSectionsProgressCalculatorProvider = scoopSectionsProgressCalculatorProvider;
    this.scoopFieldsDaoProvider = scoopFieldsDaoProvider;
    this.changeEventsDaoProvider = changeEventsDaoProvider;
  }

  @Override
  public ScoopSectionsLocalDataSource get() {
    // Java evaluates arguments left to right, so scoopSectionDaoProvider is asked first and
    // changeEventsDaoProvider last. If, say, the fourth provider throws, the last five are never
    // called and no data source is built. Each get call repeats every lookup, so whether two data
    // sources share a DAO depends on how that provider is scoped.
    return newInstance(scoopSectionDaoProvider.get(), formSectionDaoProvider.get(), formFieldDaoProvider.get(), scoopFieldsLocalDataSourceProvider.get(), mapperProvider.get(), scoopFieldsMapperProvider.get(), scoopSectionsProgressCalculatorProvider.get(), scoopFieldsDaoProvider.get(), changeEventsDaoProvider.get());
  }

  public static ScoopSectionsLocalDataSource_Factory create(
      Provider<ScoopSectionEntityDao> scoopSectionDaoProvider,
      Provider<FormSectionEntityDao> formSectionDaoProvider,
      Provider<FormFieldEntityDao> formFieldDaoProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopSectionsMapper> mapperProvider,
      Provider<ScoopFieldMapper> scoopFieldsMapperProvider,
      Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider,
      Provider<ScoopFieldEntityDao> scoopFieldsDaoProvider,
      Provider<ChangeEventDao> changeEventsDaoProvider) {
    return new ScoopSectionsLocalDataSource_Factory(scoopSectionDaoProvider, formSectionDaoProvider, formFieldDaoProvider, scoopFieldsLocalDataSourceProvider, mapperProvider, scoopFieldsMapperProvider, scoopSectionsProgressCalculatorProvider, scoopFieldsDaoProvider, changeEventsDaoProvider);
  }

  /**
   * The nine arguments go to the constructor in exactly this order. Reordering the constructor's
   * parameters needs the same change here and in get.
   */
  public static ScoopSectionsLocalDataSource newInstance(ScoopSectionEntityDao scoopSectionDao,
      FormSectionEntityDao formSectionDao, FormFieldEntityDao formFieldDao,
      ScoopFieldsLocalDataSource scoopFieldsLocalDataSource, ScoopSectionsMapper mapper,
      ScoopFieldMapper scoopFieldsMapper, ScoopSectionsProgressCalculator scoopSectionsProgressCalculator,
      ScoopFieldEntityDao scoopFieldsDao, ChangeEventDao changeEventsDao) {
    return new ScoopSectionsLocalDataSource(scoopSectionDao, formSectionDao, formFieldDao, scoopFieldsLocalDataSource, mapper, scoopFieldsMapper, scoopSectionsProgressCalculator, scoopFieldsDao, changeEventsDao);
  }
}
