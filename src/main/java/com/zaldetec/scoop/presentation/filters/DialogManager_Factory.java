/*
 * Supplies DialogManager objects with no arguments. get and newInstance each build a new manager,
 * while create always returns one shared factory.
 */
package com.zaldetec.scoop.presentation.filters;

import dagger.internal.Factory;

public final class DialogManager_Factory implements Factory<DialogManager> {
    @Override
    public DialogManager get() {
        return newInstance();
    }

    public static DialogManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DialogManager newInstance() {
        return new DialogManager();
    }

    /**
     * The JVM creates INSTANCE once, the first time create reads it.
     */
    private static final class InstanceHolder {
        private static final DialogManager_Factory INSTANCE = new DialogManager_Factory();
    }
}
