package logging2;

import cn.hutool.log.dialect.tinylog.TinyLog;

import org.pmw.tinylog.Logger;

import logging.AbstractLogFactory;
import logging.Log2;

public class TinyLogFactory extends AbstractLogFactory {

	public TinyLogFactory() {
		super("TinyLog");
		// Checks for org.pmw.tinylog.Logger. Both factories report the same name, "TinyLog".
		checkLibrary(Logger.class);
	}

	@Override
	public Log2 createLogger(final Class<?> tClass) {
		return new TinyLog(tClass);
	}

	@Override
	public Log2 createLogger(final String name) {
		return new TinyLog(name);
	}
}
