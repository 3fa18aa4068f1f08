/*
 * Registers TakeOneMorePictureDialog's subcomponent factory into the class-keyed map of
 * AndroidInjector factories. A DispatchingAndroidInjector can then resolve the injector for that
 * dialog type by its class.
 */
package com.zaldetec.scoop.presentation.media;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = MediaSelectionBuilder_TakeOneMorePictureDialog.TakeOneMorePictureDialogSubcomponent.class
)
public abstract class MediaSelectionBuilder_TakeOneMorePictureDialog {
  private MediaSelectionBuilder_TakeOneMorePictureDialog() {}

  @Binds
  @ClassKey(TakeOneMorePictureDialog.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TakeOneMorePictureDialogSubcomponent.Factory builder);

  /**
   * The subcomponent covers only TakeOneMorePictureDialog, and its Factory, bound above under that
   * class key, is what creates it.
   */
  @Subcomponent
  public interface TakeOneMorePictureDialogSubcomponent extends AndroidInjector<TakeOneMorePictureDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TakeOneMorePictureDialog> {}
  }
}
