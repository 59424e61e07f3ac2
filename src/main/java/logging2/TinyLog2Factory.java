/*
 * A Hutool LogFactory registered under the name TinyLog. It creates TinyLog2 loggers for a class
 * or a name.
 */
package logging2;

import cn.hutool.log.dialect.tinylog.TinyLog2;

import org.tinylog.Logger;

import cn.hutool.log.LogFactory;
import cn.hutool.log.Log;

public class TinyLog2Factory extends LogFactory {

  public TinyLog2Factory() {
    super("TinyLog");
    // Referencing the tinylog 2 Logger class here makes construction fail when that library is
    // absent.
    checkLogExist(Logger.class);
  }

  @Override
  public Log createLog(final Class<?> tClass) {
    return new TinyLog2(tClass);
  }

  @Override
  public Log createLog(final String name) {
    return new TinyLog2(name);
  }
}
