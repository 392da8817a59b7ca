package ui;

import android.transition.Transition;

/**
 * Something whose enter transition can be set.
 */
public interface TransitionHost {
    void setEnterTransition(Transition transition);
}
