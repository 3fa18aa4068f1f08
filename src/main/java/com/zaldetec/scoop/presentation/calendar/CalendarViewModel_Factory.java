/*
 * Builds CalendarViewModel objects for Dagger. get() resolves a GetDayScoopsUseCase and a
 * FiltersRepository from their providers, use case first, and newInstance hands both to the
 * constructor, so each get() yields a separate view model.
 */
package com.zaldetec.scoop.presentation.calendar;

import com.zaldetec.scoop.domain.calendar.GetDayScoopsUseCase;
import com.zaldetec.scoop.domain.filters.FiltersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<GetDayScoopsUseCase> getDayScoopsProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public CalendarViewModel_Factory(Provider<GetDayScoopsUseCase> getDayScoopsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.getDayScoopsProvider = getDayScoopsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Both dependencies are requested anew on every get(). Whether the repository is shared across
    // view models depends on what the providers return.
    return newInstance(getDayScoopsProvider.get(), filtersRepositoryProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<GetDayScoopsUseCase> getDayScoopsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new CalendarViewModel_Factory(getDayScoopsProvider, filtersRepositoryProvider);
  }

  public static CalendarViewModel newInstance(GetDayScoopsUseCase getDayScoops,
      FiltersRepository filtersRepository) {
    return new CalendarViewModel(getDayScoops, filtersRepository);
  }
}
