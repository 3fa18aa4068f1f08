/*
 * Builds a ScoopSectionRepository by resolving nine providers and handing their values to
 * RepositoriesModule's provideScoopSectionRepository. The constructor and create only store the
 * providers, so nothing is resolved until get() runs. get() then asks each provider for a value in
 * the order of the module method's parameters and calls the static provideScoopSectionRepository.
 * That static method is where RepositoriesModule.INSTANCE is reached and a null result is
 * rejected, so a caller that already holds the nine dependencies can use it directly without any
 * provider.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionRepository;
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsMapper;
import com.zaldetec.scoop.infrastructure.scoop_sections.ScoopSectionsProgressCalculator;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldMapper;
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a javax.inject Provider, so the injection graph can use
 * this object wherever a Provider<ScoopSectionRepository> is needed. The factory keeps no built
 * repository, so each get() call runs the module method again.
 */
public final class RepositoriesModule_ProvideScoopSectionRepositoryFactory implements Factory<ScoopSectionRepository> {
  /**
   * Each field holds a provider rather than a value, so the dependency is looked up only inside
   * get(). A provider that builds new objects therefore yields a fresh one on every get() call.
   */
  private final Provider<ScoopSectionEntityDao> scoopSectionDaoProvider;

  private final Provider<FormSectionEntityDao> formSectionEntityDaoProvider;

  private final Provider<ScoopSectionsMapper> scoopSectionsMapperProvider;

  private final Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider;

  private final Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider;

  private final Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider;

  private final Provider<ScoopFieldMapper> scoopFieldsMapperProvider;

  private final Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider;

  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  /**
   * Stores the nine providers as given, with no null check; a null provider fails only later, with
   * a NullPointerException when get() dereferences it.
   */
  public RepositoriesModule_ProvideScoopSectionRepositoryFactory(
      Provider<ScoopSectionEntityDao> scoopSectionDaoProvider,
      Provider<FormSectionEntityDao> formSectionEntityDaoProvider,
      Provider<ScoopSectionsMapper> scoopSectionsMapperProvider,
      Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopFieldMapper> scoopFieldsMapperProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider,
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    this.scoopSectionDaoProvider = scoopSectionDaoProvider;
    this.formSectionEntityDaoProvider = formSectionEntityDaoProvider;
    this.scoopSectionsMapperProvider = scoopSectionsMapperProvider;
    this.scoopSectionsProgressCalculatorProvider = scoopSectionsProgressCalculatorProvider;
    this.scoopSectionsLocalDataSourceProvider = scoopSectionsLocalDataSourceProvider;
    this.scoopFieldsLocalDataSourceProvider = scoopFieldsLocalDataSourceProvider;
    this.scoopFieldsMapperProvider = scoopFieldsMapperProvider;
    this.formDisplayRulesLocalDataSourceProvider = formDisplayRulesLocalDataSourceProvider;
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
  }

  @Override
  public ScoopSectionRepository get() {
    // Provider values are taken left to right in parameter order. If one provider throws, the
    // providers after it are never asked and no repository is built.
    return provideScoopSectionRepository(scoopSectionDaoProvider.get(), formSectionEntityDaoProvider.get(), scoopSectionsMapperProvider.get(), scoopSectionsProgressCalculatorProvider.get(), scoopSectionsLocalDataSourceProvider.get(), scoopFieldsLocalDataSourceProvider.get(), scoopFieldsMapperProvider.get(), formDisplayRulesLocalDataSourceProvider.get(), localMediaFileDataSourceProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory; it does the same as the public
   * constructor and adds no caching.
   */
  public static RepositoriesModule_ProvideScoopSectionRepositoryFactory create(
      Provider<ScoopSectionEntityDao> scoopSectionDaoProvider,
      Provider<FormSectionEntityDao> formSectionEntityDaoProvider,
      Provider<ScoopSectionsMapper> scoopSectionsMapperProvider,
      Provider<ScoopSectionsProgressCalculator> scoopSectionsProgressCalculatorProvider,
      Provider<ScoopSectionsLocalDataSource> scoopSectionsLocalDataSourceProvider,
      Provider<ScoopFieldsLocalDataSource> scoopFieldsLocalDataSourceProvider,
      Provider<ScoopFieldMapper> scoopFieldsMapperProvider,
      Provider<FormDisplayRulesLocalDataSource> formDisplayRulesLocalDataSourceProvider,
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    return new RepositoriesModule_ProvideScoopSectionRepositoryFactory(scoopSectionDaoProvider, formSectionEntityDaoProvider, scoopSectionsMapperProvider, scoopSectionsProgressCalculatorProvider, scoopSectionsLocalDataSourceProvider, scoopFieldsLocalDataSourceProvider, scoopFieldsMapperProvider, formDisplayRulesLocalDataSourceProvider, localMediaFileDataSourceProvider);
  }

  public static ScoopSectionRepository provideScoopSectionRepository(
      ScoopSectionEntityDao scoopSectionDao, FormSectionEntityDao formSectionEntityDao,
      ScoopSectionsMapper scoopSectionsMapper,
      ScoopSectionsProgressCalculator scoopSectionsProgressCalculator,
      ScoopSectionsLocalDataSource scoopSectionsLocalDataSource,
      ScoopFieldsLocalDataSource scoopFieldsLocalDataSource, ScoopFieldMapper scoopFieldsMapper,
      FormDisplayRulesLocalDataSource formDisplayRulesLocalDataSource,
      LocalMediaFileDataSource localMediaFileDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // every caller of this method gets either a non-null repository or an exception.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideScoopSectionRepository(scoopSectionDao, formSectionEntityDao, scoopSectionsMapper, scoopSectionsProgressCalculator, scoopSectionsLocalDataSource, scoopFieldsLocalDataSource, scoopFieldsMapper, formDisplayRulesLocalDataSource, localMediaFileDataSource));
  }
}
