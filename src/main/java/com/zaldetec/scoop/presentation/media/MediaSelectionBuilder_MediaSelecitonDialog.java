/*
 * Registers MediaSelectionDialog's subcomponent factory into the class-keyed map of
 * AndroidInjector factories. A DispatchingAndroidInjector uses that map to locate the injector for
 * a MediaSelectionDialog instance.
 */
package com.zaldetec.scoop.presentation.media;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = MediaSelectionBuilder_MediaSelecitonDialog.MediaSelectionDialogSubcomponent.class
)
public abstract class MediaSelectionBuilder_MediaSelecitonDialog {
  private MediaSelectionBuilder_MediaSelecitonDialog() {}

  @Binds
  @ClassKey(MediaSelectionDialog.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaSelectionDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface MediaSelectionDialogSubcomponent extends AndroidInjector<MediaSelectionDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaSelectionDialog> {}
  }
}
