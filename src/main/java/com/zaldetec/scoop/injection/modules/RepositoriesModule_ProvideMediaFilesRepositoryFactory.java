/*
 * Supplies a MediaFileRepository to the injection graph. The repository is assembled from ten
 * collaborators: a remote MediaFilesApi; two DAOs, one for media files and one for global media
 * files; three mappers; a UUID source; a thumbnail source; a location applier; and a local media
 * file data source. The factory stores one Provider per collaborator. Each get() resolves all ten
 * and hands them, in constructor order, to the static provideMediaFilesRepository, which delegates
 * to RepositoriesModule.INSTANCE. Nothing is cached here, so repeated get() calls ask the module
 * for a repository again each time.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.UuidProvider;
import com.zaldetec.scoop.domain.gallery.MediaFileRepository;
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.LocationFileApplier;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileMapper;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFilesApi;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.infrastructure.mediafiles.ThumbnailsProvider;
import com.zaldetec.scoop.models.GlobalMediaFileDao;
import com.zaldetec.scoop.models.MediaFileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideMediaFilesRepositoryFactory implements Factory<MediaFileRepository> {
  /**
   * Remote API provider; the next two fields hold the DAO providers for per-item and global media
   * files.
   */
  private final Provider<MediaFilesApi> mediaFilesApiProvider;

  private final Provider<MediaFileDao> mediaFileDaoProvider;

  private final Provider<GlobalMediaFileDao> globalMediaFileDaoProvider;

  /**
   * Mapper providers: media file, file download and media mappers, in the same positions they take
   * in the provide method.
   */
  private final Provider<MediaFileMapper> mediaFileMapperProvider;

  private final Provider<FileDownloadMapper> fileDownloadMapperProvider;

  private final Provider<MediaMapper> mediaMapperProvider;

  /**
   * The field name ends in Provider, but it holds a Provider whose get() yields a UuidProvider
   * instance. thumbnailsProvider below follows the same pattern for ThumbnailsProvider.
   */
  private final Provider<UuidProvider> uuidProvider;

  private final Provider<ThumbnailsProvider> thumbnailsProvider;

  private final Provider<LocationFileApplier> locationFileApplierProvider;

  private final Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider;

  /**
   * Stores the providers without resolving any of them, so building the factory does not create
   * media collaborators.
   */
  public RepositoriesModule_ProvideMediaFilesRepositoryFactory(
      Provider<MediaFilesApi> mediaFilesApiProvider,
      Provider<MediaFileDao> mediaFileDaoProvider,
      Provider<GlobalMediaFileDao> globalMediaFileDaoProvider,
      Provider<MediaFileMapper> mediaFileMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<MediaMapper> mediaMapperProvider, Provider<UuidProvider> uuidProvider,
      Provider<ThumbnailsProvider> thumbnailsProvider,
      Provider<LocationFileApplier> locationFileApplierProvider,
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    this.mediaFilesApiProvider = mediaFilesApiProvider;
    this.mediaFileDaoProvider = mediaFileDaoProvider;
    this.globalMediaFileDaoProvider = globalMediaFileDaoProvider;
    this.mediaFileMapperProvider = mediaFileMapperProvider;
    this.fileDownloadMapperProvider = fileDownloadMapperProvider;
    this.mediaMapperProvider = mediaMapperProvider;
    this.uuidProvider = uuidProvider;
    this.thumbnailsProvider = thumbnailsProvider;
    this.locationFileApplierProvider = locationFileApplierProvider;
    this.localMediaFileDataSourceProvider = localMediaFileDataSourceProvider;
  }

  @Override
  public MediaFileRepository get() {
    // Arguments are resolved left to right: API, the two DAOs, three mappers, UUID source,
    // thumbnails, location applier, then local data source. If a provider fails, the ones to its
    // right are never called.
    return provideMediaFilesRepository(mediaFilesApiProvider.get(), mediaFileDaoProvider.get(), globalMediaFileDaoProvider.get(), mediaFileMapperProvider.get(), fileDownloadMapperProvider.get(), mediaMapperProvider.get(), uuidProvider.get(), thumbnailsProvider.get(), locationFileApplierProvider.get(), localMediaFileDataSourceProvider.get());
  }

  /**
   * Equivalent to the constructor. Because all ten parameters are providers passed by position,
   * swapping two with the same type parameter would not compile, but reordering must still follow
   * the provide method's order.
   */
  public static RepositoriesModule_ProvideMediaFilesRepositoryFactory create(
      Provider<MediaFilesApi> mediaFilesApiProvider, Provider<MediaFileDao> mediaFileDaoProvider,
      Provider<GlobalMediaFileDao> globalMediaFileDaoProvider,
      Provider<MediaFileMapper> mediaFileMapperProvider,
      Provider<FileDownloadMapper> fileDownloadMapperProvider,
      Provider<MediaMapper> mediaMapperProvider, Provider<UuidProvider> uuidProvider,
      Provider<ThumbnailsProvider> thumbnailsProvider,
      Provider<LocationFileApplier> locationFileApplierProvider,
      Provider<LocalMediaFileDataSource> localMediaFileDataSourceProvider) {
    return new RepositoriesModule_ProvideMediaFilesRepositoryFactory(mediaFilesApiProvider, mediaFileDaoProvider, globalMediaFileDaoProvider, mediaFileMapperProvider, fileDownloadMapperProvider, mediaMapperProvider, uuidProvider, thumbnailsProvider, locationFileApplierProvider, localMediaFileDataSourceProvider);
  }

  /**
   * Direct entry point for building the repository from already resolved collaborators, bypassing
   * the providers.
   */
  public static MediaFileRepository provideMediaFilesRepository(MediaFilesApi mediaFilesApi,
      MediaFileDao mediaFileDao, GlobalMediaFileDao globalMediaFileDao,
      MediaFileMapper mediaFileMapper, FileDownloadMapper fileDownloadMapper, MediaMapper mediaMapper,
      UuidProvider uuidProvider, ThumbnailsProvider thumbnailsProvider,
      LocationFileApplier locationFileApplier, LocalMediaFileDataSource localMediaFileDataSource) {
    // A null repository from the module raises a NullPointerException, so injected code never
    // receives null.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideMediaFilesRepository(mediaFilesApi, mediaFileDao, globalMediaFileDao, mediaFileMapper, fileDownloadMapper, mediaMapper, uuidProvider, thumbnailsProvider, locationFileApplier, localMediaFileDataSource));
  }
}
