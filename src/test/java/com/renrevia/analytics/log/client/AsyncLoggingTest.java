/*
 * Checks the bounded queue of AsyncLoggingImpl using a server logger that blocks. The consumer
 * thread takes the first call and waits inside it, so later calls fill the queue until one is
 * refused. The two latches in HeldLogger order the steps, so the test knows the consumer has left
 * the queue before it counts free slots.
 */
package com.renrevia.analytics.log.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevia.analytics.messages.Rating;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** AsyncLoggingImpl's queue: a full queue drops the call and says so; its thread is a daemon. */
public class AsyncLoggingTest {

    /** A server logger that holds the consumer thread in its first call until released. */
    private static class HeldLogger extends AbstractServerLogger {
        /**
         * Counted down once the consumer thread has entered log, which shows the first call has
         * been taken off the queue.
         */
        final CountDownLatch taken = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        volatile boolean daemon;

        /**
         * Records whether the calling thread is a daemon and signals taken. It then blocks until
         * release or until ten seconds pass, and returns whether release came in time.
         */
        public boolean log(Loggable object) {
            daemon = Thread.currentThread().isDaemon();
            taken.countDown();
            try {
                return release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return false;
            }
        }

        public boolean log(LoggableList list) {
            return false;
        }

        public boolean log(CompositeLoggable object) {
            return false;
        }

        public void initialize(Properties properties) {
        }

        public void initialize() {
        }

        public boolean isInitialized() {
            return true;
        }
    }

    @Test
    public void fullQueueDropsTheCall() throws Exception {
        AsyncLoggingImpl async = new AsyncLoggingImpl();
        // Initializing without a server logger is refused.
        assertFalse(async.initialize(null, 1, 1));
        HeldLogger held = new HeldLogger();
        assertTrue(async.initialize(held, 1, 1));
        assertTrue(async.log(new Rating()));
        assertTrue(held.taken.await(10, TimeUnit.SECONDS));
        // The consumer thread does not keep the application's JVM alive.
        assertTrue(held.daemon);
        // With the consumer held in the first call, the second call fits in the queue and the
        // third finds it full and returns false.
        assertTrue(async.log(new Rating()));
        assertFalse(async.log(new Rating()));
        // Releases the held consumer so its thread does not wait out the full ten seconds.
        held.release.countDown();
    }
}
