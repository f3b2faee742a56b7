// Stand-in for the generated code's runtime (no registry serves it): an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper {
    private Intent intent;

    public void Initialize(String action, String uri) {
        intent = new Intent(action);
        if (uri.length() > 0)
            intent.setData(Uri.parse(uri));
    }

    public boolean IsInitialized() {
        return intent != null;
    }

    public Intent getObject() {
        return intent;
    }

    public void setObject(Intent intent) {
        this.intent = intent;
    }

    public String getAction() {
        return intent.getAction();
    }

    public void SetType(String type) {
        intent.setType(type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof String)
            intent.putExtra(name, (String) value);
        else
            intent.putExtra(name, (java.io.Serializable) value);
    }
}
