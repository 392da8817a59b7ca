package app.expressions;

import app.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public interface Expression {
    Object evaluate(ExpressionResolver resolver);

    /**
     * Calls callback with each new value until the returned subscription is closed.
     */
    Disposable observe(ExpressionResolver resolver, Function1 callback);
}
