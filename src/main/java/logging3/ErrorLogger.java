/*
 * Error-level logging contract with an enabled check and overloads taking a format, a throwable,
 * or both.
 */
package logging3;

public interface ErrorLogger {

    boolean isErrorEnabled();
    void error( String format, Object... arguments);
    void error( Throwable t);
    void error(  Throwable t, String format, Object... arguments);
    void error(  String msg, Throwable t, String format, Object... arguments);

}
