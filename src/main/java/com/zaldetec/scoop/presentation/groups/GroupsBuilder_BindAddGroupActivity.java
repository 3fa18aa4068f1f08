/*
 * Registers AddGroupActivity with Dagger's Android injection. The module declares a subcomponent
 * for the activity and binds its factory into a map keyed by the activity class.
 */
package com.zaldetec.scoop.presentation.groups;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = GroupsBuilder_BindAddGroupActivity.AddGroupActivitySubcomponent.class
)
public abstract class GroupsBuilder_BindAddGroupActivity {
  private GroupsBuilder_BindAddGroupActivity() {}

  /**
   * The class key is the map entry a DispatchingAndroidInjector looks up to build this activity's
   * injector.
   */
  @Binds
  @IntoMap
  @ClassKey(AddGroupActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddGroupActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddGroupActivitySubcomponent extends AndroidInjector<AddGroupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddGroupActivity> {}
  }
}
