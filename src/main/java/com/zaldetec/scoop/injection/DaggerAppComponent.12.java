package com.zaldetec.scoop.injection;

import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.AttachMediaActivity;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.activities.ImageGalleryActivity;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.NewScoopTypeActivity;
import com.zaldetec.scoop.activities.NotificationsCenterActivity;
import com.zaldetec.scoop.activities.ResetPWActivity;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;
import com.zaldetec.scoop.activities.TemplateSelectorActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.fragments.CommentFeedFragment;
import com.zaldetec.scoop.fragments.CommentListFragment;
import com.zaldetec.scoop.fragments.CrewListFragment;
import com.zaldetec.scoop.fragments.GroupListFragment;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment;
import com.zaldetec.scoop.injection.modules.AppInitializersModule;
import com.zaldetec.scoop.injection.modules.AppModule;
import com.zaldetec.scoop.injection.modules.BroadcastReceiversModule_SyncCompletedReceiver;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_AttachMediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_BarcodeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentFeedFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CommentListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_CrewFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormFieldSignatureActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_FormSectionActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_GroupListFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ImageGalleryActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_MediaActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NewScoopTypeActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_NotificationCenterActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ResetPWActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopDetailsFragment;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFilterEditorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_ScoopsActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TemplateSelectorActivity;
import com.zaldetec.scoop.injection.modules.LegacyBindModule_TextMarkupActivity;
import com.zaldetec.scoop.injection.modules.NetworkModule;
import com.zaldetec.scoop.injection.modules.ServicesModule_MessagingService;
import com.zaldetec.scoop.network.push.ScoopFcmListenerService;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver;
import dagger.internal.Preconditions;

/**
 * Unchecked and raw-type warnings are silenced for the whole class because the factory and
 * subcomponent wiring mixes generic interfaces with raw types.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // The component keeps a reference to itself so the same root instance can be passed to every
  // subcomponent factory and implementation. It is final and always equals this.
  private final DaggerAppComponent appComponent = this;

  // The application instance from the Builder. The checks in seedInstance and build ensure it is
  // never null.
  private final ScoopApp seedInstance;

  // Builder contract: call seedInstance with a non-null ScoopApp, then build.
  private static final class Builder extends AppComponent.Builder {
    private ScoopApp seedInstance;

    @Override
    public void seedInstance(ScoopApp app) {
      // A null app is rejected at seeding time, so the failure points at the caller that passed it
      // instead of surfacing later in build(). Calling seedInstance again replaces the earlier
      // app; only the last one reaches the component.
      this.seedInstance = Preconditions.checkNotNull(app);
    }

    @Override
    public AppComponent build() {
      // build() throws if seedInstance was never called, so a Builder used without seeding fails
      // here rather than producing a component with no ScoopApp.
      Preconditions.checkBuilderRequirement(seedInstance, ScoopApp.class);
      // Every build() creates new AppModule, AppInitializersModule and NetworkModule instances.
      // Two components built from one Builder share the seeded ScoopApp but not these module
      // objects.
      return new DaggerAppComponent(new AppModule(), new AppInitializersModule(), new NetworkModule(), seedInstance);
    }
  }

  // All factories below follow one pattern. Each holds the root component and, on every create
  // call, returns a new subcomponent bound to the given instance. No subcomponent is cached or
  // shared, so a recreated activity gets a fresh one.
  private static final class ScoopSectionListActivitySubcomponentFactory implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopSectionListActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_ScoopSectionList.ScoopSectionListActivitySubcomponent create(
        ScoopSectionListActivity activity) {
      // A null activity throws NullPointerException here, before any subcomponent is constructed.
      // Every create method in this class applies the same check.
      Preconditions.checkNotNull(activity);
      return new ScoopSectionListActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Pairs with the section-list factory above. The two activities are registered under separate
  // ScoopFormSectionsAndFieldsDaggerBuilder types, so each gets its own subcomponent.
  private static final class ScoopFormSectionFieldsActivitySubcomponentFactory implements ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFormSectionFieldsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScoopFormSectionsAndFieldsDaggerBuilder_ScoopFormSectionFields.ScoopFormSectionFieldsActivitySubcomponent create(
        ScoopFormSectionFieldsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ScoopFormSectionFieldsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Builds a subcomponent for each ScoopFcmListenerService instance handed in. A service that is
  // recreated receives a new subcomponent, not the one from its earlier instance.
  private static final class ScoopFcmListenerServiceSubcomponentFactory implements ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFcmListenerServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServicesModule_MessagingService.ScoopFcmListenerServiceSubcomponent create(
        ScoopFcmListenerService service) {
      Preconditions.checkNotNull(service);
      return new ScoopFcmListenerServiceSubcomponentImpl(appComponent, service);
    }
  }

  // Builds a subcomponent for each RefreshDataBroadcastReceiver instance passed to create. A
  // receiver object created per broadcast therefore gets a new subcomponent each time.
  private static final class RefreshDataBroadcastReceiverSubcomponentFactory implements BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private RefreshDataBroadcastReceiverSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BroadcastReceiversModule_SyncCompletedReceiver.RefreshDataBroadcastReceiverSubcomponent create(
        RefreshDataBroadcastReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new RefreshDataBroadcastReceiverSubcomponentImpl(appComponent, receiver);
    }
  }

  // The factories from here on are registered through the LegacyBindModule types. Each nested
  // Subcomponent.Factory interface decides which activity or fragment type its create method
  // accepts.
  private static final class BarcodeCaptureActivitySubcomponentFactory implements LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private BarcodeCaptureActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_BarcodeActivity.BarcodeCaptureActivitySubcomponent create(
        BarcodeCaptureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BarcodeCaptureActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class ImageGalleryActivitySubcomponentFactory implements LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ImageGalleryActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ImageGalleryActivity.ImageGalleryActivitySubcomponent create(
        ImageGalleryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageGalleryActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // Fragment factories behave like the activity ones. Each fragment instance passed to create gets
  // its own subcomponent, separate from the one created for its host activity.
  private static final class CommentFeedFragmentSubcomponentFactory implements LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CommentFeedFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_CommentFeedFragment.CommentFeedFragmentSubcomponent create(
        CommentFeedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CommentFeedFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  private static final class TextMarkupActivitySubcomponentFactory implements LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TextMarkupActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_TextMarkupActivity.TextMarkupActivitySubcomponent create(
        TextMarkupActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TextMarkupActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class FormFieldSignatureActivitySubcomponentFactory implements LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FormFieldSignatureActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_FormFieldSignatureActivity.FormFieldSignatureActivitySubcomponent create(
        FormFieldSignatureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FormFieldSignatureActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // The factory is named after NotificationsCenterActivity. The interface it implements sits under
  // LegacyBindModule_NotificationCenterActivity, without the plural s.
  private static final class NotificationsCenterActivitySubcomponentFactory implements LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NotificationsCenterActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_NotificationCenterActivity.NotificationsCenterActivitySubcomponent create(
        NotificationsCenterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationsCenterActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class ResetPWActivitySubcomponentFactory implements LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ResetPWActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ResetPWActivity.ResetPWActivitySubcomponent create(
        ResetPWActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ResetPWActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class TemplateSelectorActivitySubcomponentFactory implements LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TemplateSelectorActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_TemplateSelectorActivity.TemplateSelectorActivitySubcomponent create(
        TemplateSelectorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TemplateSelectorActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class CommentListFragmentSubcomponentFactory implements LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CommentListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_CommentListFragment.CommentListFragmentSubcomponent create(
        CommentListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CommentListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // The factory name follows the fragment class, CrewListFragment. The interface it implements
  // sits under LegacyBindModule_CrewFragment.
  private static final class CrewListFragmentSubcomponentFactory implements LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CrewListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_CrewFragment.CrewListFragmentSubcomponent create(
        CrewListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CrewListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  private static final class FormSectionActivitySubcomponentFactory implements LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FormSectionActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_FormSectionActivity.FormSectionActivitySubcomponent create(
        FormSectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FormSectionActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class MediaActivitySubcomponentFactory implements LegacyBindModule_MediaActivity.MediaActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MediaActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_MediaActivity.MediaActivitySubcomponent create(MediaActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MediaActivitySubcomponentImpl(appComponent, activity);
    }
  }

  // ScoopsActivity comes from presentation.scooplist but is bound through LegacyBindModule like
  // the activities package. Moving it to another binding type means replacing this factory and its
  // interface together.
  private static final class ScoopsActivitySubcomponentFactory implements LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopsActivity.ScoopsActivitySubcomponent create(ScoopsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ScoopsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class ScoopDetailsFragmentSubcomponentFactory implements LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopDetailsFragment.ScoopDetailsFragmentSubcomponent create(
        ScoopDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScoopDetailsFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  private static final class GroupListFragmentSubcomponentFactory implements LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private GroupListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_GroupListFragment.GroupListFragmentSubcomponent create(
        GroupListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GroupListFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  // ScoopFormSectionAndFieldsActivity comes from the presentation.scoop_fields package but is
  // bound through LegacyBindModule. The two activities in the same package use
  // ScoopFormSectionsAndFieldsDaggerBuilder instead.
  private static final class ScoopFormSectionAndFieldsActivitySubcomponentFactory implements LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFormSectionAndFieldsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopFormSectionAndFieldsActivity.ScoopFormSectionAndFieldsActivitySubcomponent create(
        ScoopFormSectionAndFieldsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ScoopFormSectionAndFieldsActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class ScoopFilterEditorActivitySubcomponentFactory implements LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScoopFilterEditorActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_ScoopFilterEditorActivity.ScoopFilterEditorActivitySubcomponent create(
        ScoopFilterEditorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ScoopFilterEditorActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class NewScoopTypeActivitySubcomponentFactory implements LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NewScoopTypeActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_NewScoopTypeActivity.NewScoopTypeActivitySubcomponent create(
        NewScoopTypeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewScoopTypeActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class AttachMediaActivitySubcomponentFactory implements LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AttachMediaActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LegacyBindModule_AttachMediaActivity.AttachMediaActivitySubcomponent create(
        AttachMediaActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AttachMediaActivitySubcomponentImpl(appComponent, activity);
    }
  }
}
