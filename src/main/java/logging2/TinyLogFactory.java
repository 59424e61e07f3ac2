/*
 * A Hutool LogFactory for the tinylog 1 API (org.pmw.tinylog). It creates TinyLog loggers for a
 * class or a name under the name TinyLog.
 */
package logging2;

import cn.hutool.log.dialect.tinylog.TinyLog;

import org.pmw.tinylog.Logger;

import cn.hutool.log.LogFactory;
import cn.hutool.log.Log;

public class TinyLogFactory extends LogFactory {

	public TinyLogFactory() {
		super("TinyLog");
		// Referencing the tinylog 1 Logger class makes construction fail when that library is
		// absent.
		checkLogExist(Logger.class);
	}

	@Override
	public Log createLog(final Class<?> tClass) {
		return new TinyLog(tClass);
	}

	@Override
	public Log createLog(final String name) {
		return new TinyLog(name);
	}
}
