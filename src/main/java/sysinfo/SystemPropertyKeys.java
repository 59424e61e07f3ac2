package sysinfo;

/**
 * Names of JVM system properties, meant for System.getProperty; the constants hold the key
 * strings, not their values. Fields of an interface are implicitly public, static and final. Some
 * keys, such as java.ext.dirs or java.compiler, may be unset on a given JVM, in which case
 * System.getProperty returns null, so callers must handle a missing value. SystemInfoUtil repeats
 * the same strings.
 */
public interface SystemPropertyKeys {

// 获取系统信息的 key

    /** "java.vm.vendor": JVM供应商 */
    String JAVA_VM_VENDOR = "java.vm.vendor";

    /** "java.vm.version": JVM版本 */
    String JAVA_VM_VERSION = "java.vm.version";

    /** "java.class.path": Java 类路径 */
    String JAVA_CLASS_PATH = "java.class.path";

    /** "java.class.version": 需要使用的Java虚拟机版本 */
    String JAVA_CLASS_VERSION = "java.class.version";

    /** "java.compiler": JIT编译器可以使用或不可用 */
    String JAVA_COMPILER = "java.compiler";

    /** "java.ext.dirs": 扩展目录可以用来查找和加载类 */
    String JAVA_EXT_DIRS = "java.ext.dirs";

    /** "file.separator": 文件分隔符("/" on UNIX) */
    String FILE_SEPARATOR = "file.separator";

    /** "java.home": JRE安装目录 */
    String JAVA_HOME = "java.home";

    /** "java.library.path": 要载入的库文件的路径 */
    String JAVA_LIBRARY_PATH = "java.library.path";

    /** "line.separator": 平台相关的换行分隔符。 在UNIX系统中是 "\n", 在 Microsoft Windows 系统中是 "\r\n". */
    String LINE_SEPARATOR = "line.separator";

    /** "os.arch": 操作系统体系结构 */
    String OS_ARCH = "os.arch";

    /** "os.name": 操作系统名称 */
    String OS_NAME = "os.name";

    /** "os.version": 操作系统版本 */
    String OS_VERSION = "os.version";

    /** "path.separator": 路径分隔符 UNIX系统中是 ":", (Microsoft Windows中是 ";"). */
    String PATH_SEPARATOR = "path.separator";

    /** "java.specification.name": Java Runtime Environment 规范名称 */
    String JAVA_SPEC_NAME = "java.specification.name";

    /** "java.specification.vendor": Java Runtime Environment 规范的供应商 */
    String JAVA_SPEC_VENDOR = "java.specification.vendor";

    /** "java.specification.version": Java 运行时环境规范版本 */
    String JAVA_SPEC_VERSION = "java.specification.version";

    /** "java.io.tmpdir": 默认的临时文件路径 */
    String JAVA_IO_TMPDIR = "java.io.tmpdir";

    /** "user.dir": 用户的当前工作目录. */
    String USER_DIR = "user.dir";

    /** "user.home": 用户主目录. */
    String USER_HOME = "user.home";

    /** "user.name": 用户账户名*/
    String USER_NAME = "user.name";

    /** "java.vendor": Java vendor-specific 字符串 */
    String JAVA_VENDOR = "java.vendor";

    /** "java.vendor.url": Java vendor URL */
    String JAVA_VENDOR_URL = "java.vendor.url";

    /** "java.version": Java 版本号 */
    String JAVA_VERSION = "java.version";

    /** "java.vm.name": 虚拟机名称 */
    String JAVA_VM_NAME = "java.vm.name";

    /** "java.vm.specification.name":虚拟机规范名称 */
    String JAVA_VM_SPEC_NAME = "java.vm.specification.name";

    /** "java.vm.specification.vendor": JVM规范的供应商 */
    String JAVA_VM_SPEC_VENDOR = "java.vm.specification.vendor";

    /** "java.vm.specification.version": 虚拟机规范版本 */
    String JAVA_VM_SPEC_VERSION = "java.vm.specification.version";


}
