package lib.core.framework.app.web;

/**
 * The application's hook for calls from pages in the X5 web views; handed to the Configurator.
 */
public interface JsCallback {
}
