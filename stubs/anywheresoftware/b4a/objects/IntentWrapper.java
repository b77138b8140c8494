// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public IntentWrapper(Intent intent) {
        super(intent);
    }
}
