/*
 * Builds the APIConnection from ten collaborators: the upload, notification, authorization,
 * user-info, scoops, reports, sync and generic API types, a push-token provider, and a Moshi
 * adapter for string-keyed maps. The factory holds one provider per collaborator. get resolves all
 * ten and hands them through the static method to LegacyModule.INSTANCE.provideApiConnection,
 * which must not return null.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.JsonAdapter;
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi;
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider;
import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI;
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi;
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi;
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi;
import com.zaldetec.scoop.infrastructure.reports.ReportsApi;
import com.zaldetec.scoop.infrastructure.sync.SyncApi;
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi;
import com.zaldetec.scoop.network.APIConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class LegacyModule_ProvideApiConnectionFactory implements Factory<APIConnection> {
  /**
   * Each field holds a provider, not an instance. Constructing the factory therefore resolves no
   * collaborator; nothing is created until get runs.
   */
  private final Provider<UploadFileAPI> uploadFileAPIProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<AuthorizationApi> authorizationApiProvider;

  private final Provider<UserInfoApi> userInfoApiProvider;

  private final Provider<PushTokenProvider> pushTokenProvider;

  private final Provider<ScoopsApi> scoopsApiProvider;

  private final Provider<ReportsApi> reportsApiProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<LegacyGenericApi> legacyGenericApiProvider;

  /**
   * Dagger matches this dependency by its full generic type, JsonAdapter<Map<String, Object>>. A
   * binding for a differently typed adapter would not satisfy it.
   */
  private final Provider<JsonAdapter<Map<String, Object>>> mapAdapterProvider;

  public LegacyModule_ProvideApiConnectionFactory(Provider<UploadFileAPI> uploadFileAPIProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<PushTokenProvider> pushTokenProvider,
      Provider<ScoopsApi> scoopsApiProvider, Provider<ReportsApi> reportsApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<LegacyGenericApi> legacyGenericApiProvider,
      Provider<JsonAdapter<Map<String, Object>>> mapAdapterProvider) {
    this.uploadFileAPIProvider = uploadFileAPIProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.authorizationApiProvider = authorizationApiProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.pushTokenProvider = pushTokenProvider;
    this.scoopsApiProvider = scoopsApiProvider;
    this.reportsApiProvider = reportsApiProvider;
    this.syncApiProvider = syncApiProvider;
    this.legacyGenericApiProvider = legacyGenericApiProvider;
    this.mapAdapterProvider = mapAdapterProvider;
  }

  @Override
  public APIConnection get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order,
    // upload API first and map adapter last. If one throws, the later ones are never asked and no
    // connection is built.
    return provideApiConnection(uploadFileAPIProvider.get(), notificationApiProvider.get(), authorizationApiProvider.get(), userInfoApiProvider.get(), pushTokenProvider.get(), scoopsApiProvider.get(), reportsApiProvider.get(), syncApiProvider.get(), legacyGenericApiProvider.get(), mapAdapterProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameters. It adds no checks, so a null
   * provider is stored as given and fails only when get calls it.
   */
  public static LegacyModule_ProvideApiConnectionFactory create(
      Provider<UploadFileAPI> uploadFileAPIProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<PushTokenProvider> pushTokenProvider,
      Provider<ScoopsApi> scoopsApiProvider, Provider<ReportsApi> reportsApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<LegacyGenericApi> legacyGenericApiProvider,
      Provider<JsonAdapter<Map<String, Object>>> mapAdapterProvider) {
    return new LegacyModule_ProvideApiConnectionFactory(uploadFileAPIProvider, notificationApiProvider, authorizationApiProvider, userInfoApiProvider, pushTokenProvider, scoopsApiProvider, reportsApiProvider, syncApiProvider, legacyGenericApiProvider, mapAdapterProvider);
  }

  /**
   * Usable without a factory when all ten instances are already at hand. A null result from the
   * module method raises a NullPointerException, so callers get either a connection or an
   * exception.
   */
  public static APIConnection provideApiConnection(UploadFileAPI uploadFileAPI,
      NotificationApi notificationApi, AuthorizationApi authorizationApi, UserInfoApi userInfoApi,
      PushTokenProvider pushTokenProvider, ScoopsApi scoopsApi, ReportsApi reportsApi,
      SyncApi syncApi, LegacyGenericApi legacyGenericApi, JsonAdapter<Map<String, Object>> mapAdapter) {
    return Preconditions.checkNotNullFromProvides(LegacyModule.INSTANCE.provideApiConnection(uploadFileAPI, notificationApi, authorizationApi, userInfoApi, pushTokenProvider, scoopsApi, reportsApi, syncApi, legacyGenericApi, mapAdapter));
  }
}
