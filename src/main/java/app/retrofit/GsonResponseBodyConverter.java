/*
 * Turns a response body into T in two passes over the same text. The first pass reads it as a
 * CommonResult envelope whose result code must be 0, and the second reads it through the adapter
 * for T. Any parse failure or non-zero code is thrown instead of returned.
 */
package app.retrofit;

import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.nio.charset.StandardCharsets;

import app.util2.ErrorReporter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a String once, so the envelope check and the typed parse can both
        // use it.
        String dataString=value.string();
        CommonResult commonResult=null;
        try{
            commonResult=gson.fromJson(dataString,CommonResult.class);
        }catch (Exception e){
            // The message includes the raw body text and the full stack trace of the parse error.
            throw new IllegalArgumentException("CustomGsonResponseBodyConverter convert data:" + dataString + ",error:"+ ErrorReporter.getStackTraceString(e));
        }

        if(commonResult==null){
            // A null envelope is reported with code -1 and an empty message.
            throw new ApiException(-1,"");
        }else if(commonResult.getResult()!=0){
            // For example, {"result":5,"message":"x"} throws ApiException(5, "x") before the typed
            // parse runs.
            throw new ApiException(commonResult.getResult(),commonResult.getMessage());
        }

        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream is = new ByteArrayInputStream(dataString.getBytes());
        InputStreamReader reader = new InputStreamReader(is, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {

            T result = adapter.read(jsonReader);


            return result;
        } finally {
            // The body is closed whether or not the adapter read succeeds.
            value.close();
        }
    }
}
