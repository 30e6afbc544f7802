/*
 * Drives the calculator app without a device: main runs the nested Session class through JUnit so
 * Robolectric can start CalculatorActivity, prints each failure's trace and exits with 0 on
 * success or 1 otherwise. Session replays the whitespace-separated taps from the taps system
 * property in order. It lets the main looper run for 100 ms after launch and after each tap so
 * posted work settles. At the end it prints the visible tab, its formula and result, the history
 * rows, any open dialog's texts, the activities started and the messages logged under tag b_2. It
 * also writes PNG snapshots of the activity and of any open dialog.
 */
package com.JalroLix.cml.calculator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.JalroLix.cml.calculator.activity.CalculatorActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: launches CalculatorActivity under Robolectric, performs the
 * taps in the system property "taps", prints what the screen shows and saves it as a PNG.
 * Taps: a view id name (looked up in the open dialog first, then in the activity), "back", "row:N" (the N-th
 * history row, from 1) and "relaunch" (a new activity over the same stored data).
 */
public class CalculatorRun {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status, 0 or 1, tells the caller whether the session passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes views draw real pixels, which save needs for the PNG snapshots.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        /**
         * Replaced on relaunch, so every later lookup goes through controller.get() instead of
         * keeping the first activity.
         */
        private ActivityController<CalculatorActivity> controller;

        @Test
        public void run() throws Exception {
            controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
            idle();
            // Splitting a missing or blank property after trim yields one empty token; the isEmpty
            // check skips it, so with no taps the session only launches and prints.
            for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
                if (!tap.isEmpty()) {
                    System.out.println("tap " + tap);
                    perform(tap);
                    idle();
                }
            }
            print();
        }

        private void perform(String tap) {
            // The dialog is looked up before acting, so a tap goes to whatever was showing just
            // before it.
            Dialog dialog = openDialog();
            if (tap.equals("relaunch")) {
                // The old activity goes through pause, stop and destroy before a new one is built,
                // as in a real restart; the new activity then reads what the old one stored.
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
            } else if (tap.equals("back")) {
                // Back goes to the dialog in front, else to the activity.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                // Android handles back on the key-up that follows a matching key-down, so both
                // events are sent; a showing dialog takes them in place of the activity.
                if (dialog != null) {
                    dialog.dispatchKeyEvent(down);
                    dialog.dispatchKeyEvent(up);
                } else {
                    controller.get().dispatchKeyEvent(down);
                    controller.get().dispatchKeyEvent(up);
                }
            } else if (tap.startsWith("row:")) {
                RecyclerView list = (RecyclerView) find(null, "history_RecyclerView");
                // N in row:N counts from 1, so row:1 becomes adapter position 0; a non-number
                // after the colon throws NumberFormatException and fails the session.
                int position = Integer.parseInt(tap.substring(4)) - 1;
                // Only rows that are laid out have a holder, so a row that exists but is scrolled
                // off screen is also reported as missing.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    System.out.println("  no history row " + (position + 1));
                } else {
                    holder.itemView.performClick();
                }
            } else {
                View view = find(dialog, tap);
                if (view == null) {
                    System.out.println("  no view " + tap);
                } else {
                    view.performClick();
                }
            }
        }

        private View find(Dialog dialog, String name) {
            Activity activity = controller.get();
            // Names resolve to ids in the app's own package; getIdentifier returns 0 for an
            // unknown name, which is then reported as no view.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            if (id == 0) {
                return null;
            }
            // Searching the dialog first lets a tap reach a button in the dialog in front; the
            // activity window is the fallback when no dialog is open or the dialog lacks that
            // view.
            View view = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
            return view != null ? view : activity.getWindow().getDecorView().findViewById(id);
        }

        private Dialog openDialog() {
            // getLatestDialog can return a dialog that was already dismissed, so the isShowing
            // check keeps a closed dialog from counting as open.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        private void idle() {
            // Advancing the main looper by 100 ms also runs tasks posted with short delays, not
            // only those due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        private void print() throws Exception {
            Activity activity = controller.get();
            System.out.println("finished: " + activity.isFinishing());
            // The history container's visibility decides which tab is reported and whether the
            // history_ or the calculate_ views are read.
            boolean history = find(null, "history_all_linearLayout").getVisibility() == View.VISIBLE;
            System.out.println("tab: " + (history ? "History" : "Calculator"));
            String prefix = history ? "history" : "calculate";
            System.out.println("formula: " + text(find(null, prefix + "_formula")));
            System.out.println("result: " + text(find(null, prefix + "_result")));
            if (history) {
                RecyclerView list = (RecyclerView) find(null, "history_RecyclerView");
                System.out.println("empty-state image shown: "
                        + (find(null, "history_nodata_img").getVisibility() == View.VISIBLE));
                // Rows are read only while the list is visible; the first two children of each row
                // are taken as its formula and result texts.
                for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) list.getChildAt(i);
                    System.out.println("row " + (i + 1) + ": " + text(row.getChildAt(0)) + " "
                            + text(row.getChildAt(1)));
                }
            }
            Dialog dialog = openDialog();
            if (dialog != null) {
                System.out.println("dialog:" + texts(dialog.getWindow().getDecorView()));
            }
            Intent started;
            // Draining getNextStartedActivity prints every intent the app started, such as a store
            // page, in the order they were started.
            while ((started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("started: " + started.getAction() + " " + started.getData());
            }
            // Messages under tag b_2, such as the full-screen ad request that
            // CalculatorActivityTest looks for, show what the app asked of the SDK.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("b_2")) {
                System.out.println("sdk: " + item.msg);
            }
            String png = System.getProperty("screen.png", "target/screen.png");
            save(activity.getWindow().getDecorView(), png);
            if (dialog != null) {
                // The dialog gets its own file beside the screen file, so target/screen.png
                // becomes target/screen-dialog.png.
                save(dialog.getWindow().getDecorView(), png.replace(".png", "-dialog.png"));
            }
        }

        private static String text(View view) {
            return ((TextView) view).getText().toString();
        }

        private static String texts(View view) {
            // A TextView ends that branch; groups are walked depth-first, so texts come out in
            // layout order, each one in brackets.
            if (view instanceof TextView) {
                return " [" + text(view) + "]";
            }
            StringBuilder all = new StringBuilder();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    all.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
            return all.toString();
        }

        private static void save(View view, String path) throws Exception {
            // The bitmap matches the view's laid-out size; ARGB_8888 keeps full colour and alpha,
            // and the quality value 100 has no effect because PNG is lossless.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + path);
        }
    }
}
