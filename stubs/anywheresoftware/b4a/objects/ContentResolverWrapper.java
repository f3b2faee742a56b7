// Stand-in for the generated code's runtime (no registry serves it): content provider queries.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {

    public static class UriWrapper {
        Uri uri;

        public void Parse(String uri) {
            this.uri = Uri.parse(uri);
        }
    }

    private android.content.ContentResolver resolver;

    /**
     * The event name is ignored in this stub, which has no asynchronous query to raise events for,
     * unlike the library's ContentResolver.
     */
    public void Initialize(String eventName) {
        resolver = BA.applicationContext.getContentResolver();
    }

    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(resolver.query(uri.uri, projection, selection, selectionArgs, sortOrder));
        return c;
    }
}
