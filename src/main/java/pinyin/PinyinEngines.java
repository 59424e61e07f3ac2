/*
 * Picks a pinyin engine through Java service loading, logs which one is used, and caches it as a
 * process-wide singleton through loadEngine.
 */
package pinyin;

import cn.hutool.extra.pinyin.PinyinEngine;

import cn.hutool.extra.pinyin.PinyinException;

import cn.hutool.core.util.StrUtil;

import cn.hutool.core.lang.Singleton;

import cn.hutool.core.util.ServiceLoaderUtil;

import cn.hutool.log.StaticLog;

public class PinyinEngines {

    /**
     * 获得默认引擎，使用默认算法
     *
     * @return Pinyin引擎
     */
    public static PinyinEngine getDefaultEngine() {
        final PinyinEngine engine = findInstalledEngine();
        // Logs the simple class name minus a trailing "Engine", so a class named XyzEngine logs as
        // Xyz.
        StaticLog.info("Use [{}] Engine As Default.", StrUtil.removeSuffix(engine.getClass().getSimpleName(), "Engine"));
        return engine;
    }

    /**
     * 加载第一个可用的引擎，找不到时抛出异常
     *
     * @return Pinyin引擎
     */
    public static PinyinEngine findInstalledEngine() {
        // Takes the first provider ServiceLoader finds, so with several on the classpath the
        // choice follows their load order.
        final PinyinEngine engine = ServiceLoaderUtil.loadFirst(PinyinEngine.class);
        if (null == engine) {
            throw new PinyinException("No pinyin jar found ! Please add one of it to your project !");
        }
        return engine;
    }

    public static PinyinEngine loadEngine() {
        // The engine is cached in hutool's Singleton under the interface name, so only the first
        // call looks it up and logs, and later calls return that engine.
        return Singleton.get(PinyinEngine.class.getName(), PinyinEngines::getDefaultEngine);
    }

}
