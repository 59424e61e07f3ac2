/*
 * Streams an OkHttp response body into the file fileName inside dirPath and returns that File.
 * parseResponse and parseToFile both delegate to writeToFile, which does all the work.
 */
package app.net.parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.IoUtils;
import network.AppExecutors;

public abstract class FileResponseParser extends ResponseParser {

    public String dirPath;
    public String fileName;

    public FileResponseParser(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public final Object parseResponse(Response response, int retryCount) throws IOException {
        return writeToFile(response, retryCount);
    }

    public final File parseToFile(Response response, int retryCount) throws IOException {
        return writeToFile(response, retryCount);
    }

    public final File writeToFile(Response response, final int retryCount) throws IOException {
        final ResponseBody responseBody = response.body();
        byte[] swap = new byte[2048];
        FileOutputStream output = null;
        InputStream input = null;
        try {
            input = responseBody.byteStream();
            long contentLength = responseBody.contentLength();
            long current = 0;
            // The directory is created with any missing parents before the file is opened.
            File dir = new File(dirPath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            // Opening without append replaces any file already at that path.
            output = new FileOutputStream(file);
            int n;
            // Copies in 2048-byte chunks, writing only the n bytes each read filled.
            while ((n = input.read(swap)) != -1) {
                current += n;
                output.write(swap, 0, n);
                AppExecutors.getInstance().pool.io().execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            output.flush();
            return file;
        } finally {
            // Body, input and output are closed whether the copy ends normally or throws, and any
            // IOException still reaches the caller.
            IoUtils.close(responseBody);
            IoUtils.close(input);
            IoUtils.close(output);
        }
    }

}
