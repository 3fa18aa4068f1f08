/*
 * Fills the injected fields of a MediaActivity from five providers. injectMembers first writes the
 * field handled by AttachMediaActivity_MembersInjector, then the view-model factory, the
 * form-section use case, MediaActivity's own localMediaFileDataSource and the media mapper. The
 * two LocalMediaFileDataSource values come from separate providers and separate get() calls, so
 * whether they are the same object depends on how those providers are scoped.
 */
package com.zaldetec.scoop.activities;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private final Provider<LoadScoopFormSectionListUseCase> loadFormSectionsProvider;

  /**
   * A second provider of the same type, feeding MediaActivity's own localMediaFileDataSource
   * rather than the one set through AttachMediaActivity_MembersInjector.
   */
  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider2;

  private final Provider<MediaMapper> mediaMapperProvider;

  public MediaActivity_MembersInjector(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LoadScoopFormSectionListUseCase> loadFormSectionsProvider,
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider2,
      Provider<MediaMapper> mediaMapperProvider) {
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.loadFormSectionsProvider = loadFormSectionsProvider;
    this.localMediaFileDataSourceProvider2 = localMediaFileDataSourceProvider2;
    this.mediaMapperProvider = mediaMapperProvider;
  }

  public static MembersInjector<MediaActivity> create(
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LoadScoopFormSectionListUseCase> loadFormSectionsProvider,
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider2,
      Provider<MediaMapper> mediaMapperProvider) {
    return new MediaActivity_MembersInjector(localMediaFileDataSourceProvider, vmFactoryProvider, loadFormSectionsProvider, localMediaFileDataSourceProvider2, mediaMapperProvider);
  }

  @Override
  public void injectMembers(MediaActivity instance) {
    // The AttachMediaActivity_MembersInjector field is written first, and MediaActivity's own
    // fields follow.
    AttachMediaActivity_MembersInjector.injectLocalMediaFileDataSource(instance, localMediaFileDataSourceProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectLoadFormSections(instance, loadFormSectionsProvider.get());
    injectLocalMediaFileDataSource(instance, localMediaFileDataSourceProvider2.get());
    injectMediaMapper(instance, mediaMapperProvider.get());
  }

  /**
   * The static setters write the fields directly, so they can be called with values that did not
   * come from a provider.
   */
  public static void injectVmFactory(MediaActivity instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectLoadFormSections(MediaActivity instance,
      LoadScoopFormSectionListUseCase loadFormSections) {
    instance.loadFormSections = loadFormSections;
  }

  public static void injectLocalMediaFileDataSource(MediaActivity instance,
      LocalMediaFileDataSource localMediaFileDataSource) {
    instance.localMediaFileDataSource = localMediaFileDataSource;
  }

  public static void injectMediaMapper(MediaActivity instance, MediaMapper mediaMapper) {
    instance.mediaMapper = mediaMapper;
  }
}
