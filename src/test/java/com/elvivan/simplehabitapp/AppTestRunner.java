package com.elvivan.simplehabitapp;

import backendstub.BackendServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, with the backend stand-in started on this machine before any App is
 * created, and the app's endpoint setting pointed at it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        try {
            System.setProperty("elvivan.endpoint", BackendServer.start(0).url());
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
