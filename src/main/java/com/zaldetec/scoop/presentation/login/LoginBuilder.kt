/*
 * Dagger module that generates the injectors for LoginActivity and LoginDialog, so their @Inject
 * fields are filled in when they are created.
 */
package com.zaldetec.scoop.presentation.login

import com.zaldetec.scoop.presentation.login.dialog.LoginDialog
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LoginBuilder {

    @ContributesAndroidInjector
    abstract fun loginActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun loginDialog(): LoginDialog
}
