package app.task;

import androidx.appcompat.widget.a0_2;

/**
 * Stores only the target; run casts it back to ValueHolder.
 */
public final class HolderTask implements Runnable {
    public Object result;
    public final Object target;

    public HolderTask(a0_2 parent, ValueHolder target, int index) {
        this.target = target;
    }

    @Override
    public final void run() {
        Object value = ((ValueHolder) this.target).value;
    }
}
