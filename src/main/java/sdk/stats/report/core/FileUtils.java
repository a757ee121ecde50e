package sdk.stats.report.core;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Report files of the stats SDK.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Writes the JSON to a new file, named after the data type and ending in suffix, in folder
     * under baseDir, and returns its path.
     */
    public static String saveToCache(File baseDir, String folder, String dataType, JSONObject json, String suffix)
            throws IOException {
        File dir = new File(baseDir, folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile(dataType + "_", suffix, dir);
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
