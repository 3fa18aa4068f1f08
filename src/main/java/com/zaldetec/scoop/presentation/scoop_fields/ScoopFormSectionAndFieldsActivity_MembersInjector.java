/*
 * Fills the injected fields of a ScoopFormSectionAndFieldsActivity from four Dagger providers. The
 * constructor, reached directly or through create, only stores the providers. Values are fetched
 * when injectMembers runs. injectMembers sets the media file data source first, through
 * AttachMediaActivity_MembersInjector. It then sets the fields repository, the view model factory
 * and the scoring calculator. Each static inject method writes a single field, so a caller can
 * also set one dependency alone without a provider.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.activities.AttachMediaActivity_MembersInjector;
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoopFormSectionAndFieldsActivity_MembersInjector implements MembersInjector<ScoopFormSectionAndFieldsActivity> {
  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private final Provider<LegacyScoringCalculator> scoringCalculatorProvider;

  public ScoopFormSectionAndFieldsActivity_MembersInjector(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LegacyScoringCalculator> scoringCalculatorProvider) {
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.scoringCalculatorProvider = scoringCalculatorProvider;
  }

  public static MembersInjector<ScoopFormSectionAndFieldsActivity> create(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider,
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LegacyScoringCalculator> scoringCalculatorProvider) {
    return new ScoopFormSectionAndFieldsActivity_MembersInjector(localMediaFileDataSourceProvider, scoopFieldsRepositoryProvider, vmFactoryProvider, scoringCalculatorProvider);
  }

  /**
   * Each provider's get runs once per injection, so whether two activities share an instance
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(ScoopFormSectionAndFieldsActivity instance) {
    // This field is written by AttachMediaActivity_MembersInjector's helper rather than a method
    // of this class. That helper must therefore accept a ScoopFormSectionAndFieldsActivity as its
    // instance argument.
    AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, localMediaFileDataSourceProvider.get());
    injectScoopFieldsRepository(instance, scoopFieldsRepositoryProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectScoringCalculator(instance, scoringCalculatorProvider.get());
  }

  public static void injectScoopFieldsRepository(ScoopFormSectionAndFieldsActivity instance,
      ScoopFieldsRepository scoopFieldsRepository) {
    // This is a plain field assignment with no null check, so a null argument is stored as is. The
    // activity field must be visible from this package.
    instance.scoopFieldsRepository = scoopFieldsRepository;
  }

  public static void injectVmFactory(ScoopFormSectionAndFieldsActivity instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectScoringCalculator(ScoopFormSectionAndFieldsActivity instance,
      LegacyScoringCalculator scoringCalculator) {
    instance.scoringCalculator = scoringCalculator;
  }
}
