/*
 * Info-level logging contract with an enabled check and overloads taking a format, a throwable, or
 * both.
 */
package logging3;

public interface InfoLogger {

    boolean isInfoEnabled();
    void info( String format, Object... arguments);
    void info( Throwable t);
    void info( Throwable t, String format, Object... arguments);
    void info( String msg, Throwable t, String format, Object... arguments);

}
