/*
 * Checks that running an ExecutorRunnable passes its task to the handler on a thread other than
 * the caller's, waiting up to five seconds on a latch for the task to run.
 */
package app.async;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ExecutorRunnableTest {

    @Test
    public void handsTheTaskToTheHandlerOnTheExecutor() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Thread[] handlerThread = new Thread[1];
        Runnable task = done::countDown;
        TaskHandler handler = t -> {
            handlerThread[0] = Thread.currentThread();
            t.run();
        };
        new ExecutorRunnable(handler, task).run();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), handlerThread[0]);
    }
}
