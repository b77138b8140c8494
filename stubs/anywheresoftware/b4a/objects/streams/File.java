// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Files in the app's assets or in a real folder. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public String getDirAssets() {
        return ASSETS;
    }

    /** The app's own files folder. */
    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public AbsObjectWrapper<InputStream> OpenInput(String dir, String fileName) throws IOException {
        return new AbsObjectWrapper<>(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName)));
    }

    /** Reads text line by line; ReadLine gives null at the end. */
    public static class TextReaderWrapper {
        private BufferedReader reader;

        public void Initialize(InputStream in) {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }

        public boolean IsInitialized() {
            return reader != null;
        }

        public String ReadLine() throws IOException {
            return reader.readLine();
        }

        public void Close() throws IOException {
            reader.close();
        }
    }
}
