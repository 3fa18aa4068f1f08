/*
 * Builds ScoopFieldAddressViewModel objects from a location service and a current-location use
 * case. get resolves both providers and hands the results to newInstance, which calls the
 * constructor. create wraps a given pair of providers in a new factory, so each call to create
 * yields a separate factory.
 */
package com.zaldetec.scoop.presentation.edit;

import com.elmevex.app.domain.gpstracking.GetCurrentLocationUseCase;
import com.elmevex.app.domain.gpstracking.LocalLocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopFieldAddressViewModel_Factory implements Factory<ScoopFieldAddressViewModel> {
    private final Provider<LocalLocationService> locationServiceProvider;

    private final Provider<GetCurrentLocationUseCase> getGeolocationProvider;

    public ScoopFieldAddressViewModel_Factory(Provider<LocalLocationService> locationServiceProvider,
            Provider<GetCurrentLocationUseCase> getGeolocationProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.getGeolocationProvider = getGeolocationProvider;
    }

    @Override
    public ScoopFieldAddressViewModel get() {
        // Both providers are asked on every call, so each new view model gets whatever instances
        // they return at that moment.
        return newInstance(locationServiceProvider.get(), getGeolocationProvider.get());
    }

    public static ScoopFieldAddressViewModel_Factory create(
            Provider<LocalLocationService> locationServiceProvider,
            Provider<GetCurrentLocationUseCase> getGeolocationProvider) {
        return new ScoopFieldAddressViewModel_Factory(locationServiceProvider, getGeolocationProvider);
    }

    public static ScoopFieldAddressViewModel newInstance(LocalLocationService locationService,
            GetCurrentLocationUseCase getCurrentLocationUseCase) {
        return new ScoopFieldAddressViewModel(locationService, getCurrentLocationUseCase);
    }
}
