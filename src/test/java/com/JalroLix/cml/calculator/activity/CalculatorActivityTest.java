/*
 * Checks CalculatorActivity end to end under Robolectric through its views. Keys are tapped by id
 * and the main looper is idled after each tap. Texts, visibilities, drawables, shared preferences,
 * the history database, started intents and b_2 log messages are then read back. Each launch()
 * builds a fresh activity, while storage written by an earlier launch in the same test stays, so
 * the theme, upgrade and rating tests can count launches. The remote.config system property drives
 * the upgrade dialog in one test and is cleared after every test so it does not carry into the
 * next.
 */
package com.JalroLix.cml.calculator.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.apolof.calculator.R;
import com.JalroLix.cml.calculator.database.CalculatorDbHelper;
import com.JalroLix.cml.calculator.util.AppStoreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity activity;

    @After
    public void clearRemoteConfig() {
        System.clearProperty("remote.config");
    }

    private CalculatorActivity launch() {
        // setup takes the activity through create, start and resume, so dialogs shown at launch
        // are already open when this returns; every helper then uses this newest activity.
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        return activity;
    }

    // Keys by character: d is "00", ± the sign key, < backspace, C is AC.
    private void press(String keys) {
        for (char key : keys.toCharArray()) {
            int id;
            switch (key) {
                case 'd': id = R.id.btn_00; break;
                case '.': id = R.id.btn_point; break;
                case '%': id = R.id.btn_percent; break;
                case '±': id = R.id.btn_plus_or_minus; break;
                case '<': id = R.id.btn_backspace; break;
                case 'C': id = R.id.btn_AC; break;
                case '+': id = R.id.btn_plus; break;
                case '-': id = R.id.btn_minus; break;
                case '×': id = R.id.btn_multiplication; break;
                case '÷': id = R.id.btn_divide; break;
                case '=': id = R.id.calculator_equal; break;
                // Any other character is looked up as a view named btn_ plus that character, so
                // '7' becomes btn_7.
                default: id = activity.getResources().getIdentifier("btn_" + key, "id",
                        activity.getPackageName());
            }
            tap(id);
        }
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idling after every key lets posted work finish, so each key sees the display the
        // previous key left.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String result(String keys) {
        // The leading C clears the pad, so each call starts from empty input; result("2+3×4=")
        // presses AC, then 2, +, 3, ×, 4 and =.
        press("C" + keys);
        return text(R.id.calculate_result);
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView history() {
        tap(R.id.main_history_linearLayout);
        // The extra 100 ms lets work that the tab switch posts with a delay run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.findViewById(R.id.history_RecyclerView);
    }

    private String row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so the position must be on
        // screen; position 0 is the oldest record.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.history_RecyclerView_formula)).getText() + " "
                + ((TextView) item.findViewById(R.id.history_RecyclerView_result)).getText();
    }

    private int drawableRes(int id) {
        // getCreatedFromResId gives the resource the drawable came from, so a theme is checked by
        // resource rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("b_2")) {
            // Only an exact match of the whole message counts.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    // Job 1
    @Test
    public void padComputesAndShowsFormulaAndResult() {
        launch();
        press("12+7=");
        assertEquals("12+7", text(R.id.calculate_formula));
        assertEquals("19", text(R.id.calculate_result));
        press("C");
        assertEquals("", text(R.id.calculate_formula));
        assertEquals("", text(R.id.calculate_result));
    }

    @Test
    public void evaluatorRules() {
        launch();
        // × binds tighter than +: 3×4 is 12, and adding 2 gives 14.
        assertEquals("14", result("2+3×4="));
        // A lone percent divides by 100, and a digit after it multiplies: 0.5×20 is 10.
        assertEquals("0.5", result("50%="));
        assertEquals("10", result("50%20="));
        // A percent before an operator is a whole operand.
        assertEquals("10.5", result("50%+10="));
        assertEquals("5", result("50%×10="));
        // ± turns 5 into (-5), so the result is -5×3.
        assertEquals("-15", result("5±×3="));
        // A digit right after ")" multiplies.
        assertEquals("-15", result("5±3="));
        // The sign key toggles a finished result.
        assertEquals("-5", result("2+3=±="));
        // A dangling operator takes its identity value.
        assertEquals("8", result("8×="));
        // One third shows as 0.33333334, which is what Float.toString gives for 1f/3f.
        assertEquals("0.33333334", result("1÷3="));
        assertEquals("ERROR", result("8÷0="));
        // Going on from ERROR leaves input that can't be parsed.
        assertEquals("ERROR", result("8÷0=+1="));
        // A result goes on as the left operand after an operator; a digit starts anew.
        assertEquals("24", result("12+7=+5="));
        assertEquals("3", result("12+7=3"));
    }

    @Test
    public void padInputRules() {
        launch();
        // The 00 key on empty or zero input leaves a single 0; after 5 it appends, giving 500.
        assertEquals("0", result("d"));
        assertEquals("0", result("0d0"));
        assertEquals("500", result("5d"));
        // A second point in the same operand is dropped, so 1.5. stays 1.5 and 2.. stays 2.; a new
        // operator replaces the one before it, and ± right after an operator turns it into minus.
        assertEquals("1.5+2.", result("1.5.+2.."));
        assertEquals("8×", result("8+×"));
        assertEquals("5-", result("5+±"));
        // The 15-character limit is per operand.
        assertEquals("123456789012345+1", result("1234567890123456+1"));
        // ± wraps the current operand as (-12); a second ± or a backspace unwraps it back to 12.
        assertEquals("3+(-12)", result("3+12±"));
        assertEquals("3+12", result("3+12±±"));
        assertEquals("3+12", result("3+12±<"));
        assertEquals("3+1", result("3+12<"));
    }

    // Job 2
    @Test
    public void equalStoresRecordsThatTheHistoryTabLists() {
        launch();
        RecyclerView list = history();
        // Before any calculation the empty-state image shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_nodata_img).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        tap(R.id.main_calaulator_linearLayout);
        // Two = presses store two records, one of them with the ERROR result.
        press("12+7=8÷0=");
        list = history();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_all_linearLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.history_nodata_img).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows come in insertion order, and the result text starts with =.
        assertEquals("12+7 =19", row(list, 0));
        assertEquals("8÷0 =ERROR", row(list, 1));
        // Opening a helper with name calculate and version 1 reads the database the activity
        // writes, which shows that both records were stored.
        assertEquals(2, new CalculatorDbHelper(activity, "calculate", null, 1).getAllRecords().size());
    }

    // Job 3
    @Test
    public void historyPadComputesWithTappedResults() {
        launch();
        press("12+7=");
        RecyclerView list = history();
        // Tapping a row puts its result into the history pad's input.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("19", text(R.id.history_result));
        tap(R.id.history_jia);
        tap(R.id.history_cheng);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After + and then ×, the last operator wins, so the tapped 19 follows ×.
        assertEquals("19×19", text(R.id.history_result));
        tap(R.id.history_backspace);
        tap(R.id.history_equal);
        // Backspace drops the last character of the second 19, leaving 19×1, which is 19.
        assertEquals("19×1", text(R.id.history_formula));
        assertEquals("19", text(R.id.history_result));
        // A tap after "=" starts a new input.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(R.id.history_chu);
        tap(R.id.history_equal);
        // 19÷ ends on a dangling operator, which takes its identity value 1, so the result stays
        // 19.
        assertEquals("19", text(R.id.history_result));
    }

    // Job 4
    @Test
    public void deleteEmptiesTheHistory() {
        launch();
        press("1+1=");
        RecyclerView list = history();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(R.id.history_delete);
        // history_delete empties the list and the stored records and blanks the history result.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_nodata_img).getVisibility());
        assertEquals("", text(R.id.history_result));
        assertTrue(new CalculatorDbHelper(activity, "calculate", null, 1).getAllRecords().isEmpty());
    }

    // Job 5
    @Test
    public void themeDialogSavesAndRepaints() {
        launch();
        // The first launch opens the theme dialog by itself.
        assertTrue(dialog() != null);
        tapDialog(R.id.calculate_theme_purple);
        tapDialog(R.id.calculate_theme_finish);
        assertNull(dialog());
        // Purple is saved as theme_index 1 in the calculator_theme preferences.
        assertEquals(1, activity.getSharedPreferences("calculator_theme", Context.MODE_PRIVATE)
                .getInt("theme_index", 0));
        // The calculator background and the history pad's buttons both switch to purple drawables.
        assertEquals(R.mipmap.calculator_bg_purple, drawableRes(R.id.main_back_image));
        assertEquals(R.mipmap.calculate_add_purple, drawableRes(R.id.history_jia));

        // X closes without saving.
        tap(R.id.calculate_theme_img_linearLayout);
        tapDialog(R.id.calculate_theme_green);
        tapDialog(R.id.calculate_theme_cha);
        assertNull(dialog());
        assertEquals(R.mipmap.calculator_bg_purple, drawableRes(R.id.main_back_image));

        // The saved theme is applied on the next launch, with no theme dialog.
        launch();
        assertNull(dialog());
        assertEquals(R.mipmap.calculate_equal_purple, drawableRes(R.id.calculator_equal));
        // On relaunch the purple theme also sets key text colours, such as the percent key's A5.
        assertEquals(activity.getColor(R.color.A5),
                ((TextView) activity.findViewById(R.id.btn_percent)).getCurrentTextColor());
    }

    // Job 6
    @Test
    public void newerRemoteVersionOpensUpgradeDialogAndStore() {
        launch();
        // Set between launches, so the first launch runs without a remote version and the second
        // sees version 2.
        System.setProperty("remote.config", "{\"version\":2}");
        launch();
        assertTrue(dialog().findViewById(R.id.calculate_upgrade_ok) != null);
        tapDialog(R.id.calculate_upgrade_ok);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent points at the app's own package name.
        assertTrue(store.getData().toString().endsWith("details?id=com.apolof.calculator"));
        assertNull(dialog());
        // While the upgrade shows, the rating counter does not move.
        assertEquals(0, activity.getSharedPreferences("calculator_theme", Context.MODE_PRIVATE)
                .getInt("isComment", 0));
    }

    @Test
    public void storeWebPageWithoutStoreApp() {
        Context context = launch();
        // With no activity registered for market: URIs, openAppStore falls back to the web page.
        AppStoreUtils.openAppStore(context, "a.b");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=a.b"),
                shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=a.b"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Registering a resolver for this exact market intent makes resolveActivity non-null, so
        // the market: URI is kept.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(market, store);
        AppStoreUtils.openAppStore(context, "a.b");
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    // Job 7
    @Test
    public void ratingDialogOnLaunchesThreeToFiveUntilRated() {
        // Launch 1 shows the theme dialog and launch 2 shows nothing; launch 3 shows the rating
        // dialog, closed with X, and launch 4 shows it again, where OK rates the app; once
        // isHasComment is set, launch 5 shows nothing.
        launch();
        tapDialog(R.id.calculate_theme_cha);
        launch();
        assertNull(dialog());
        launch();
        tapDialog(R.id.calculate_prise_cha);
        launch();
        tapDialog(R.id.calculate_paise_ok);
        // The rating request goes through the SDK and is seen as a b_2 log message.
        assertTrue(logged("rate the app requested"));
        assertTrue(activity.getSharedPreferences("calculator_theme", Context.MODE_PRIVATE)
                .getBoolean("isHasComment", false));
        launch();
        assertNull(dialog());
    }

    @Test
    public void ratingDialogStopsAfterFourCalls() {
        // After five launches whose dialogs are left untouched and then one dismissal, the sixth
        // launch shows no rating dialog, even though the user never rated.
        for (int i = 0; i < 5; i++) {
            launch();
        }
        tapDialog(R.id.calculate_prise_cha);
        launch();
        assertNull(dialog());
    }

    // Job 8
    @Test
    public void backAsksBeforeExiting() {
        launch();
        // The first launch's theme dialog is closed first, so back opens the exit dialog.
        tapDialog(R.id.calculate_theme_cha);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No and X each close the exit dialog without finishing; only Yes finishes the activity.
        tapDialog(R.id.calculate_no);
        assertNull(dialog());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tapDialog(R.id.calculate_exit_cha);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tapDialog(R.id.calculate_yes);
        assertTrue(activity.isFinishing());
    }

    // Job 9
    @Test
    public void launchCallsTheSdk() {
        launch();
        // The first launch requests the full-screen ad named full but does not yet log the
        // launch-count event with value 1; the second launch logs it.
        assertTrue(logged("full-screen ad requested: full"));
        assertFalse(logged("event: 主页面 / 启动次数 /  / 1"));
        launch();
        assertTrue(logged("event: 主页面 / 启动次数 /  / 1"));
    }
}
