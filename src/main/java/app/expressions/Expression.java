package app.expressions;

import app.disposables.Disposable;

import s4.l_2;

public interface Expression {
    Object evaluate(ExpressionResolver resolver);

    /**
     * Calls callback with each new value until the returned subscription is closed.
     */
    Disposable observe(ExpressionResolver resolver, l_2 callback);
}
