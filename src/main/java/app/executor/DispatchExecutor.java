package app.executor;

import java.util.concurrent.Executor;

/**
 * The mode is fixed at construction. MainThread.mainExecutor uses mode 0.
 */
public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // mode 0 hands the task to the holder's executor, any other mode runs it inline
        switch (mode) {
            case 0:
                // getInstance creates the MainThread singleton on first use.
                Executor mainExecutor = MainThread.getInstance().handlerHolder.executor;
                mainExecutor.execute(command);
                break;
            default:
                command.run();
        }
    }
}
