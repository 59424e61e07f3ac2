package builder;

import java.io.File;

/**
 * Parts of a multipart form request (see http.request.FormRequest).
 */
public final class FormBuilder {

    private FormBuilder() {
    }

    /** One file part: the form field name, the file name sent, and the file. */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
