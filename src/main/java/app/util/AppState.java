/*
 * Lazily creates one shared AppState on the first getInstance call and runs its empty init then;
 * tag and label are static, while flag belongs to the instance.
 */
package app.util;

import android.annotation.SuppressLint;

@SuppressLint("SimpleDateFormat")
public class AppState {

    private static AppState instance = null;
    public static String tag = "";
    public static String  label = "";
    public boolean flag = false;

    private AppState(){

    }


    /**
     * Initialize and return AppState instance
     */
    public static AppState getInstance() {

        if(instance == null) {
            instance = new AppState();
            instance.init();
        }

        return instance;
    }

    private void init() {

    }



}
