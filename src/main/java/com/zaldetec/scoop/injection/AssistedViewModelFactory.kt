package com.zaldetec.scoop.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Lets `by viewModels { AssistedViewModelFactory { vmFactory.create(args) } }` build a view model
 * whose constructor takes runtime arguments. The lambda runs only when the ViewModelStore holds
 * no instance yet, so a configuration change keeps the existing view model.
 */
class AssistedViewModelFactory<VM : ViewModel>(
    private val creator: () -> VM
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return creator() as T
    }
}
