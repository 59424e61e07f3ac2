package logging2;

import cn.hutool.log.dialect.tinylog.TinyLog2;

import org.tinylog.Logger;

import logging.AbstractLogFactory;
import logging.Log2;

public class TinyLog2Factory extends AbstractLogFactory {

  public TinyLog2Factory() {
    super("TinyLog");
    // Checks for org.tinylog.Logger. TinyLogFactory checks the org.pmw package instead.
    checkLibrary(Logger.class);
  }

  @Override
  public Log2 createLogger(final Class<?> tClass) {
    return new TinyLog2(tClass);
  }

  @Override
  public Log2 createLogger(final String name) {
    return new TinyLog2(name);
  }
}
