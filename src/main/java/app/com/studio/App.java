package app.com.studio;

import android.app.Application;
import android.content.Context;

/**
 * The Application; kept in a static field so code without a Context (ads, database) can reach it.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
