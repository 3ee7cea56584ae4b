/*
 * Sets up app-wide services once at process start. Parse requires the local datastore and the
 * Foods subclass registration before initialize.
 */
package parseLogin;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

public class ParseLogin extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Sunucu.baslat(this);
        Parse.enableLocalDatastore(this);
        ParseObject.registerSubclass(Foods.class);
        Parse.initialize(this, "YOUR_APPLICATION_ID", "YOUR_CLIENT_KEY");
        FacebookSdk.sdkInitialize(getApplicationContext());
        ParseInstallation.getCurrentInstallation().saveInBackground();
        Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
    }
}
