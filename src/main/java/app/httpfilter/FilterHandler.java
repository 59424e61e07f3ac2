/*
 * Single-method callback, usable as a lambda, that handles an exchange given its filter context
 * and the remaining filter chain.
 */
package app.httpfilter;

import com.sun.net.httpserver.Filter;

import app.httpserver.FilterContext;
import app.httpserver.HttpExchangeContext;

@FunctionalInterface
public interface FilterHandler {
    /**
     * Filters the given exchange.
     */
    public void handle(HttpExchangeContext exchange, FilterContext filterContext, Filter.Chain chain);
}
