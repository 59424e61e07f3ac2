package logging;

import cn.hutool.log.dialect.log4j.Log4jLog;

import org.apache.log4j.Logger;

import z5.c_2;
import z5.f_2;

/**
 * Produces hutool Log4jLog wrappers, keyed either by class or by logger name.
 */
public class Log4jLogFactory extends f_2 {

    public Log4jLogFactory() {
        super("Log4j");
        a(Logger.class);
    }

    @Override
    public c_2 c(Class<?> clazz) {
        return new Log4jLog(clazz);
    }

    @Override
    public c_2 d(String name) {
        return new Log4jLog(name);
    }
}
