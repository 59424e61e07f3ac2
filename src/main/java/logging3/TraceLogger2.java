/*
 * Trace-level logging contract with an enabled check and overloads taking a format, a throwable,
 * or both.
 */
package logging3;

public interface TraceLogger2{

    boolean isTraceEnabled();
    void trace( String format, Object... arguments);
    void trace( Throwable t);
    void trace( Throwable t, String format, Object... arguments);
    void trace( String msg, Throwable t, String format, Object... arguments);

}
