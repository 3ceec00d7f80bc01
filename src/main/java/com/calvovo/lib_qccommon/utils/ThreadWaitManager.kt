/*
 * Runs a batch of Runnables through ThreadUtils.executeByCached and lets the caller block until
 * all of them finish, using a latch sized to the batch. Each execute replaces the latch, so await
 * only covers the most recent batch.
 */
package com.calvovo.lib_qccommon.utils

import java.util.concurrent.CountDownLatch

/**
 * @ClassName:ThreadWaitManager
 * @PackageName:com.calvovo.lib_qccommon.utils
 **/
class ThreadWaitManager {

    /**
     * Starts at zero, so await before any execute returns at once.
     */
    var countDownLatch = CountDownLatch(0)

    /**
     * 在不同线程中执行多个任务的执行
     */
    fun execute(vararg tasks: Runnable) {
        // An empty batch gives a zero count, and await returns immediately.
        countDownLatch = CountDownLatch(tasks.size)
        for (i in tasks.indices) {
            val countDownRunnable = CountDownRunnable(tasks[i], countDownLatch)
            ThreadUtils.executeByCached(countDownRunnable)
        }
    }
    fun executeAndAwait(vararg tasks: Runnable){
        execute(*tasks)
        await()
    }
    fun await(){
        countDownLatch.await()
    }

    internal class CountDownRunnable(private val r: Runnable, private val countDownLatch: CountDownLatch) :
        Runnable {
        override fun run() {
            try {
                r.run()
            } finally {
                // Counting down in finally means a task that throws still releases the latch, so
                // await cannot hang on it.
                countDownLatch.countDown()
            }
        }

    }
}
