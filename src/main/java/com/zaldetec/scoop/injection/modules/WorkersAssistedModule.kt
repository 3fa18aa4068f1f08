/*
 * Includes the generated assisted-injection module so its factory bindings join the Dagger graph.
 */
package com.zaldetec.scoop.injection.modules

import com.squareup.inject.assisted.dagger2.AssistedModule
import dagger.Module

@AssistedModule
@Module(includes = [AssistedInject_WorkersAssistedModule::class])
interface WorkersAssistedModule
