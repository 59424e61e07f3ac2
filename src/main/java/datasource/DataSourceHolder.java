/*
 * Keeps one process-wide DSFactory in a volatile static field. getOrCreateInstance builds a
 * default factory lazily with double-checked locking on lock. replaceInstance swaps factories
 * under the same lock and destroys the old one, while setInstance assigns without locking or
 * destroying. A shutdown hook registered when the class initialises destroys whatever factory is
 * current and clears the field.
 */
package datasource;

import cn.hutool.db.ds.DSFactory;

import log.LogUtil2;

/**
 * 全局数据源工厂<br>
 * 关闭JVM时自动销毁全局数据源
 *
 */
public class DataSourceHolder {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built factory.
     */
    public static volatile DSFactory instance;

    public static final Object lock = new Object();

    static {
        // 关闭JVM的时候自动销毁数据源
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                // Does nothing when no factory was ever set.
                if (DataSourceHolder.getInstance() != null) {
                    DataSourceHolder.getInstance().destroy();
                    LogUtil2.info("DataSource: [{}] destroyed.", DataSourceHolder.getInstance().dataSourceName);
                    DataSourceHolder.setInstance(null);
                }
            }
        });
    }

    /**
     * 获得全局数据源工厂
     *
     * @return {@link DSFactory}
     */
    public static DSFactory getInstance() {
        return DataSourceHolder.instance;
    }

    /**
     * 设置全局数据源工厂
     *
     * @param session {@link DSFactory}
     * @return {@link DSFactory}
     */
    public static DSFactory setInstance(DSFactory session) {
        // Overwrites the field without destroying the previous factory and without taking lock,
        // unlike replaceInstance.
        DataSourceHolder.instance = session;
        return session;
    }

    /**
     * 获取全局数据源实例，不存在则创建默认数据源实例，双重检查锁定方式实现
     *
     * @return {@link DSFactory}
     */
    public static DSFactory getOrCreateInstance() {
        if (null == DataSourceHolder.instance) {
            synchronized (lock) {
                if (null == DataSourceHolder.instance) {
                    // The default factory comes from DSFactory.create with a null argument.
                    DataSourceHolder.instance = DSFactory.create(null);
                }
            }
        }
        return DataSourceHolder.instance;
    }

    /**
     * 重设全局的DS，若原有存在，则关闭之。
     *
     * @param globalInstance 新的全局数据源
     */
    public static DSFactory replaceInstance(DSFactory globalInstance) {
        synchronized (lock) {
            if (null != DataSourceHolder.instance) {
                // Passing a factory equal to the current one returns it unchanged, so it is not
                // destroyed.
                if (DataSourceHolder.instance.equals(globalInstance)) {
                    return DataSourceHolder.instance;
                }

                DataSourceHolder.instance.destroy();
            }
            // A null globalInstance throws NullPointerException here, after any previous factory
            // has already been destroyed.
            LogUtil2.info("Custom use [{}] DataSource.", globalInstance.dataSourceName);
            DataSourceHolder.instance = globalInstance;
        }
        return instance;
    }
}
