package app.task;

import androidx.appcompat.widget.a0_2;

import g.f_2;

/**
 * Stores only the target; run casts it back to f_2.
 */
public final class HolderTask implements Runnable {
    public Object result;
    public final Object target;

    public HolderTask(a0_2 parent, f_2 target, int index) {
        this.target = target;
    }

    @Override
    public final void run() {
        Object value = ((f_2) this.target).c;
    }
}
