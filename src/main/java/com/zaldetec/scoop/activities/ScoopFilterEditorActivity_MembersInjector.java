/*
 * Dagger's member injector for ScoopFilterEditorActivity. injectMembers asks the SyncHelper
 * provider for an instance and stores it in the activity's syncHelper field, which therefore
 * cannot be private.
 */
package com.zaldetec.scoop.activities;

import com.zaldetec.scoop.sync.SyncHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoopFilterEditorActivity_MembersInjector implements MembersInjector<ScoopFilterEditorActivity> {
  private final Provider<SyncHelper> syncHelperProvider;

  public ScoopFilterEditorActivity_MembersInjector(Provider<SyncHelper> syncHelperProvider) {
    this.syncHelperProvider = syncHelperProvider;
  }

  public static MembersInjector<ScoopFilterEditorActivity> create(Provider<SyncHelper> syncHelperProvider) {
    return new ScoopFilterEditorActivity_MembersInjector(syncHelperProvider);
  }

  @Override
  public void injectMembers(ScoopFilterEditorActivity instance) {
    injectSyncHelper(instance, syncHelperProvider.get());
  }

  /**
   * Static, so a SyncHelper can be set without an injector instance.
   */
  public static void injectSyncHelper(ScoopFilterEditorActivity instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }
}
