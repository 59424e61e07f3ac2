/*
 * Warn-level logging contract with an enabled check and overloads taking a format, a throwable, or
 * both.
 */
package logging3;

public interface WarnLogger {

    boolean isWarnEnabled();
    void warn( String format, Object... arguments);
    void warn(  Throwable t);
    void warn( Throwable t, String format, Object... arguments);
    void warn( String msg, Throwable t, String format, Object... arguments);

}
