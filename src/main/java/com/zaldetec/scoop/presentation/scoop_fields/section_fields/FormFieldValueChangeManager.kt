package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Must be added as an observer before openFieldChange, since contract is only assigned in
 * onCreate.
 */
class FormFieldValueChangeManager @AssistedInject constructor(
    @Assisted private val registry: ActivityResultRegistry,
    private val formFieldNavigator: FormFieldValueNavigator,
    private val formFieldValueExtractor: FormFieldValueExtractor
) : DefaultLifecycleObserver {
    private lateinit var contract: ActivityResultLauncher<Intent>

    private val fieldSubject= BehaviorSubject.create<ScoopField>()
    private val valueSelectionSubject = PublishSubject.create<ScoopFieldValue>()
    private val noValueSubject = PublishSubject.create<Unit>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registering with a LifecycleOwner must happen before it reaches STARTED, which is why
        // this is done in onCreate.
        contract = registry.register("key", owner, ActivityResultContracts.StartActivityForResult()) { result ->
            val field = fieldSubject.value
            val data = result.data

            // Results with no data or no current field signal that no value was selected, so the
            // pending Single ends with an error.
            if (field == null || data == null) {
                noValueSubject.onNext(Unit)
                return@register
            }

            if (result.resultCode == Activity.RESULT_OK) {
                val value = formFieldValueExtractor.extractValue(field, data)
                // A null extraction, such as an unsupported field type, also signals no value.
                if (value != null) {
                    valueSelectionSubject.onNext(value)
                } else {
                    noValueSubject.onNext(Unit)
                }
            } else {
                noValueSubject.onNext(Unit)
            }
        }
    }

    fun openFieldChange(context: Context, field: ScoopField): Single<ScoopFieldChangeAction> {
        // The field is published before launching so the result callback can read it.
        fieldSubject.onNext(field)

        // When no intent exists nothing is launched, but the field above has already been
        // recorded.
        val intent = formFieldNavigator.getFieldChangeIntent(context, field)
            ?: return Single.error(IllegalStateException("Field not supported to edit"))

        contract.launch(intent)

        // On subscribe the BehaviorSubject replays the current field, and zip pairs it with the
        // next selected value; take(1) ends after one pair, and a result without a value ends it
        // with an error.
        return Observables.zip(fieldSubject, valueSelectionSubject)
            .takeUntil(noValueSubject)
            .take(1).singleOrError()
            .map { ScoopFieldChangeAction(it.first, it.second) }
    }

    @AssistedFactory
    interface Factory {
        fun create(registry: ActivityResultRegistry): FormFieldValueChangeManager
    }
}
