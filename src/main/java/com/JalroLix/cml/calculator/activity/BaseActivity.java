package com.JalroLix.cml.calculator.activity;

import android.app.Activity;

/**
 * Base class of the app's activities.
 */
public class BaseActivity extends Activity {
}
