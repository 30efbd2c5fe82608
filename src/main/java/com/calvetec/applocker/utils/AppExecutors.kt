/*
 * Supplies shared executors that are created on first access: one thread for disk work, so disk
 * tasks run one at a time in order; a three-thread network pool; and a main-thread executor that
 * posts each Runnable to the main Looper's Handler.
 */
package com.calvetec.applocker.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {
    val diskIO: Executor by lazy { Executors.newSingleThreadExecutor() }
    val networkIO: Executor by lazy { Executors.newFixedThreadPool(3) }
    val mainThread: Executor by lazy { MainThreadExecutor() }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
