package app.base;

/**
 * Marker interface for views driven by a {@link BasePresenter}.
 */
public interface ViewContract {}
