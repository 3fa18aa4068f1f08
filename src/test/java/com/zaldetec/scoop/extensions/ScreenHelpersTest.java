package com.zaldetec.scoop.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zaldetec.scoop.util.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.IOException;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * What the screens rely on: their subscriptions end with them, a one-shot event fires once, and a
 * full disk is told apart from other write errors.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {

    private static class Screen implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Screen() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void subscriptionsAreDisposedWhenTheBoundLifecycleEndsAndTheContainerCanBeBoundAgain() {
        AutoDisposable autoDisposable = new AutoDisposable();
        Screen firstView = new Screen();
        autoDisposable.bindTo(firstView.getLifecycle());
        Disposable first = Disposables.empty();
        autoDisposable.add(first);

        firstView.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(first.isDisposed());

        // a fragment binds it again to its next view
        Screen secondView = new Screen();
        autoDisposable.bindTo(secondView.getLifecycle());
        Disposable second = Disposables.empty();
        autoDisposable.add(second);
        assertFalse(second.isDisposed());
        secondView.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(second.isDisposed());
    }

    @Test
    public void anEventIsHandedOutOnce() {
        Event<String> event = new Event<>("open scoop 1");
        assertEquals("open scoop 1", event.consume());
        assertNull(event.consume());
    }

    @Test
    public void aFullDiskIsRecognisedThroughTheCauseChain() {
        IOException full = new IOException("write failed", new ErrnoException("write", OsConstants.ENOSPC));
        assertTrue(ExceptionExtensionsKt.isNoSpaceLeftException(full));
        assertTrue(ExceptionExtensionsKt.isNoSpaceLeftException(
                new FileNotFoundException("/sdcard/x.jpg: open failed: ENOSPC (No space left on device)")));
        assertFalse(ExceptionExtensionsKt.isNoSpaceLeftException(
                new IOException("write failed", new ErrnoException("write", OsConstants.EACCES))));
    }
}
