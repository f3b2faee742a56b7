// Stand-in for the generated code's runtime (no registry serves it): files and folders.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Folders are paths; a relative one resolves from "/", as on the phone. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    private static java.io.File resolve(String dir) {
        return new java.io.File("/", dir);
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).getPath();
    }

    public static boolean IsDirectory(String dir, String name) {
        return new java.io.File(resolve(dir), name).isDirectory();
    }

    /** The names in the folder; an uninitialized list when it can't be read. */
    public static List ListFiles(String dir) {
        List result = new List();
        String[] names = resolve(dir).list();
        if (names != null)
            result.setObject(new ArrayList<Object>(Arrays.asList((Object[]) names)));
        return result;
    }

    /** Opens a file of a folder or of the assets. */
    public static InputStream open(String dir, String name) throws IOException {
        // A "ContentDir" folder, such as the one ContentChooser passes to its result event, is
        // read in this stub as a path under "/" and opened as a plain file, unlike B4A's File,
        // which opens that content URI through the content resolver.
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(resolve(dir), name));
    }

    public static String ReadString(String dir, String name) throws IOException {
        InputStream in = open(dir, name);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        InputStream in = open(dirSource, fileSource);
        try {
            OutputStream out = new FileOutputStream(new java.io.File(resolve(dirTarget), fileTarget));
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(resolve(dir), name).delete();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
    }
}
