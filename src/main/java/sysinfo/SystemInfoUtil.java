/*
 * Gathers JVM and host information from two sources. java.lang.management beans are fetched from
 * ManagementFactory on each call. Hutool info objects come through Singleton.get, which keeps one
 * instance per class, so repeated calls return the same object. The string constants are system
 * property keys with the same values as SystemPropertyKeys. printInfoTo writes the hutool info
 * objects' text forms between dashed lines, printInfo sends that report to standard output, and
 * the memory getters read the current Runtime.
 */
package sysinfo;

import cn.hutool.system.HostInfo;
import cn.hutool.system.JavaInfo;
import cn.hutool.system.JavaRuntimeInfo;
import cn.hutool.system.JavaSpecInfo;
import cn.hutool.system.JvmInfo;
import cn.hutool.system.JvmSpecInfo;
import cn.hutool.system.OsInfo;
import cn.hutool.system.RuntimeInfo;
import cn.hutool.system.UserInfo;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.lang.Singleton;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.SystemPropsUtil;

import java.io.PrintWriter;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.CompilationMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryManagerMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.util.List;

public class SystemInfoUtil extends SystemPropsUtil {
    public static final String JAVA_VM_SPEC_VERSION = "java.vm.specification.version";
    public static final String JAVA_VM_VENDOR = "java.vm.vendor";
    public static final String JAVA_VM_VERSION = "java.vm.version";
    public static final String JAVA_CLASS_PATH = "java.class.path";
    public static final String JAVA_CLASS_VERSION = "java.class.version";
    public static final String JAVA_COMPILER = "java.compiler";
    public static final String JAVA_EXT_DIRS = "java.ext.dirs";
    public static final String FILE_SEPARATOR = "file.separator";
    public static final String JAVA_HOME = "java.home";
    public static final String JAVA_LIBRARY_PATH = "java.library.path";
    public static final String LINE_SEPARATOR = "line.separator";
    public static final String OS_ARCH = "os.arch";
    public static final String OS_NAME = "os.name";
    public static final String OS_VERSION = "os.version";
    public static final String PATH_SEPARATOR = "path.separator";
    public static final String JAVA_SPEC_NAME = "java.specification.name";
    public static final String JAVA_SPEC_VENDOR = "java.specification.vendor";
    public static final String JAVA_SPEC_VERSION = "java.specification.version";
    public static final String JAVA_IO_TMPDIR = "java.io.tmpdir";
    public static final String USER_DIR = "user.dir";
    public static final String USER_HOME = "user.home";
    public static final String USER_NAME = "user.name";
    public static final String JAVA_VENDOR = "java.vendor";
    public static final String JAVA_VENDOR_URL = "java.vendor.url";
    public static final String JAVA_VERSION = "java.version";
    public static final String JAVA_VM_NAME = "java.vm.name";
    public static final String JAVA_VM_SPEC_NAME = "java.vm.specification.name";
    public static final String JAVA_VM_SPEC_VENDOR = "java.vm.specification.vendor";

    public SystemInfoUtil() {
        super();
    }

    public static OperatingSystemMXBean getOperatingSystemBean() {
        return ManagementFactory.getOperatingSystemMXBean();
    }

    public static OsInfo getOsInfo() {
        // Singleton.get creates the OsInfo on the first call and returns that same instance
        // afterwards.
        return Singleton.get(OsInfo.class);
    }

    public static RuntimeInfo getRuntimeInfo() {
        return Singleton.get(RuntimeInfo.class);
    }

    public static RuntimeMXBean getRuntimeMxBean() {
        return ManagementFactory.getRuntimeMXBean();
    }

    public static ThreadMXBean getThreadMxBean() {
        return ManagementFactory.getThreadMXBean();
    }

    /**
     * Heap currently reserved by the JVM, which may grow up to getMaxMemory. Used heap is this
     * minus getFreeMemory: for example, 256 MB total with 100 MB free means 156 MB used.
     */
    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public static int getActiveThreadCount() {
        ThreadGroup threadGroup;
        // Climbs from the current thread's group to the root group, whose parent is null, so
        // activeCount covers the whole JVM. The count is only an estimate, because threads start
        // and end while it is taken.
        for (threadGroup = Thread.currentThread().getThreadGroup(); threadGroup.getParent() != null; threadGroup = threadGroup.getParent()) {
        }
        return threadGroup.activeCount();
    }

    public static UserInfo getUserInfo() {
        return Singleton.get(UserInfo.class);
    }

    public static void appendInfo(StringBuilder builder, String caption, Object value) {
        builder.append(caption);
        // Convert.toStr gives null for a null value, which nullToDefault replaces with "[n/a]".
        // Each entry ends with a newline.
        builder.append(StrUtil.nullToDefault(Convert.toStr(value), "[n/a]"));
        builder.append("\n");
    }

    public static void printInfo() {
        // The PrintWriter around System.out is not closed, so standard output stays open after the
        // report.
        printInfoTo(new PrintWriter(System.out));
    }

    public static void printInfoTo(PrintWriter writer) {
        writer.println("--------------");
        writer.println(getJvmSpecInfo());

        writer.println("--------------");
        writer.println(getJvmInfo());

        writer.println("--------------");
        writer.println(getJavaSpecInfo());

        writer.println("--------------");
        writer.println(getJavaInfo());

        writer.println("--------------");
        writer.println(getJavaRuntimeInfo());

        writer.println("--------------");
        writer.println(getOsInfo());

        writer.println("--------------");
        writer.println(getUserInfo());

        writer.println("--------------");
        writer.println(getHostInfo());

        writer.println("--------------");
        writer.println(getRuntimeInfo());

        writer.println("--------------");
        // A PrintWriter built on a stream does not flush automatically, so without this flush the
        // report could stay buffered and never appear.
        writer.flush();
    }

    public static ClassLoadingMXBean getClassLoadingBean() {
        return ManagementFactory.getClassLoadingMXBean();
    }

    public static CompilationMXBean getCompilationBean() {
        return ManagementFactory.getCompilationMXBean();
    }

    public static long getProcessId() {
        // the runtime name has the form "pid@host"
        return Long.parseLong(getRuntimeMxBean().getName().split("@")[0].toString());
    }

    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * ManagementFactory returns one bean for each collector in the running JVM.
     */
    public static List<GarbageCollectorMXBean> getGarbageCollectorBeans() {
        return ManagementFactory.getGarbageCollectorMXBeans();
    }

    public static HostInfo getHostInfo() {
        return Singleton.get(HostInfo.class);
    }

    public static JavaInfo getJavaInfo() {
        return Singleton.get(JavaInfo.class);
    }

    public static JavaRuntimeInfo getJavaRuntimeInfo() {
        return Singleton.get(JavaRuntimeInfo.class);
    }

    public static JavaSpecInfo getJavaSpecInfo() {
        return Singleton.get(JavaSpecInfo.class);
    }

    public static JvmInfo getJvmInfo() {
        return Singleton.get(JvmInfo.class);
    }

    public static JvmSpecInfo getJvmSpecInfo() {
        return Singleton.get(JvmSpecInfo.class);
    }

    /**
     * The upper limit the heap may grow to, as reported by the runtime.
     */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static MemoryMXBean getMemoryBean() {
        return ManagementFactory.getMemoryMXBean();
    }

    public static List<MemoryManagerMXBean> getMemoryManagerBeans() {
        return ManagementFactory.getMemoryManagerMXBeans();
    }

    public static List<MemoryPoolMXBean> getMemoryPoolBeans() {
        return ManagementFactory.getMemoryPoolMXBeans();
    }
}
