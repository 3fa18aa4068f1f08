/*
 * Supplies, when invoked, the host activity's default view-model factory for the given fragment;
 * invoking it before the fragment is attached throws.
 */
package com.zaldetec.scoop.presentation.login.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(val fragment: Fragment) :
        Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
