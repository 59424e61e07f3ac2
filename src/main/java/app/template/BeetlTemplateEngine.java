/*
 * Adapts a Beetl GroupTemplate to the Hutool TemplateEngine interface. The single groupTemplate
 * field is set in one of three ways: by a constructor, by setGroupTemplate, or by init, which maps
 * a TemplateConfig's resource mode to a Beetl resource loader. If the field is still null,
 * getTemplate first fills it from the default configuration, then looks up the template and wraps
 * it.
 */
package app.template;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.extra.template.TemplateConfig;
import cn.hutool.extra.template.engine.beetl.BeetlTemplate;

import java.io.IOException;

import cn.hutool.extra.template.Template;
import cn.hutool.extra.template.TemplateEngine;

import org.beetl.core.Configuration;
import org.beetl.core.GroupTemplate;
import org.beetl.core.ResourceLoader;
import org.beetl.core.resource.ClasspathResourceLoader;
import org.beetl.core.resource.CompositeResourceLoader;
import org.beetl.core.resource.FileResourceLoader;
import org.beetl.core.resource.StringTemplateResourceLoader;
import org.beetl.core.resource.WebAppResourceLoader;

/**
 * Beetl 模板引擎
 */
public class BeetlTemplateEngine implements TemplateEngine {
    /**
     * Shared by every lookup. It is null after the no-argument constructor until init,
     * setGroupTemplate or the first getTemplate call fills it.
     */
    public GroupTemplate groupTemplate;

    /**
     * 构造，使用默认配置文件
     */
    public BeetlTemplateEngine() {
    }

    /**
     * 构造，使用配置文件
     *
     * @param config 模板引擎配置
     */
    public BeetlTemplateEngine(TemplateConfig config) {
        // Delegates to init, so a null config ends up as TemplateConfig.DEFAULT inside
        // createTemplate.
        init(config);
    }

    /**
     * 构造
     *
     * @param groupTemplate {@link GroupTemplate}
     */
    public BeetlTemplateEngine(GroupTemplate groupTemplate) {
        // Takes the instance as given; setGroupTemplate is final, so no subclass override runs
        // during construction.
        setGroupTemplate(groupTemplate);
    }

    /**
     * 创建模板
     *
     * @param config 模板引擎配置
     * @return GroupTemplate
     */
    public static GroupTemplate createTemplate(TemplateConfig config) {
        // A null config means defaults rather than an error.
        if (null == config) {
            config = TemplateConfig.DEFAULT;
        }
        // CLASSPATH, FILE and WEB_ROOT loaders read from the configured path and charset. STRING
        // and COMPOSITE loaders ignore both, and an unmatched mode gets a GroupTemplate built
        // without a loader.
        switch (config.getResourceMode()) {
            case CLASSPATH:
                return createTemplateWithLoader(new ClasspathResourceLoader(config.getPath(), config.getCharsetStr()));
            case FILE:
                return createTemplateWithLoader(new FileResourceLoader(config.getPath(), config.getCharsetStr()));
            case WEB_ROOT:
                return createTemplateWithLoader(new WebAppResourceLoader(config.getPath(), config.getCharsetStr()));
            case STRING:
                return createTemplateWithLoader(new StringTemplateResourceLoader());
            case COMPOSITE:
                return createTemplateWithLoader(new CompositeResourceLoader());
            default:
                return new GroupTemplate();
        }
    }

    /**
     * 创建模板
     *
     * @param resourceLoader 资源加载器
     * @return GroupTemplate
     */
    public static GroupTemplate createTemplateWithLoader(ResourceLoader<?> resourceLoader) {
        final GroupTemplate groupTemplate;
        try {
            // Configuration.defaultConfiguration declares IOException, which is rethrown unchecked
            // so callers of this factory need not catch it.
            groupTemplate = newGroupTemplate(resourceLoader, Configuration.defaultConfiguration());
        } catch (IOException e) {
            throw new cn.hutool.core.io.IORuntimeException(e);
        }
        return groupTemplate;
    }

    /**
     * 创建GroupTemplate
     *
     * @param resourceLoader 模板资源加载器
     * @param conf           配置文件
     * @return GroupTemplate
     */
    public static GroupTemplate newGroupTemplate(ResourceLoader<?> resourceLoader, Configuration conf) {
        return new GroupTemplate(resourceLoader, conf);
    }

    /**
     * 根据路径获取已经编译的模板
     *
     * @param path 路径
     * @return 模板
     */
    @Override
    public Template getTemplate(String path) {
        // A template request on an engine that was never initialized uses the default
        // configuration.
        if (null == groupTemplate) {
            // 初始化一个默认Template引擎
            init(TemplateConfig.DEFAULT);
        }
        // How path is interpreted depends on the loader chosen in createTemplate, for example as a
        // file path under FILE mode.
        return BeetlTemplate.wrap(groupTemplate.getTemplate(path));
    }

    @Override
    public TemplateEngine init(TemplateConfig config) {
        // Replaces any earlier GroupTemplate and returns this engine so calls can be chained.
        this.setGroupTemplate(createTemplate(config));
        return this;
    }

    /**
     * 获取GroupTemplate
     *
     * @return GroupTemplate
     */
    public GroupTemplate getGroupTemplate() {
        return groupTemplate;
    }

    /**
     * 设置自定义 {@link GroupTemplate}
     *
     * @param groupTemplate {@link GroupTemplate}
     */
    public final void setGroupTemplate(GroupTemplate groupTemplate) {
        this.groupTemplate = groupTemplate;
    }
}
