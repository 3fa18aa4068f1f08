/*
 * Supplies a SelectedMediaFileValidator from ValidatorsModule. Because this factory needs no
 * dependencies, create() always returns one shared factory instance.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.media.SelectedMediaFileValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidatorsModule_SelectMediaFileValidatorFactory implements Factory<SelectedMediaFileValidator> {
  @Override
  public SelectedMediaFileValidator get() {
    return selectMediaFileValidator();
  }

  public static ValidatorsModule_SelectMediaFileValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedMediaFileValidator selectMediaFileValidator() {
    return Preconditions.checkNotNullFromProvides(ValidatorsModule.INSTANCE.selectMediaFileValidator());
  }

  /**
   * Holder idiom: INSTANCE is created when InstanceHolder is first used, and JVM class
   * initialization makes that happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ValidatorsModule_SelectMediaFileValidatorFactory INSTANCE = new ValidatorsModule_SelectMediaFileValidatorFactory();
  }
}
