/*
 * Builds ScoopFieldMapper objects for Dagger from six collaborators: a MediaMapper, a
 * FormDisplayRulesMapper, DAOs for score settings, comments and media files, and a FileHelper. The
 * factory keeps only providers; get() resolves all six in constructor order and hands them to
 * newInstance(), which calls the ScoopFieldMapper constructor. create() mirrors the public
 * constructor, so the factory can be built from providers without resolving anything early.
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.ScoreSettingsDao;
import com.zaldetec.scoop.util.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFieldMapper_Factory implements Factory<ScoopFieldMapper> {
  private final Provider<MediaMapper> mediaMapperProvider;

  private final Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider;

  private final Provider<ScoreSettingsDao> scoreSettingsDaoProvider;

  private final Provider<CommentDao> commentsDaoProvider;

  private final Provider<MediaFileDao> mediaFileDaoProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public ScoopFieldMapper_Factory(Provider<MediaMapper> mediaMapperProvider,
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider,
      Provider<ScoreSettingsDao> scoreSettingsDaoProvider, Provider<CommentDao> commentsDaoProvider,
      Provider<MediaFileDao> mediaFileDaoProvider, Provider<FileHelper> fileHelperProvider) {
    this.mediaMapperProvider = mediaMapperProvider;
    this.formDisplayRulesMapperProvider = formDisplayRulesMapperProvider;
    this.scoreSettingsDaoProvider = scoreSettingsDaoProvider;
    this.commentsDaoProvider = commentsDaoProvider;
    this.mediaFileDaoProvider = mediaFileDaoProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public ScoopFieldMapper get() {
    // Each call asks every provider once, left to right, and returns a new mapper; if a provider
    // throws, the ones after it are not asked and no mapper is built.
    return newInstance(mediaMapperProvider.get(), formDisplayRulesMapperProvider.get(), scoreSettingsDaoProvider.get(), commentsDaoProvider.get(), mediaFileDaoProvider.get(), fileHelperProvider.get());
  }

  public static ScoopFieldMapper_Factory create(Provider<MediaMapper> mediaMapperProvider,
      Provider<FormDisplayRulesMapper> formDisplayRulesMapperProvider,
      Provider<ScoreSettingsDao> scoreSettingsDaoProvider, Provider<CommentDao> commentsDaoProvider,
      Provider<MediaFileDao> mediaFileDaoProvider, Provider<FileHelper> fileHelperProvider) {
    return new ScoopFieldMapper_Factory(mediaMapperProvider, formDisplayRulesMapperProvider, scoreSettingsDaoProvider, commentsDaoProvider, mediaFileDaoProvider, fileHelperProvider);
  }

  public static ScoopFieldMapper newInstance(MediaMapper mediaMapper,
      FormDisplayRulesMapper formDisplayRulesMapper, ScoreSettingsDao scoreSettingsDao,
      CommentDao commentsDao, MediaFileDao mediaFileDao, FileHelper fileHelper) {
    // Arguments must stay in the constructor's parameter order; the six types differ, so a swap
    // fails to compile instead of wiring the wrong object.
    return new ScoopFieldMapper(mediaMapper, formDisplayRulesMapper, scoreSettingsDao, commentsDao, mediaFileDao, fileHelper);
  }
}
