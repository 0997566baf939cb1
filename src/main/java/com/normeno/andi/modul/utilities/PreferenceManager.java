/*
 * Keeps the app's user settings in the private SharedPreferences file "modul" through a lazily
 * created single instance. That instance holds the Context from the first getInstance call and one
 * shared Editor. Each setter puts its value and calls apply, which writes asynchronously. Each
 * getter reads straight from SharedPreferences with a default: the dialog and first-use flags
 * default to true, and the name, school and grade default to placeholder text.
 */
package com.normeno.andi.modul.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static Context mContext;
    private static PreferenceManager mInstance = null;

    // Shared Preferences name and keys
    private final String
            MODUL = "modul",
            SHOW_INSTRUCTION_DIALOG = "show_instruction_dialog",
            FIRST_TIME_USED = "firsttime",
            USER_NAME = "user_name",
            USER_GRADE = "user_grade",
            USER_SCHOOL = "user_school";
    private static SharedPreferences.Editor mEditor;

    private PreferenceManager(Context context) {
        mContext = context;
        mEditor = getPref().edit();
    }

    /**
     * Only the first caller's Context is kept; a later call returns the same instance and ignores
     * its argument.
     */
    public static PreferenceManager getInstance(Context context){
        if(mInstance == null){
            mInstance = new PreferenceManager(context);
        }
        return mInstance;
    }

    /**
     * Looks the preferences up on every call, so getters see values already committed through the
     * shared editor.
     */
    private SharedPreferences getPref(){
        return mContext.getSharedPreferences(MODUL, Context.MODE_PRIVATE);
    }

    public void setShowInstructionDialog(boolean wantShow){
        mEditor.putBoolean(SHOW_INSTRUCTION_DIALOG, wantShow);
        mEditor.apply();
    }

    public boolean isShowInstructionDialog(){
        return getPref().getBoolean(SHOW_INSTRUCTION_DIALOG, true);
    }

    public void setFirstTimeUsed(boolean firstTimeUsed){
        mEditor.putBoolean(FIRST_TIME_USED, firstTimeUsed);
        mEditor.apply();
    }

    public boolean isFirstTimeUsed(){
        return getPref().getBoolean(FIRST_TIME_USED, true);
    }

    public void setUserName(String userName){
        mEditor.putString(USER_NAME, userName);
        mEditor.apply();
    }

    public String getUserName(){
        return getPref().getString(USER_NAME, "No name");
    }

    public void setUserSchool (String userSchool){
        mEditor.putString(USER_SCHOOL, userSchool);
        mEditor.apply();
    }

    public String getUserSchool(){
        return getPref().getString(USER_SCHOOL, "No School");
    }

    public void setUserGrade(String userGrade){
        mEditor.putString(USER_GRADE, userGrade);
        mEditor.apply();
    }

    public String getUserGrade(){
        return getPref().getString(USER_GRADE, "No Grade");
    }

}
