/*
 * Supplies a SyncHelper by pulling nine collaborators from their providers and handing them to
 * LegacyModule.INSTANCE.provideSyncHelper. Callers obtain the factory through create or the
 * constructor, then call get(). Each get() resolves every dependency again and asks the module for
 * a new SyncHelper, because nothing here keeps the result. The static provideSyncHelper lets code
 * that already holds the nine objects skip the providers, and it rejects a null result from the
 * module.
 */
package com.zaldetec.scoop.injection.modules;

import android.content.Context;

import com.zaldetec.scoop.domain.files.FileDownloadService;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.serializers.CommentSerializer;
import com.zaldetec.scoop.serializers.InstructionViewingSerializer;
import com.zaldetec.scoop.serializers.NotificationSerializer;
import com.zaldetec.scoop.serializers.ScoopFilterSerializer;
import com.zaldetec.scoop.serializers.ScoopSerializer;
import com.zaldetec.scoop.sync.PersistorContainer;
import com.zaldetec.scoop.sync.SyncHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyModule_ProvideSyncHelperFactory implements Factory<SyncHelper> {
  /**
   * Providers are kept unresolved so that nothing is built until get() runs; each field feeds one
   * argument of LegacyModule.provideSyncHelper, in the order the fields are declared.
   */
  private final Provider<ScoopSerializer.Factory> scoopSerializerFactoryProvider;

  private final Provider<CommentSerializer> commentSerializerProvider;

  private final Provider<APIConnection> apiConnectionProvider;

  private final Provider<NotificationSerializer> notificationSerializerProvider;

  private final Provider<PersistorContainer> persistorContainerProvider;

  private final Provider<FileDownloadService> fileDownloadServiceProvider;

  private final Provider<ScoopFilterSerializer> scoopFilterSerializerProvider;

  private final Provider<InstructionViewingSerializer> instructionViewingSerializerProvider;

  /**
   * Which Context arrives here depends on how the caller wires the providers; the factory passes
   * it through unchanged.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers and calls none of them, so construction has no side effects and
   * cannot fail on a missing dependency. A null provider shows up later, as a NullPointerException
   * inside get().
   */
  public LegacyModule_ProvideSyncHelperFactory(
      Provider<ScoopSerializer.Factory> scoopSerializerFactoryProvider,
      Provider<CommentSerializer> commentSerializerProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<NotificationSerializer> notificationSerializerProvider,
      Provider<PersistorContainer> persistorContainerProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<ScoopFilterSerializer> scoopFilterSerializerProvider,
      Provider<InstructionViewingSerializer> instructionViewingSerializerProvider,
      Provider<Context> contextProvider) {
    this.scoopSerializerFactoryProvider = scoopSerializerFactoryProvider;
    this.commentSerializerProvider = commentSerializerProvider;
    this.apiConnectionProvider = apiConnectionProvider;
    this.notificationSerializerProvider = notificationSerializerProvider;
    this.persistorContainerProvider = persistorContainerProvider;
    this.fileDownloadServiceProvider = fileDownloadServiceProvider;
    this.scoopFilterSerializerProvider = scoopFilterSerializerProvider;
    this.instructionViewingSerializerProvider = instructionViewingSerializerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncHelper get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order, from
    // the ScoopSerializer.Factory to the Context. If one throws, the later ones are never asked
    // and no SyncHelper is built.
    return provideSyncHelper(scoopSerializerFactoryProvider.get(), commentSerializerProvider.get(), apiConnectionProvider.get(), notificationSerializerProvider.get(), persistorContainerProvider.get(), fileDownloadServiceProvider.get(), scoopFilterSerializerProvider.get(), instructionViewingSerializerProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, so wiring code can obtain the factory without writing
   * new; like the constructor, it calls no provider.
   */
  public static LegacyModule_ProvideSyncHelperFactory create(
      Provider<ScoopSerializer.Factory> scoopSerializerFactoryProvider,
      Provider<CommentSerializer> commentSerializerProvider,
      Provider<APIConnection> apiConnectionProvider,
      Provider<NotificationSerializer> notificationSerializerProvider,
      Provider<PersistorContainer> persistorContainerProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<ScoopFilterSerializer> scoopFilterSerializerProvider,
      Provider<InstructionViewingSerializer> instructionViewingSerializerProvider,
      Provider<Context> contextProvider) {
    return new LegacyModule_ProvideSyncHelperFactory(scoopSerializerFactoryProvider, commentSerializerProvider, apiConnectionProvider, notificationSerializerProvider, persistorContainerProvider, fileDownloadServiceProvider, scoopFilterSerializerProvider, instructionViewingSerializerProvider, contextProvider);
  }

  /**
   * Builds from already-resolved objects with no providers involved, for callers that hold the
   * dependencies themselves.
   */
  public static SyncHelper provideSyncHelper(ScoopSerializer.Factory scoopSerializerFactory,
      CommentSerializer commentSerializer, APIConnection apiConnection,
      NotificationSerializer notificationSerializer, PersistorContainer persistorContainer,
      FileDownloadService fileDownloadService, ScoopFilterSerializer scoopFilterSerializer,
      InstructionViewingSerializer instructionViewingSerializer, Context context) {
    // The module is reached through its static INSTANCE rather than a stored field, so this
    // factory keeps no module reference. checkNotNullFromProvides throws a NullPointerException if
    // the module returns null, so get() never hands out a null SyncHelper.
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideSyncHelper(scoopSerializerFactory, commentSerializer, apiConnection, notificationSerializer, persistorContainer, fileDownloadService, scoopFilterSerializer, instructionViewingSerializer, context));
  }
}
