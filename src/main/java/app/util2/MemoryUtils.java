/*
 * Gathers JVM and device memory figures and sends them, with device, OS and app version details,
 * to an error-log endpoint. reportError is the entry point. It returns early when the config flag
 * is on or the network is down; otherwise it builds a string map and uploads it on the IO
 * scheduler, with callbacks delivered on the main thread. The subscriber ignores every callback,
 * so the result of the upload has no effect on the caller.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CommonResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.api2.ApiService;
import io.reactivex.schedulers.Schedulers;
import app.analytics.AppConfig;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ApiClient;
import io.reactivex.Observer;

/**
 * 系统内存信息的获取以及流程中异常上报
 */
public class MemoryUtils {


    /**
     * 打印当前应用程序的JVM最大可分配内存、已分配内存、空闲内存
     */
    public static String[] getJavaMemoryInfo() {
        // Each value is divided by 1048576 to turn bytes into megabytes and is printed to standard
        // output. The returned array keeps its three empty strings.
        String[] memInfo = {"", "", ""};
        // 当前分配的总内存
        float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / 1048576);//字节转换到M
        // 最大可分配的内存
        float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1048576));
        // 最大空闲内存
        float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1048576));

        System.out.println("maxMemory: " + maxMemory);
        System.out.println("totalMemory: " + totalMemory);
        System.out.println("freeMemory: " + freeMemory);
        return memInfo;
    }

    /**
     * 获取系统物理内存
     */
    public static String[] getSystemMemoryInfo(@NonNull Context context) {
        // Index 0 holds the formatted total memory and index 1 the formatted available memory.
        // Both stay empty when the ActivityManager is unavailable.
        String[] memInfo = {"", ""};

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) AppUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);

            long freeMemory = memoryInfo.availMem;// 获取系统可用内存

            long totalMemory = 0;
            try {
                // The first line of /proc/meminfo has the form "MemTotal: <n> kB". Splitting on
                // whitespace puts n at index 1, and multiplying by 1024 gives bytes, so "MemTotal:
                // 3900000 kB" yields 3993600000 bytes.
                FileReader localFileReader = new FileReader("/proc/meminfo");
                BufferedReader bufferedReader = new BufferedReader(localFileReader, 8192);
                String memTotalLine = bufferedReader.readLine();
                String[] arrayOfString = memTotalLine.split("\\s+");

                // If reading the file throws an IOException, totalMemory stays 0 and is formatted
                // as zero.
                totalMemory = Long.valueOf(arrayOfString[1]) * 1024;
                bufferedReader.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            memInfo[0] = Formatter.formatFileSize(context, totalMemory);
            memInfo[1] = Formatter.formatFileSize(context, freeMemory);
        }

        return memInfo;
    }

    public static void reportError(@NonNull Context context, @Nullable String error) {
        // Returns without sending anything when the config flag is enabled.
        if (AppConfig.getInstance().isFlagEnabled()) {
            return;
        }

        if (!AppUtils.isNetworkConnected()){
            return;
        }

        ArrayMap<String, String> memInfo = new ArrayMap<>();
        String abi = Build.CPU_ABI;

        String[] sysMemory = MemoryUtils.getSystemMemoryInfo(context);
        String[] javaMemory = MemoryUtils.getJavaMemoryInfo();

        // A null or empty message is sent as "empty", so this field is never blank.
        error = TextUtils.isEmpty(error) ? "empty" : error;

        memInfo.put("error", error);
        // Sent as available/total, for example "1.2 GB/3.7 GB".
        memInfo.put("memoInfo", sysMemory[1] + "/" + sysMemory[0]);
        memInfo.put("model", Build.MANUFACTURER + "+" + Build.BRAND + "(" + Build.MODEL + ")");
        memInfo.put("osVersion", "Android " + Build.VERSION.RELEASE + ",level " + Build.VERSION.SDK_INT);
        memInfo.put("appVersion", AppUtils.getVersionName());
        memInfo.put("abi", abi);

        // The network call runs on Schedulers.io, and its callbacks run on the Android main
        // thread.
        ApiClient.getInstance().create(ApiService.class).uploadErrorLog(memInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
