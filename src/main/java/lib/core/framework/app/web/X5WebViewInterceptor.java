package lib.core.framework.app.web;

/**
 * The application's hook on page loads of the X5 web views; handed to the Configurator.
 */
public interface X5WebViewInterceptor {
}
