/*
 * Plugs Log4j into hutool logging: the constructor registers the name "Log4j" and checks that the
 * Log4j Logger class is present, and each createLog wraps its argument in Log4jLog.
 */
package logging;

import cn.hutool.log.dialect.log4j.Log4jLog;

import org.apache.log4j.Logger;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

public class Log4jLogFactory extends LogFactory {

    public Log4jLogFactory() {
        super("Log4j");
        checkLogExist(Logger.class);
    }

    @Override
    public Log createLog(Class<?> clazz) {
        return new Log4jLog(clazz);
    }

    @Override
    public Log createLog(String name) {
        return new Log4jLog(name);
    }
}
