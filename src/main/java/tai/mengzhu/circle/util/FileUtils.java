package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/**
 * File sizes, sharing and deleting of the app's files.
 */
public final class FileUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private FileUtils() {
    }

    /** 512 gives "512B", 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + UNITS[0] : String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * Sends the file to another app through a content URI of the app's FileProvider, since a file
     * URI may not leave the app.
     */
    public static void shareFile(Context context, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(type == null ? "*/*" : type)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, "分享"));
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
