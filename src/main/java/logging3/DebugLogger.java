/*
 * Debug-level logging contract with an enabled check and overloads taking a format, a throwable,
 * or both.
 */
package logging3;

public interface DebugLogger {

    boolean isDebugEnabled();
    void debug( String format, Object... arguments);
    void debug( Throwable t);
    void debug( Throwable t, String format, Object... arguments);
    void debug( String msg, Throwable t, String format, Object... arguments);

}
