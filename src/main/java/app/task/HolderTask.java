package app.task;

import app.reflect.FallbackValue;

/**
 * Stores only the target; run casts it back to ValueHolder.
 */
public final class HolderTask implements Runnable {
    public Object result;
    public final Object target;

    public HolderTask(FallbackValue parent, ValueHolder target, int index) {
        this.target = target;
    }

    @Override
    public final void run() {
        Object value = ((ValueHolder) this.target).value;
    }
}
