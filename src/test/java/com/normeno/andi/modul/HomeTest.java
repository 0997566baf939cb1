/*
 * Tests the home screen reached from the splash on a fresh install: the identity form's checks and
 * storage, the instruction dialog and its stored setting, the menu and the cards that start other
 * screens. Tests that need a stored user go through homeWithUser, which fills in the form and
 * submits it; the rest drive the form themselves. The instruction dialog is found by the fragment
 * tag "dialog", other dialogs through Robolectric's record of the latest one, and started screens
 * are read from the activity shadow's queue of started intents.
 */
package com.normeno.andi.modul;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.normeno.andi.modul.fragments.InstructionDialogFragment;
import com.normeno.andi.modul.utilities.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Returns the error the field shows, or null when none is set.
     */
    private static CharSequence error(AlertDialog form, int id) {
        return ((EditText) form.findViewById(id)).getError();
    }

    private static android.app.Dialog instructionDialog(HomeActivity home) {
        // instanceof is false for null, so this fails both when no fragment has the tag and when
        // the tag holds another dialog fragment.
        DialogFragment fragment = (DialogFragment) home.getFragmentManager().findFragmentByTag("dialog");
        assertTrue(fragment instanceof InstructionDialogFragment);
        return fragment.getDialog();
    }

    @Test
    public void identityFormMarksEachEmptyFieldAndStaysOpen() {
        startFromLauncher();
        AlertDialog form = identityForm();
        assertTrue(form.isShowing());
        // Only the name is filled, so both other fields must be marked at once: the form checks
        // every field rather than stopping at the first empty one.
        fill(form, "Andi", "", "");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNull(error(form, R.id.et_name));
        assertEquals("Harus diisi", error(form, R.id.et_grade).toString());
        assertEquals("Harus diisi", error(form, R.id.et_school).toString());
        assertTrue(form.isShowing());
        // Nothing is stored while the form is rejected: the user name still reads its default "No
        // name".
        assertEquals("No name", PreferenceManager.getInstance(form.getContext()).getUserName());

        // The reverse case: the errors set on grade and school in the first pass must be cleared
        // once those fields hold text.
        fill(form, "", "XI", "SMA 1");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Harus diisi", error(form, R.id.et_name).toString());
        assertNull(error(form, R.id.et_grade));
        assertNull(error(form, R.id.et_school));
    }

    @Test
    public void filledIdentityFormIsStoredClosedAndFollowedByTheInstructions() {
        HomeActivity home = homeWithUser();
        PreferenceManager preferences = PreferenceManager.getInstance(home);
        assertEquals("Andi", preferences.getUserName());
        assertEquals("XI IPA 1", preferences.getUserGrade());
        assertEquals("SMA 1", preferences.getUserSchool());
        assertTrue(instructionDialog(home).isShowing());

        // A second home on the same install must not ask for identity again (the latest dialog has
        // no name field), while the instruction dialog still appears because its setting is still
        // on.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        assertNull(((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.et_name));
        assertTrue(instructionDialog(next).isShowing());
    }

    @Test
    public void doneInTheSchoolFieldSubmitsTheForm() {
        HomeActivity home = startFromLauncher();
        AlertDialog form = identityForm();
        fill(form, "Budi", "X", "SMA 2");
        ((EditText) form.findViewById(R.id.et_school)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(0);
        assertFalse(form.isShowing());
        assertEquals("Budi", PreferenceManager.getInstance(home).getUserName());
    }

    @Test
    public void instructionDialogListsNumberedStepsAndRemembersDontShowAgain() {
        HomeActivity home = homeWithUser();
        android.app.Dialog dialog = instructionDialog(home);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_instruction_list);
        String[] steps = home.getResources().getStringArray(R.array.instruction_list);
        assertEquals(steps.length, list.getAdapter().getItemCount());
        // The first row is numbered "1." and carries the first string of the array, so rows follow
        // the array's order.
        assertEquals("1.", ((TextView) list.getChildAt(0).findViewById(R.id.tv_row_num)).getText().toString());
        assertEquals(steps[0], ((TextView) list.getChildAt(0).findViewById(R.id.tv_row_text)).getText().toString());

        CheckBox dontShow = (CheckBox) dialog.findViewById(R.id.cb_want_show);
        assertFalse(dontShow.isChecked());
        // Checking the box turns the setting off at once; a new home then adds no dialog fragment
        // at all.
        dontShow.performClick();
        assertFalse(PreferenceManager.getInstance(home).isShowInstructionDialog());
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        assertNull(next.getFragmentManager().findFragmentByTag("dialog"));

        // A second click turns the setting back on, so the box writes the stored value both ways.
        dontShow.performClick();
        assertTrue(PreferenceManager.getInstance(home).isShowInstructionDialog());
    }

    @Test
    public void instructionDialogClosesAndOpensFromTheMenu() {
        HomeActivity home = homeWithUser();
        android.app.AlertDialog dialog = (android.app.AlertDialog) instructionDialog(home);
        // The positive button closes the dialog; the menu item must then show it again under the
        // same tag.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());

        shadowOf(home).clickMenuItem(R.id.mn_instruction);
        idle(0);
        assertTrue(instructionDialog(home).isShowing());
    }

    @Test
    public void menuOpensTheAboutAndBibliographyPicturesFullScreen() {
        HomeActivity home = homeWithUser();
        shadowOf(home).clickMenuItem(R.id.mn_about);
        FullscreenActivity about = follow(home, FullscreenActivity.class);
        assertEquals("Tentang Pembuat", about.getTitle().toString());
        assertEquals("about_me", about.getIntent().getStringExtra("pic_asset"));
        // awaitImage accepts only a Picasso-loaded drawable, so the test fails if the picture
        // named by pic_asset never loads.
        awaitImage((PhotoView) about.findViewById(R.id.iv_fullscreen_pic));

        shadowOf(home).clickMenuItem(R.id.mn_glosarium);
        // For the second menu item only the intent's extras are checked; no screen is built from
        // it.
        Intent glosarium = shadowOf(home).getNextStartedActivity();
        assertEquals("Daftar Pustaka", glosarium.getStringExtra("title"));
        assertEquals("glosarium", glosarium.getStringExtra("pic_asset"));
    }

    @Test
    public void cardsOpenTheTestsMateriAndVideo() {
        HomeActivity home = homeWithUser();
        home.findViewById(R.id.cv_pretest).performClick();
        // getNextStartedActivity removes the intent it returns, so each card's intent is read
        // before the next click.
        Intent pretest = shadowOf(home).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), pretest.getComponent().getClassName());
        // The default passed is the opposite of the expected value, so a missing extra fails the
        // check.
        assertTrue(pretest.getBooleanExtra("isPretest", false));
        home.findViewById(R.id.cv_posttest).performClick();
        Intent posttest = shadowOf(home).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), posttest.getComponent().getClassName());
        assertFalse(posttest.getBooleanExtra("isPretest", true));
        home.findViewById(R.id.cv_materi).performClick();
        assertEquals(MateriActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.cv_video).performClick();
        assertEquals(VideoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
