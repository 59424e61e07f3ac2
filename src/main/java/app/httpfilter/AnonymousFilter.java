package app.httpfilter;

import com.sun.net.httpserver.Filter;

/**
 * Base for filters without a name of their own; subclasses may override filterName.
 */
public abstract class AnonymousFilter extends Filter {
    // Name reported for filters that have none of their own
    public String filterName() {
        return "Anonymous Filter";
    }
}
