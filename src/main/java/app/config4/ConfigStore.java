/*
 * Reads a named file under the configs directory through FileStorage and parses its JSON with Gson
 * into the requested class.
 */
package app.config4;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

import app.file.FileStorage;

public class ConfigStore {
    public static final String CONFIG_DIR = "configs";

    public Context context;
    public Gson gson = new Gson();

    public ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T> T readConfig(String name, Class<T> clazz) {
        byte[] data = FileStorage.readBytes(context, CONFIG_DIR + File.separator + name);
        // Missing data gives null, and the bytes are decoded with the platform default charset.
        if (data != null) {
            String json = new String(data);
            return gson.fromJson(json, clazz);
        }
        return null;
    }
}
