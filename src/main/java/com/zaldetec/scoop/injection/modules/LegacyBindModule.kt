/*
 * Registers each listed Activity and Fragment with dagger.android. For every
 * @ContributesAndroidInjector method, Dagger generates a subcomponent and an injector factory
 * keyed by the returned class. At runtime a screen asks for injection, and the matching factory
 * fills its @Inject members from the enclosing component. The methods are never called, and only
 * their return types matter. No modules are attached to these subcomponents, so each screen sees
 * only the bindings visible in the enclosing component.
 */
package com.zaldetec.scoop.injection.modules

import com.zaldetec.scoop.activities.AttachMediaActivity
import com.zaldetec.scoop.activities.BarcodeCaptureActivity
import com.zaldetec.scoop.activities.FormFieldAddressActivity
import com.zaldetec.scoop.activities.FormFieldSignatureActivity
import com.zaldetec.scoop.activities.FormSectionActivity
import com.zaldetec.scoop.activities.ImageGalleryActivity
import com.zaldetec.scoop.activities.MediaActivity
import com.zaldetec.scoop.activities.NewScoopTypeActivity
import com.zaldetec.scoop.activities.NotificationsCenterActivity
import com.zaldetec.scoop.activities.ResetPWActivity
import com.zaldetec.scoop.activities.ScoopDetailsActivity
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity
import com.zaldetec.scoop.activities.TemplateSelectorActivity
import com.zaldetec.scoop.activities.TextMarkupActivity
import com.zaldetec.scoop.fragments.CommentFeedFragment
import com.zaldetec.scoop.fragments.CommentListFragment
import com.zaldetec.scoop.fragments.CrewListFragment
import com.zaldetec.scoop.fragments.GroupListFragment
import com.zaldetec.scoop.fragments.ScoopDetailsFragment
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LegacyBindModule {
    @ContributesAndroidInjector
    abstract fun mediaActivity(): MediaActivity

    @ContributesAndroidInjector
    abstract fun scoopsActivity(): ScoopsActivity

    /**
     * If another included module also contributes an injector for this same class, Dagger reports
     * a duplicate key for it at compile time.
     */
    @ContributesAndroidInjector
    abstract fun scoopFormSectionAndFieldsActivity(): ScoopFormSectionAndFieldsActivity

    @ContributesAndroidInjector
    abstract fun templateSelectorActivity(): TemplateSelectorActivity

    @ContributesAndroidInjector
    abstract fun textMarkupActivity(): TextMarkupActivity

    @ContributesAndroidInjector
    abstract fun attachMediaActivity(): AttachMediaActivity

    @ContributesAndroidInjector
    abstract fun formSectionActivity(): FormSectionActivity

    @ContributesAndroidInjector
    abstract fun formFieldSignatureActivity(): FormFieldSignatureActivity

    @ContributesAndroidInjector
    abstract fun formFieldAddressActivity(): FormFieldAddressActivity

    @ContributesAndroidInjector
    abstract fun imageGalleryActivity(): ImageGalleryActivity

    @ContributesAndroidInjector
    abstract fun scoopFilterEditorActivity(): ScoopFilterEditorActivity

    @ContributesAndroidInjector
    abstract fun notificationCenterActivity(): NotificationsCenterActivity

    @ContributesAndroidInjector
    abstract fun resetPWActivity(): ResetPWActivity

    /**
     * For a fragment, dagger.android looks up the injector through a parent fragment, then the
     * host activity, then the application. One of these must provide it.
     */
    @ContributesAndroidInjector
    abstract fun scoopDetailsFragment(): ScoopDetailsFragment

    @ContributesAndroidInjector
    abstract fun newScoopTypeActivity(): NewScoopTypeActivity

    @ContributesAndroidInjector
    abstract fun scoopDetailsActivity(): ScoopDetailsActivity

    @ContributesAndroidInjector
    abstract fun commentListFragment(): CommentListFragment

    @ContributesAndroidInjector
    abstract fun commentFeedFragment(): CommentFeedFragment

    @ContributesAndroidInjector
    abstract fun barcodeActivity(): BarcodeCaptureActivity

    @ContributesAndroidInjector
    abstract fun crewFragment(): CrewListFragment

    /**
     * A screen that asks for injection but has no entry here fails at runtime, because no injector
     * factory is bound for its class.
     */
    @ContributesAndroidInjector
    abstract fun groupListFragment(): GroupListFragment
}
