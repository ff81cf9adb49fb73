/*
 * Declares the single call that fills a RouteSearchMapActivity's injected members.
 */
package app.routesearch;

import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity;

public interface RouteSearchMapActivityInjector {
    void injectActivity(RouteSearchMapActivity searchMapActivity);
}
