/*
 * Download observer base that forwards onNext and onError to the abstract onSuccess and onFailure
 * hooks. It can also stream a ResponseBody to disk while reporting percent progress.
 * onSubscribeStart resets lastProgress before calling onStart, and saveFile sends each percentage
 * through publishProgress, which posts it to the ApiClient handler.
 */
package app.rx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.subscriber.StreamSubscriber;

import okhttp3.ResponseBody;

import app.net.ApiClient;

public abstract class DownloadSubscriber<T> extends StreamSubscriber<T> {

	/**
	 * 上次下载进度
	 */
	public int lastProgress;

	/**
	 * 必须重写的方法
	 * 下载成功
	 */
	public abstract void onSuccess(T t);

	/**
	 * 必须重写的方法
	 * 下载开始
	 */
	public abstract void onStart();

	/**
	 * 必须重写的方法
	 * 下载失败
	 */
	public abstract void onFailure(Throwable e);

	/**
	 * 必须重写的方法
	 * 下载进度
	 */
	public abstract void onProgress(int progress, long total);

	@Override
	public void onSubscribeStart() {
	    lastProgress = 0;
		onStart();
	}

	@Override
	public void onComplete() {
        // 默认不处理
	}

	@Override
	public void onNext(T t) {
		onSuccess(t);
	}

	@Override
	public void onError(Throwable t) {
		onFailure(t);
	}

	/**
	 * 将文件写入本地
	 */
	public File saveFile(ResponseBody body, String path, String name) throws IOException {
		InputStream is = null;
		byte[] buf = new byte[4096];
		int len;
		FileOutputStream fos = null;
		long sum = 0;

		try {
			is = body.byteStream();
			long total = body.contentLength();

			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(file, name);
			// Any existing file of that name is truncated and overwritten.
			fos = new FileOutputStream(file);
			while ((len = is.read(buf)) != -1) {
				sum += len;
				fos.write(buf, 0, len);
				if (total > 0) {
					// Percent is computed in long, so large sizes cannot overflow: for total
					// 10000, reads reaching 4096, 8192 and 10000 bytes give 40, 81 and 100. This
					// step is skipped when contentLength is unknown or zero, so no progress is
					// reported then.
					int progress = (int) (sum * 100 / total);
					// 下载中
					publishProgress(progress, total);
				}
			}
			fos.flush();
			return file;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void publishProgress(final int progress, final long total) {
		ApiClient.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Only a changed percent reaches onProgress, so repeated values from small reads
				// are dropped; since lastProgress starts at 0, a 0% update is skipped.
				if (lastProgress != progress) {
                    onProgress(progress, total);
                    lastProgress = progress;
                }
			}
		});
	}
}
