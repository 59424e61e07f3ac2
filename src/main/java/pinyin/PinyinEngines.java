package pinyin;

import engine.Transliterator;

import cn.hutool.extra.pinyin.PinyinException;

import text.TextUtil;

import cache.CacheUtil;

import util.ServiceLoaderUtil;

import log.LogUtil2;

public class PinyinEngines {

    /**
     * 获得默认引擎，使用默认算法
     *
     * @return Pinyin引擎
     */
    public static Transliterator getDefaultEngine() {
        final Transliterator engine = findInstalledEngine();
        // The simple class name loses an "Engine" suffix, so a class named FooEngine is logged as
        // "Foo".
        LogUtil2.info("Use [{}] Engine As Default.", TextUtil.removeSuffix(engine.getClass().getSimpleName(), "Engine"));
        return engine;
    }

    /**
     * 加载第一个可用的引擎，找不到时抛出异常
     *
     * @return Pinyin引擎
     */
    public static Transliterator findInstalledEngine() {
        // When several engines are installed, service-loader order on the classpath decides which
        // one wins.
        final Transliterator engine = ServiceLoaderUtil.loadFirst(Transliterator.class);
        if (null == engine) {
            throw new PinyinException("No pinyin jar found ! Please add one of it to your project !");
        }
        return engine;
    }

    public static Transliterator loadEngine() {
        // Cached under the interface name, so detection and its log line run only once per cache
        // entry.
        return (Transliterator) CacheUtil.getOrCreate(Transliterator.class.getName(), PinyinEngines::getDefaultEngine);
    }

}
