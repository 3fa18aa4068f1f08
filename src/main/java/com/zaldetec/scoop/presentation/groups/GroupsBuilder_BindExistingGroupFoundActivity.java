/*
 * Registers ExistingGroupFoundActivity with Dagger's Android injection. The module declares a
 * subcomponent for the activity and binds that subcomponent's factory into a class-keyed map of
 * injector factories.
 */
package com.zaldetec.scoop.presentation.groups;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = GroupsBuilder_BindExistingGroupFoundActivity.ExistingGroupFoundActivitySubcomponent.class
)
public abstract class GroupsBuilder_BindExistingGroupFoundActivity {
  private GroupsBuilder_BindExistingGroupFoundActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ExistingGroupFoundActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExistingGroupFoundActivitySubcomponent.Factory builder);

  /**
   * The subcomponent injects only ExistingGroupFoundActivity. Its nested Factory is the type bound
   * into the map above.
   */
  @Subcomponent
  public interface ExistingGroupFoundActivitySubcomponent extends AndroidInjector<ExistingGroupFoundActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExistingGroupFoundActivity> {}
  }
}
