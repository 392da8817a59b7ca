/*
 * Groups the base binder, image loader, placeholder loader and error collectors that image view
 * binding uses. The constructor passes each argument to Checks.checkParameter under its name
 * before storing any of them. They are exposed as public final fields, and the class has no
 * behavior beyond holding them.
 */
package app.ui;

import app.errors.ErrorCollectors;
import app.images.ImageLoader;
import app.lang.Checks;
import app.view.PlaceholderLoader;

public final class ViewBindings {
    public final BaseBinder baseBinder;
    public final ImageLoader imageLoader;
    public final PlaceholderLoader placeholderLoader;
    public final ErrorCollectors errorCollectors;

    public ViewBindings(BaseBinder baseBinder, ImageLoader imageLoader, PlaceholderLoader placeholderLoader, ErrorCollectors errorCollectors) {
        // Every check runs before the first assignment, so no field is set until all four
        // arguments have been checked.
        Checks.checkParameter(baseBinder, "baseBinder");
        Checks.checkParameter(imageLoader, "imageLoader");
        Checks.checkParameter(placeholderLoader, "placeholderLoader");
        Checks.checkParameter(errorCollectors, "errorCollectors");
        this.baseBinder = baseBinder;
        this.imageLoader = imageLoader;
        this.placeholderLoader = placeholderLoader;
        this.errorCollectors = errorCollectors;
    }
}
