package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for the consent SDK's background executor: runs each task on the calling thread. */
public final class ConsentExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
