/*
 * Decorates a JDBC DataSource with a group name. Every DataSource method forwards unchanged to the
 * wrapped source, close releases that source only when it is AutoCloseable, and clone makes a
 * shallow copy.
 */
package datasource;

import cn.hutool.core.clone.CloneRuntimeException;

import java.io.Closeable;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import cn.hutool.core.io.IoUtil;

/**
 * 数据源包装类
 *
 */
public class DataSourceWrapper implements DataSource, Closeable, Cloneable {
	/**
	 * 真正的数据源
	 */
	public final DataSource dataSource;
	/**
	 * 分组名
	 */
	public final String name;

	/**
	 * 构造
	 *
	 * @param dataSource 数据源
	 * @param name       数据源分组名
	 */
	public DataSourceWrapper(DataSource dataSource, String name) {
		this.dataSource = dataSource;
		// Neither argument is checked; with a null dataSource, every forwarded call throws
		// NullPointerException.
		this.name = name;
	}

	/**
	 * 包装数据源
	 *
	 * @param source 数据源
	 * @param name   数据源分组
	 * @return 当前库的{@link DataSourceWrapper}
	 */
	public static DataSourceWrapper wrap(DataSource source, String name) {
		// Creates a new wrapper on every call, even for the same source and name.
		return new DataSourceWrapper(source, name);
	}

	@Override
	public DataSourceWrapper clone() {
		try {
			// Object.clone copies field references, so the clone shares the same DataSource, and
			// closing either one closes the shared source.
			return (DataSourceWrapper) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot occur because Cloneable is implemented; it is rethrown unchecked so clone
			// declares no checked exception.
			throw new CloneRuntimeException(e);
		}
	}

	/**
	 * 获取分组名
	 *
	 * @return 分组名
	 */
	public String getName() {
		return name;
	}

	@Override
	public void close() {
		// A source that is not AutoCloseable is left open, and close then does nothing.
		if (this.dataSource instanceof AutoCloseable) {
			IoUtil.close((AutoCloseable) this.dataSource);
		}
	}

	/**
	 * 获得被包装的{@link DataSource}
	 *
	 * @return 数据源
	 */
	public DataSource getDataSource() {
		return this.dataSource;
	}

	/**
	 * @see DataSource#getConnection()
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// Each call takes a connection straight from the wrapped source; the wrapper adds no
		// pooling or tracking.
		return this.dataSource.getConnection();
	}

	/**
	 * @see DataSource#getConnection(String, String)
	 */
	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		return this.dataSource.getConnection(username, password);
	}

	/**
	 * @see DataSource#getLogWriter()
	 */
	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return this.dataSource.getLogWriter();
	}

	/**
	 * @see DataSource#getLoginTimeout()
	 */
	@Override
	public int getLoginTimeout() throws SQLException {
		return this.dataSource.getLoginTimeout();
	}

	/**
	 * @see DataSource#getParentLogger()
	 */
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return this.dataSource.getParentLogger();
	}

	/**
	 * @see DataSource#isWrapperFor(Class)
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Asks the wrapped source, so the answer covers what that source wraps, not
		// DataSourceWrapper itself.
		return this.dataSource.isWrapperFor(iface);
	}

	/**
	 * @see DataSource#setLogWriter(PrintWriter)
	 */
	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		this.dataSource.setLogWriter(out);
	}

	/**
	 * @see DataSource#setLoginTimeout(int)
	 */
	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		this.dataSource.setLoginTimeout(seconds);
	}

	/**
	 * @see DataSource#unwrap(Class)
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return this.dataSource.unwrap(iface);
	}
}
