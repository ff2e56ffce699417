package com.brirevia.teacher.app.utils.handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work on answers from the server (e.g. turning emoji codes into text).
 */
public class RemoteDataHandler {

    /**
     * Runs tasks off the main thread; callers hand results back to the main thread themselves.
     */
    public static final ExecutorService threadPool = Executors.newCachedThreadPool();
}
