/*
 * Presenter shared by the splash, home and instruction-dialog screens. The constructor that is
 * used decides which view field is set, and calls reach only that screen's view. On the splash
 * path it opens the Sugar ORM context. On first launch it imports three bundled JSON assets into
 * the database on a background AsyncTask, reporting progress, then marks the app as used and moves
 * to home. Later launches just wait SPLASH_TIME_OUT before going home. On the home path it routes
 * card clicks, and it validates the user's identity and stores it through PreferenceManager.
 */
package com.normeno.andi.modul.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.normeno.andi.modul.R;
import com.normeno.andi.modul.models.ContohSoal;
import com.normeno.andi.modul.models.IndikatorPembelajaran;
import com.normeno.andi.modul.models.Konten;
import com.normeno.andi.modul.models.LatihanSoal;
import com.normeno.andi.modul.models.Materi;
import com.normeno.andi.modul.models.Test;
import com.normeno.andi.modul.models.TujuanPembelajaran;
import com.normeno.andi.modul.models.Video;
import com.normeno.andi.modul.presenter_operations.HomePresenterOperation;
import com.normeno.andi.modul.presenter_operations.InstructionDialogPresenterOperation;
import com.normeno.andi.modul.presenter_operations.SplashscreenPresenterOperation;
import com.normeno.andi.modul.utilities.InputValidator;
import com.normeno.andi.modul.utilities.PreferenceManager;
import com.normeno.andi.modul.view_operations.HomeViewOperation;
import com.normeno.andi.modul.view_operations.SplashscreenViewOperation;
import com.orm.SugarContext;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralPresenter implements InstructionDialogPresenterOperation, SplashscreenPresenterOperation, HomePresenterOperation {

    /**
     * Used for preferences, assets, resources and the Sugar context.
     */
    private Context mContext;
    /**
     * Only the matching constructor sets one of these, and the other stays null, so home methods
     * must not run on a splash presenter and splash methods must not run on a home presenter.
     */
    private SplashscreenViewOperation mSplashscreenView;
    private HomeViewOperation mHomeView;

    /**
     * Delay in milliseconds before a returning user leaves the splash screen.
     */
    private static final int SPLASH_TIME_OUT = 2500;

    /**
     * Enough for the instruction dialog callbacks, which need only the context.
     */
    public GeneralPresenter(Context context) {
        mContext = context;
    }

    /**
     * Opens the Sugar ORM context here, before setupData can write any records; onDestroy closes
     * it.
     */
    public GeneralPresenter(Context context, SplashscreenViewOperation splashscreenView) {
        mContext = context;
        mSplashscreenView = splashscreenView;
        SugarContext.init(mContext);
    }

    public GeneralPresenter(Context context, HomeViewOperation homeView) {
        mContext = context;
        mHomeView = homeView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            case R.id.cb_want_show:
                // Checking the box means the dialog should not appear again, so the stored flag is
                // the negation: checked true stores false.
                PreferenceManager.getInstance(mContext).setShowInstructionDialog(!isChecked);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button just closes the dialog; which is ignored.
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Pairs with SugarContext.init in the splash constructor.
        SugarContext.terminate();
    }

    @Override
    public void setupData() {
        // First launch imports the assets. The flag is cleared only in onPostExecute, so a launch
        // that ends before then imports again next time.
        if (PreferenceManager.getInstance(mContext).isFirstTimeUsed()) {
            AsyncTaskCreateDB task = new AsyncTaskCreateDB();
            // execute runs doInBackground off the main thread; progress and completion come back
            // to the splash view through the task's main-thread callbacks.
            task.execute();
            mSplashscreenView.showProgressBar(true);
        }
        else {
            // The Handler is bound to the calling thread's looper, so navigation runs back on that
            // thread after 2500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSplashscreenView.navigateToHomeView();
                }
            }, SPLASH_TIME_OUT);
        }
    }

    @Override
    public void onClick(View view) {
        // Each card id maps to one navigation call, and any other id does nothing.
        int id = view.getId();
        switch (id) {
            case R.id.cv_pretest:
                mHomeView.navigateToPretestView();
                break;
            case R.id.cv_materi:
                mHomeView.navigateToMateriView();
                break;
            case R.id.cv_video:
                mHomeView.navigateToVideoView();
                break;
            case R.id.cv_posttest:
                mHomeView.navigateToPosttestView();
                break;
        }
    }

    @Override
    public void submitIdentity(String name, String grade, String school) {
        // All three values are stored only when every field passes; otherwise the dialog stays
        // open showing the errors.
        if (checkInput(name, grade, school)) {
            PreferenceManager.getInstance(mContext).setUserName(name);
            PreferenceManager.getInstance(mContext).setUserGrade(grade);
            PreferenceManager.getInstance(mContext).setUserSchool(school);
            // The identity dialog closes before the instruction dialog is shown.
            mHomeView.dismissDialog();
            mHomeView.showInstructionDialog();
        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every error shows at once.
     * A field that passes gets null, which clears any error left from an earlier submit. For
     * example, a failing name with a valid grade and school shows the name message, passes null
     * twice and returns false.
     */
    private boolean checkInput(String name, String grade, String school) {
        boolean no_error = true;

        String name_message = InputValidator.isNormalInputValid(name);
        String grade_message = InputValidator.isNormalInputValid(grade);
        String school_message = InputValidator.isNormalInputValid(school);

        // An empty message from InputValidator means the input passed.
        if (!name_message.isEmpty()) {
            no_error = false;
            mHomeView.showNameDialogErrorMessage(name_message);
        } else {
            mHomeView.showNameDialogErrorMessage(null);
        }

        if (!grade_message.isEmpty()) {
            no_error = false;
            mHomeView.showGradeDialogErrorMessage(grade_message);
        } else {
            mHomeView.showGradeDialogErrorMessage(null);
        }

        if (!school_message.isEmpty()) {
            no_error = false;
            mHomeView.showSchoolDialogErrorMessage(school_message);
        } else {
            mHomeView.showSchoolDialogErrorMessage(null);
        }

        return no_error;
    }

    /****************************************************************************************/
    /*                                    Database Management                               */
    /****************************************************************************************/
    private class AsyncTaskCreateDB extends AsyncTask<Void, Integer, Void> {

        /**
         * Runs on the main thread before the background work, so the title can change here.
         */
        @Override
        protected void onPreExecute() {
            mSplashscreenView.setTitleText(mContext.getResources().getString(R.string.configure_database));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // No file here reads records written by another, so the order only shapes progress:
            // publishProgress after each of the three loads gives 33, 67 and 100.
            loadJSONFromAssetFolder("test");
            publishProgress(33);
            loadJSONFromAssetFolder("video");
            publishProgress(67);
            loadJSONFromAssetFolder("materi");
            publishProgress(100);

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread; progress[0] is the single value from each publishProgress
            // call.
            mSplashscreenView.setProgressBar(progress[0]);
        }

        @Override
        protected void onPostExecute(Void params) {
            // Runs after all three loads return. Each load catches and prints its own IOException
            // or JSONException, so the flag is cleared even if a file did not import.
            PreferenceManager.getInstance(mContext).setFirstTimeUsed(false);
            mSplashscreenView.setTitleText(mContext.getResources().getString(R.string.ready_database));
            mSplashscreenView.navigateToHomeView();
        }
    }

    /**
     * Reads the asset named jsonName plus .json in one piece, decodes it as UTF-8 and hands it to
     * the parser chosen by name. For example, "video" opens video.json and goes to readVideoJSON.
     * A name with no matching case is read and dropped, and a missing asset is printed and
     * skipped.
     */
    private void loadJSONFromAssetFolder(String jsonName) {
        String json;
        try {
            InputStream is = mContext.getAssets().open(jsonName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            switch (jsonName) {
                case "test":
                    readTestJson(json);
                    break;
                case "video":
                    readVideoJSON(json);
                    break;
                case "materi":
                    readMateriJSON(json);
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects a top-level array of objects. For each one it saves the Materi first, so its id
     * exists before the child rows that point to it are saved. Any missing key or out-of-range
     * index throws JSONException, which ends the whole import at that point, and rows already
     * saved stay.
     */
    private void readMateriJSON(String string_json) {
        try {
            JSONArray raw = new JSONArray(string_json);
            for (int ii = 0; ii < raw.length(); ii++) {
                JSONObject materiJson = raw.getJSONObject(ii);
                Materi materi = new Materi(materiJson.getString("name"),
                        materiJson.getString("description"),
                        materiJson.getString("icon"),
                        materiJson.getString("kompetensi_dasar"),
                        materiJson.getString("kompetensi_inti"),
                        materiJson.getString("peta_konsep"));
                // save assigns the id that the child records below store in their materi column.
                materi.save();

                // Each string in this array and the two string arrays after it becomes one row
                // linked to this Materi.
                JSONArray tujuanPembelajaranJson = materiJson.getJSONArray("tujuan_pembelajaran");
                for (int jj = 0; jj < tujuanPembelajaranJson.length(); jj++) {
                    TujuanPembelajaran tujuanPembelajaran = new TujuanPembelajaran(materi,
                            tujuanPembelajaranJson.getString(jj));
                    tujuanPembelajaran.save();
                }

                JSONArray indikatorPembelajaranJson =
                        materiJson.getJSONArray("indikator_pembelajaran");
                for (int jj = 0; jj < indikatorPembelajaranJson.length(); jj++) {
                    IndikatorPembelajaran indikatorPembelajaran =
                            new IndikatorPembelajaran(materi,
                                    indikatorPembelajaranJson.getString(jj));
                    indikatorPembelajaran.save();
                }

                // picture, title and description are parallel arrays read at the same index, and
                // picture's length sets the count. For example, three pictures with three titles
                // and three descriptions give three Konten rows pairing element 0 with 0, 1 with 1
                // and 2 with 2. A shorter title array throws at its first missing index.
                JSONArray picKontenJson =
                        materiJson.getJSONObject("konten").getJSONArray("picture");
                JSONArray titleKontenJson =
                        materiJson.getJSONObject("konten").getJSONArray("title");
                JSONArray descKontenJson =
                        materiJson.getJSONObject("konten").getJSONArray("description");
                for (int jj = 0; jj < picKontenJson.length(); jj++) {
                    Konten konten = new Konten(
                            materi,
                            titleKontenJson.getString(jj),
                            picKontenJson.getString(jj),
                            descKontenJson.getString(jj));
                    konten.save();
                }

                JSONArray contohSoalJson = materiJson.getJSONArray("contoh_soal");
                for (int jj = 0; jj < contohSoalJson.length(); jj++) {
                    ContohSoal contohSoal =
                            new ContohSoal(materi,
                                    contohSoalJson.getString(jj));
                    contohSoal.save();
                }

                // Same parallel layout: answer holds integers later compared with the chosen
                // option, and answer_pic holds the picture shown with the result.
                JSONArray picLatihanSoalJson =
                        materiJson.getJSONObject("latihan_soal").getJSONArray("picture");
                JSONArray ansLatihanSoalJson =
                        materiJson.getJSONObject("latihan_soal").getJSONArray("answer");
                JSONArray ansPicLatihanSoalJson =
                        materiJson.getJSONObject("latihan_soal").getJSONArray("answer_pic");
                for (int jj = 0; jj < picLatihanSoalJson.length(); jj++) {
                    LatihanSoal latihanSoal = new LatihanSoal(
                            materi,
                            picLatihanSoalJson.getString(jj),
                            ansLatihanSoalJson.getInt(jj),
                            ansPicLatihanSoalJson.getString(jj));
                    latihanSoal.save();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readTestJson(String string_json) {
        try {
            // Each element needs int type and answer and string question_picture and
            // answer_picture; a bad element stops the loop and leaves the earlier rows saved.
            JSONArray raw = new JSONArray(string_json);
            for (int ii = 0; ii < raw.length(); ii++) {
                JSONObject testJson = raw.getJSONObject(ii);
                Test test = new Test(testJson.getInt("type"),
                        testJson.getString("question_picture"),
                        testJson.getString("answer_picture"),
                        testJson.getInt("answer"));
                test.save();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readVideoJSON(String string_json) {
        try {
            // Each element needs theme, title and video_id strings, and one row is saved per
            // element.
            JSONArray raw = new JSONArray(string_json);
            for (int ii = 0; ii < raw.length(); ii++) {
                JSONObject videoJson = raw.getJSONObject(ii);
                Video videoWrapper = new Video(videoJson.getString("theme"),
                        videoJson.getString("title"),
                        videoJson.getString("video_id"));
                videoWrapper.save();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
