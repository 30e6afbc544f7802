package com.JalroLix.cml.calculator.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

import com.apolof.calculator.R;
import com.JalroLix.cml.calculator.database.CalculatorDbHelper;
import com.JalroLix.cml.calculator.model.CalculationRecord;
import com.JalroLix.cml.calculator.util.AppStoreUtils;

/**
 * Single-screen calculator with a pad tab and a history tab. Each tab keeps its input text in its
 * own StringBuilder. A trailing "=" marks a finished result, and "(-x)" marks a sign-toggled
 * operand.
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    // 模式
    private int pageIndex;
    // 计算器 标签布局
    private LinearLayout calculatorTab;
    // 选择 历史 个文本布局控件
    private LinearLayout historyTab;
    private View calculatorTabLine;
    private View historyTabLine;

    // 首页
    private LinearLayout calculatorPanel;
    private LinearLayout historyPanel;

    // 首页 主题背景
    private ImageView backgroundImage;

    // 选择 主题 大布局
    private LinearLayout themeImageContainer;
    // 选择 主题 皮肤
    private ImageView themeImage;
    // 首选项
    private SharedPreferences preferences;
    // 主题
    private int themeIndex;
    // 首次运行
    private boolean isFirstRun;

    // 计算计算内容
    private StringBuilder inputBuilder;
    // 计算公式
    private StringBuilder formulaBuilder;

    // 待计算的表达式
    private String expression;
    // 终端是否可编辑
    private boolean numberEditable;
    // 最后一个操作
    private String lastOperand;

    // 历史内容
    private StringBuilder historyInput;
    // 历史公式
    private StringBuilder historyFormula;
    // 历史脏
    private boolean historyDirty;
    // 历史最后一个操作
    private String historyLastOperand;

    // 历史 RecyclerView
    private RecyclerView historyRecyclerView;
    // 历史 适配器
    private HistoryAdapter historyAdapter;
    // 历史 公式
    private TextView historyFormulaView;
    // 历史 结果
    private TextView historyResultView;
    // 历史 线
    private View historyLineView;
    // 历史 退格
    private ImageView historyBackspaceButton;
    // 历史 除
    private ImageView historyDivideButton;
    // 历史 加
    private ImageView historyPlusButton;
    // 历史 减
    private ImageView historyMinusButton;
    // 历史 乘
    private ImageView historyMultiplyButton;
    // 历史 等
    private ImageView historyEqualButton;
    // 历史 删
    private ImageView historyDeleteButton;
    // 历史 没有数据
    private ImageView historyEmptyImage;

    // 数据库
    private CalculatorDbHelper historyDb;
    // 历史中所有数
    private ArrayList<CalculationRecord> historyRecords;

    TextView signButton;
    TextView percentButton;
    ImageView backspaceButton;
    ImageView divideButton;
    ImageView plusButton;
    ImageView minusButton;
    ImageView multiplyButton;
    ImageView equalButton;

    TextView formulaView;
    TextView resultView;
    TextView button00;
    TextView button0;
    TextView button1;
    TextView button2;
    TextView button3;
    TextView button4;
    TextView button5;
    TextView button6;
    TextView button7;
    TextView button8;
    TextView button9;
    TextView buttonPoint;
    TextView buttonClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        // The database and record list are loaded before bindHistoryViews, because its adapter
        // wraps historyRecords.
        historyDb = new CalculatorDbHelper(this, "calculate", null, 1);
        historyRecords = historyDb.getAllRecords();
        preferences = getSharedPreferences("calculator_theme", MODE_PRIVATE);
        themeIndex = preferences.getInt("theme_index", 0);
        isFirstRun = preferences.getBoolean("calculate_firstRun", true);
        numberEditable = true;
        inputBuilder = new StringBuilder();
        formulaBuilder = new StringBuilder();
        historyInput = new StringBuilder();
        historyFormula = new StringBuilder();
        pageIndex = 0;

        backgroundImage = (ImageView) findViewById(R.id.main_back_image);
        calculatorTab = (LinearLayout) findViewById(R.id.main_calaulator_linearLayout);
        historyTab = (LinearLayout) findViewById(R.id.main_history_linearLayout);
        calculatorTabLine = findViewById(R.id.main_calculator_line_view);
        historyTabLine = findViewById(R.id.main_history_line_view);
        calculatorTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);

        calculatorPanel = (LinearLayout) findViewById(R.id.calculate_all_linearLayout);
        historyPanel = (LinearLayout) findViewById(R.id.history_all_linearLayout);
        // 头部 选择 主题
        themeImageContainer = (LinearLayout) findViewById(R.id.calculate_theme_img_linearLayout);
        themeImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showThemeDialog();
            }
        });
        themeImage = (ImageView) findViewById(R.id.calculate_theme_img);
        // 摆列 选项
        switchTab();
        // 首页
        bindCalculatorViews();
        // 绑定历史视图
        bindHistoryViews();
        // 背景，去做一个主题选择
        if (isFirstRun) {
            showThemeDialog();
            isFirstRun = false;
            // commit writes synchronously, so the flag is stored before any later launch reads it.
            preferences
                    .edit()
                    .putBoolean("calculate_firstRun",
                            isFirstRun).commit();
        } else {
            applyTheme(themeIndex);
            checkUpgradeAndComment();
        }

        com.android.client.b_2.a("full");

    }

    // 切换计算界面
    @Override
    public void onClick(View v) {
        // Tab clicks are handled here. Every click then also goes to both pad handlers, which
        // ignore ids they do not list.
        switch (v.getId()) {

            case R.id.main_calaulator_linearLayout:
                // 切换tab 计算板
                pageIndex = 0;
                switchTab();
                break;

            case R.id.main_history_linearLayout:
                // 切换为 历史
                pageIndex = 1;
                switchTab();
                break;
        }

        handleCalculatorButton(v);
        // 处理历史记录 按钮
        handleHistoryButton(v);
    }

    // 找到组件（所有）
    private void bindCalculatorViews() {
        button00 = (TextView) findViewById(R.id.btn_00);
        button0 = (TextView) findViewById(R.id.btn_0);
        button1 = (TextView) findViewById(R.id.btn_1);
        button2 = (TextView) findViewById(R.id.btn_2);
        button3 = (TextView) findViewById(R.id.btn_3);
        button4 = (TextView) findViewById(R.id.btn_4);
        button5 = (TextView) findViewById(R.id.btn_5);
        button6 = (TextView) findViewById(R.id.btn_6);
        button7 = (TextView) findViewById(R.id.btn_7);
        button8 = (TextView) findViewById(R.id.btn_8);
        button9 = (TextView) findViewById(R.id.btn_9);
        buttonPoint = (TextView) findViewById(R.id.btn_point);
        buttonClear = (TextView) findViewById(R.id.btn_AC);
        signButton = (TextView) findViewById(R.id.btn_plus_or_minus);
        percentButton = (TextView) findViewById(R.id.btn_percent);
        backspaceButton = (ImageView) findViewById(R.id.btn_backspace);
        divideButton = (ImageView) findViewById(R.id.btn_divide);
        plusButton = (ImageView) findViewById(R.id.btn_plus);
        minusButton = (ImageView) findViewById(R.id.btn_minus);
        multiplyButton = (ImageView) findViewById(R.id.btn_multiplication);
        equalButton = (ImageView) findViewById(R.id.calculator_equal);
        formulaView = (TextView) findViewById(R.id.calculate_formula);
        resultView = (TextView) findViewById(R.id.calculate_result);
        button00.setOnClickListener(this);
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        buttonPoint.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        signButton.setOnClickListener(this);
        percentButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        equalButton.setOnClickListener(this);
    }

    // 绑定 内 所有组件
    private void bindHistoryViews() {
        historyDeleteButton = (ImageView) findViewById(R.id.history_delete);

        historyFormulaView = (TextView) findViewById(R.id.history_formula);

        historyResultView = (TextView) findViewById(R.id.history_result);

        historyEmptyImage = (ImageView) findViewById(R.id.history_nodata_img);

        historyRecyclerView = (RecyclerView) findViewById(R.id.history_RecyclerView);

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter = new HistoryAdapter(historyRecords);

        historyRecyclerView.setAdapter(historyAdapter);

        historyLineView = findViewById(R.id.history_line_view);

        historyBackspaceButton = (ImageView) findViewById(R.id.history_backspace);

        historyDivideButton = (ImageView) findViewById(R.id.history_chu);

        historyPlusButton = (ImageView) findViewById(R.id.history_jia);

        historyMinusButton = (ImageView) findViewById(R.id.history_jian);

        historyMultiplyButton = (ImageView) findViewById(R.id.history_cheng);

        historyEqualButton = (ImageView) findViewById(R.id.history_equal);

        // 设置 所有按钮 点击事件
        historyDeleteButton.setOnClickListener(this);
        historyBackspaceButton.setOnClickListener(this);
        historyDivideButton.setOnClickListener(this);
        historyPlusButton.setOnClickListener(this);
        historyMinusButton.setOnClickListener(this);
        historyMultiplyButton.setOnClickListener(this);
        historyEqualButton.setOnClickListener(this);
    }

    // 显示 各种布局按钮的代码
    private void handleCalculatorButton(View v) {
        String emptyText = "";

        switch (v.getId()) {
            case R.id.btn_AC:
                // 初始化所有数据
                numberEditable = true;
                inputBuilder = new StringBuilder();
                formulaBuilder = new StringBuilder();
                formulaView.setText(emptyText);
                resultView.setText(emptyText);
                updateResultTextSize();
                break;

            case R.id.btn_00:
                // With two or more characters, "00" is always appended. An empty input gets a
                // single "0", and a lone "0" is left alone so leading zeros do not pile up.
                // Example: "5" becomes "500".
                if (inputBuilder.length() > 1) {
                    appendDigit("00");
                    break;
                }

                if (inputBuilder.length() == 0) {
                    appendDigit("0");
                    break;
                } else {
                    if ('0' == inputBuilder.toString().charAt(0)) {
                        break;
                    } else {
                        appendDigit("00");
                    }
                }
                break;

            case R.id.btn_0:
                // With two or more characters, one zero is appended if any character is not '0'.
                // The loop stops after the first append. A lone "0" is not extended.
                if (inputBuilder.length() > 1) {

                    for (int i = 0; i < inputBuilder.length(); i++) {
                        if ('0' != inputBuilder.charAt(i)) {
                            appendDigit("0");
                            break;
                        }
                    }
                } else {
                    if (inputBuilder.length() == 0) {
                        appendDigit("0");
                        break;
                    } else {
                        if ('0' == inputBuilder.charAt(0)) {
                            break;
                        } else {
                            appendDigit("0");
                        }
                    }
                }
                break;

            case R.id.btn_1:
                appendDigit("1");
                break;

            case R.id.btn_2:
                appendDigit("2");
                break;

            case R.id.btn_3:
                appendDigit("3");
                break;

            case R.id.btn_4:
                appendDigit("4");
                break;

            case R.id.btn_5:
                appendDigit("5");
                break;

            case R.id.btn_6:
                appendDigit("6");
                break;

            case R.id.btn_7:
                appendDigit("7");
                break;

            case R.id.btn_8:
                appendDigit("8");
                break;

            case R.id.btn_9:
                appendDigit("9");
                break;

            case R.id.calculator_equal:
                // A trailing "=" marks a finished result, so pressing equal again does nothing. A
                // digit then starts a new entry, and an operator continues from the result.
                if (inputBuilder.toString().contains("=")) {
                    break;
                }
                numberEditable = true;
                if (inputBuilder.length() == 0) {
                    break;
                }
                // A dangling operator is completed with its identity value, so the result equals
                // the left side. "8+" becomes "8+0" and "8×" becomes "8×1", both giving 8. The
                // padded text is what the formula line shows.
                if ('+' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '-' == inputBuilder.charAt(inputBuilder
                        .length() - 1)) {
                    inputBuilder.append("0");
                } else if ('×' == inputBuilder.charAt(inputBuilder.length() - 1) || '÷' == inputBuilder
                        .charAt(inputBuilder.length() - 1)) {
                    inputBuilder.append("1");
                }
                // formulaBuilder is pointed at the pre-evaluation builder. inputBuilder is then
                // replaced rather than cleared, so the formula text survives for the display and
                // the history record below.
                formulaBuilder = inputBuilder;
                // A digit right after ")" has no operator between them. Inserting × turns it into
                // an implicit product, so "(-5)3" evaluates as (-5)×3 = -15.
                String withImplicitProducts = inputBuilder.toString().replace(")0", ")×0").replace(")1", ")×1")
                        .replace(")2", ")×2").replace(")3", ")×3").replace(")4", ")×4")
                        .replace(")5", ")×5").replace(")6", ")×6").replace(")7", ")×7")
                        .replace(")8", ")×8").replace(")9", ")×9");

                String resultText = "";

                try {
                    // When no implicit product was inserted, the live builder is passed. Either
                    // way only its text is read.
                    if (withImplicitProducts.equals(inputBuilder.toString())) {
                        resultText = evaluateExpression(inputBuilder);
                    } else {
                        resultText = evaluateExpression(new StringBuilder(withImplicitProducts));
                    }
                    // Division by zero produces ±Infinity or NaN as a double instead of throwing,
                    // so those strings are mapped to ERROR here. Parse errors go to the catch
                    // instead.
                    if (resultText.endsWith("Infinity") || resultText.equals("NaN")) {
                        resultText = "ERROR";
                    }

                    inputBuilder = new StringBuilder(resultText);
                } catch (Exception e) {
                    resultText = "ERROR";
                    inputBuilder = new StringBuilder("ERROR");
                }

                formulaView.setText(Html.fromHtml(formulaBuilder.toString()));
                resultView.setText(resultText);
                updateResultTextSize();

                // The record is built from the displayed text, so the stored formula is the
                // Html-rendered form. A record is saved even when the result is ERROR.
                CalculationRecord data = new CalculationRecord();
                data.formula = formulaView.getText()
                        .toString();
                data.result = resultView
                        .getText().toString();
                historyDb.insertRecord(data);

                // 最后补一个 =
                inputBuilder.append("=");

                break;

            case R.id.btn_point:

                // A point is added only after a digit, and only when the current operand has no
                // point yet, meaning the last '.' lies before the last operator. "1.5+2" becomes
                // "1.5+2.", while "1.5" stays as it is.
                if (inputBuilder.length() == 0) {
                    break;
                }

                if ('0' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '1' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '2' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '3' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '4' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '5' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '6' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '7' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '8' == inputBuilder.charAt(inputBuilder
                        .length() - 1) || '9' == inputBuilder.charAt(inputBuilder
                        .length() - 1)) {
                    int lastOperatorIndex = inputBuilder.lastIndexOf("+");
                    int minusIndex = inputBuilder.lastIndexOf("-");
                    int multiplyIndex = inputBuilder.lastIndexOf("×");
                    int divideIndex = inputBuilder.lastIndexOf("÷");
                    int pointIndex = inputBuilder.lastIndexOf(".");
                    // A plus at index 0, or no plus at all, both become 0, so a leading sign never
                    // counts as the start of an operand.
                    if (lastOperatorIndex <= 0) {
                        lastOperatorIndex = 0;
                    }
                    if (minusIndex > lastOperatorIndex) {
                        lastOperatorIndex = minusIndex;
                    }
                    if (multiplyIndex > lastOperatorIndex) {
                        lastOperatorIndex = multiplyIndex;
                    }
                    if (divideIndex > lastOperatorIndex) {
                        lastOperatorIndex = divideIndex;
                    }
                    if (pointIndex < lastOperatorIndex || pointIndex == -1) {
                        inputBuilder.append(".");
                    }
                }

                // The views are refreshed even when no point was added.
                formulaBuilder = inputBuilder;
                resultView.setText(inputBuilder);
                updateResultTextSize();
                break;

            case R.id.btn_plus:
                appendOperator("+");
                break;

            case R.id.btn_minus:
                appendOperator("-");
                break;

            case R.id.btn_multiplication:
                appendOperator("×");
                break;

            case R.id.btn_divide:
                appendOperator("÷");
                break;

            case R.id.btn_plus_or_minus:
                // 切换正负号
                if (isInputTooLong()) {
                    // An operand already at the 15-character limit returns without changing or
                    // refreshing the display.
                    return;
                }
                if (numberEditable) {
                    // A finished result drops its "=" marker and is toggled as an operand.
                    if (inputBuilder.toString().endsWith("=")) {
                        inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    }
                    int plusIndex = inputBuilder.lastIndexOf("+");
                    int minusIndex = inputBuilder.lastIndexOf("-");
                    int multiplyIndex = inputBuilder.lastIndexOf("×");
                    int divideIndex = inputBuilder.lastIndexOf("÷");
                    int lastOperatorIndex = -1;
                    if (plusIndex > -1) {
                        lastOperatorIndex = plusIndex;
                    }
                    if (minusIndex > lastOperatorIndex) {
                        lastOperatorIndex = minusIndex;
                    }
                    if (multiplyIndex > lastOperatorIndex) {
                        lastOperatorIndex = multiplyIndex;
                    }
                    if (divideIndex > lastOperatorIndex) {
                        lastOperatorIndex = divideIndex;
                    }
                    if (multiplyIndex != inputBuilder.length() - 1 && divideIndex != inputBuilder.length() - 1) {
                        if (plusIndex == inputBuilder.length() - 1) {
                            inputBuilder
                                    .deleteCharAt(inputBuilder.length() - 1);
                            inputBuilder.append("-");
                        } else if (minusIndex == inputBuilder.length() - 1) {
                            inputBuilder
                                    .deleteCharAt(inputBuilder.length() - 1);
                            inputBuilder.append("+");
                        } else if (inputBuilder.length() != 0) {
                            lastOperand = inputBuilder.substring(
                                    lastOperatorIndex + 1,
                                    inputBuilder.length());
                            inputBuilder
                                    .delete(lastOperatorIndex + 1,
                                            inputBuilder.length());
                            inputBuilder.append("(-" + lastOperand
                                    + ")");
                            numberEditable = false;
                        }
                    }
                } else {
                    // With numberEditable false, the last wrap is undone by removing the last "(-"
                    // and the last ")", so "3+(-12)" returns to "3+12".
                    numberEditable = true;
                    int openIndex = inputBuilder.toString()
                            .lastIndexOf("(-");
                    inputBuilder.delete(openIndex, openIndex
                            + 2);
                    int closeIndex = inputBuilder.toString()
                            .lastIndexOf(")");
                    inputBuilder.delete(closeIndex, closeIndex
                            + 1);
                }
                formulaBuilder = inputBuilder;
                resultView.setText(inputBuilder);
                updateResultTextSize();
                break;

            case R.id.btn_backspace:
                if (inputBuilder.length() > 0) {
                    // A trailing ")" is treated as the end of a sign wrap. Backspace then removes
                    // the last "(-" and ")" instead of one character, and numberEditable is reset.
                    if (")".equals(inputBuilder.substring(inputBuilder.length() - 1,
                            inputBuilder.length()))) {
                        numberEditable = true;
                        int openIndex = inputBuilder.toString().lastIndexOf("(-");
                        inputBuilder.delete(openIndex, openIndex + 2
                        );
                        int closeIndex = inputBuilder.toString().lastIndexOf(")");
                        inputBuilder.delete(closeIndex, closeIndex + 1
                        );
                    } else {
                        inputBuilder.delete(inputBuilder.length() - 1,
                                inputBuilder.length());
                    }
                    formulaBuilder = inputBuilder;
                    resultView.setText(inputBuilder);
                    updateResultTextSize();
                }

                break;

            case R.id.btn_percent:
                if (inputBuilder.length() == 0) {
                    break;
                }
                // Only a digit can take a percent sign, so "%" never follows an operator or
                // another "%".
                if ('0' == inputBuilder.charAt(inputBuilder.length() - 1) || '1' == inputBuilder.charAt(inputBuilder.length() - 1) || '2' == inputBuilder.charAt(inputBuilder.length() - 1) || '3' == inputBuilder.charAt(inputBuilder.length() - 1) || '4' == inputBuilder.charAt(inputBuilder.length() - 1) || '5' == inputBuilder.charAt(inputBuilder.length() - 1) || '6' == inputBuilder
                        .charAt(inputBuilder.length() - 1) || '7' == inputBuilder.charAt(inputBuilder.length() - 1) || '8' == inputBuilder.charAt(inputBuilder.length() - 1) || '9' == inputBuilder.charAt(inputBuilder.length() - 1)) {

                    inputBuilder.append("%");
                } else {
                    break;
                }
                formulaBuilder = inputBuilder;
                resultView.setText(inputBuilder);
                updateResultTextSize();
                break;
        }
    }

    // 处理 计算历史 中所有点击事件
    private void handleHistoryButton(View v) {
        switch (v.getId()) {

            // 历史删除
            case R.id.history_delete:
                // The list is reloaded after clearing, so the empty-state image and the list
                // visibility follow what the database holds.
                historyResultView.setText("");
                historyFormulaView.setText("");
                historyInput = new StringBuilder();
                historyFormula = new StringBuilder();
                clearHistory();
                historyRecords = historyDb.getAllRecords();
                if (historyRecords.size() == 0) {
                    historyEmptyImage.setVisibility(View.VISIBLE);
                    historyRecyclerView.setVisibility(View.GONE);
                } else {
                    historyEmptyImage.setVisibility(View.GONE);
                    historyRecyclerView.setVisibility(View.VISIBLE);
                }
                historyAdapter.updateItems(historyRecords);
                break;

            // 历史 退格
            case R.id.history_backspace:
                if (historyInput.length() > 0) {
                    if (")".equals(historyInput.substring(historyInput.length() - 1,
                            historyInput.length()))) {
                        numberEditable = true;
                        int openIndex = historyInput.toString().lastIndexOf("(-");
                        historyInput.delete(openIndex, openIndex + 2
                        );
                        int closeIndex = historyInput.toString().lastIndexOf(")");
                        historyInput.delete(closeIndex, closeIndex + 1
                        );
                    } else {
                        historyInput.delete(historyInput.length() - 1,
                                historyInput.length());
                    }
                    historyFormula = historyInput;
                    historyResultView.setText(historyInput);
                    updateHistoryTextSize();
                }
                break;

            // 历史 除
            case R.id.history_chu:
                appendHistoryOperator("÷");
                break;

            // 历史 加
            case R.id.history_jia:
                appendHistoryOperator("+");
                break;

            // 历史 减
            case R.id.history_jian:
                appendHistoryOperator("-");
                break;

            // 历史 乘
            case R.id.history_cheng:
                appendHistoryOperator("×");
                break;

            // 历史 等
            case R.id.history_equal:
                // Mirrors the calculator's equal key, including the identity padding and the
                // implicit × after ")".
                if (historyInput.toString().contains("=")) {
                    break;
                }
                historyDirty = true;
                if (historyInput.length() == 0) {
                    break;
                }
                if ('+' == historyInput.charAt(historyInput
                        .length() - 1) || '-' == historyInput.charAt(historyInput
                        .length() - 1)) {
                    historyInput.append("0");
                } else if ('×' == historyInput.charAt(historyInput.length() - 1) || '÷' == historyInput
                        .charAt(historyInput.length() - 1)) {
                    historyInput.append("1");
                }
                formulaBuilder = historyInput;
                String withImplicitProducts = historyInput.toString().replace(")0", ")×0")
                        .replace(")1", ")×1")
                        .replace(")2", ")×2").replace(")3", ")×3")
                        .replace(")4", ")×4").replace(")5", ")×5")
                        .replace(")6", ")×6").replace(")7", ")×7")
                        .replace(")8", ")×8").replace(")9", ")×9");

                String resultText = "";

                try {
                    if (withImplicitProducts.equals(historyInput.toString())) {
                        resultText = evaluateExpression(historyInput);
                    } else {
                        resultText = evaluateExpression(new StringBuilder(
                                withImplicitProducts));
                    }
                    if (resultText.endsWith("Infinity") || resultText.equals("NaN")) {
                        resultText = "ERROR";
                    }
                    historyInput = new StringBuilder(resultText);
                } catch (Exception e) {
                    resultText = "ERROR";
                    historyInput = new StringBuilder("ERROR");
                }

                // The digit, operator and backspace handlers point historyFormula at historyInput.
                // Replacing historyInput above leaves historyFormula on the pre-evaluation text.
                historyFormulaView.setText(Html.fromHtml(historyFormula.toString()));
                historyResultView.setText(resultText);
                updateHistoryTextSize();

                // 最后补一个 =
                historyInput.append("=");

                break;
        }
    }

    // 插入一个运算符号
    private void appendOperator(CharSequence sign) {
        // Any operator makes the next sign toggle wrap a fresh operand instead of unwrapping the
        // previous one.
        numberEditable = true;
        if (inputBuilder.length() == 0) {
            return;
        }
        // When continuing after equal, the "=" marker is dropped so the result becomes the left
        // operand. For example, "5=" followed by + gives "5+".
        if ('=' == inputBuilder.charAt(inputBuilder.length() - 1)) {
            inputBuilder.deleteCharAt(inputBuilder.length() - 1);
        }
        // A trailing operator is replaced rather than doubled, so pressing × after "8+" gives
        // "8×". The fullwidth minus also counts as an operator here.
        if ('+' == inputBuilder.charAt(inputBuilder.length() - 1) || '-' == inputBuilder.charAt(inputBuilder.length() - 1) || '－' == inputBuilder.charAt(inputBuilder.length() - 1) || '×' == inputBuilder.charAt(inputBuilder.length() - 1) || '÷' == inputBuilder.charAt(inputBuilder.length() - 1)
                ) {
            inputBuilder.deleteCharAt(inputBuilder.length() - 1);
            inputBuilder.append(sign);
            formulaBuilder = inputBuilder;
            resultView.setText(inputBuilder);
            updateResultTextSize();
            return;
        } else {
            // Before a new operator, every open parenthesis is closed so the sign applies to the
            // whole operand: "3×(-5" becomes "3×(-5)+". Nothing is closed when the last character
            // is "(".
            if ('(' != inputBuilder.charAt(inputBuilder.length() - 1)) {
                int sum1 = countOccurrences(
                        String.valueOf(inputBuilder), "(");
                int sum2 = countOccurrences(
                        String.valueOf(inputBuilder), ")");
                int sum = sum1 - sum2;
                for (int i = 0; i < sum; i++) {
                    inputBuilder.append(")");
                }
            }
            inputBuilder.append(sign);
        }
        formulaBuilder = inputBuilder;
        resultView.setText(inputBuilder);
        updateResultTextSize();
    }

    // 处理 历史
    private void appendHistoryOperator(CharSequence sign) {
        // Same rules as appendOperator, applied to the history input.
        historyDirty = true;
        if (historyInput.length() == 0) {
            return;
        }
        if ('=' == historyInput.charAt(historyInput.length() - 1)) {
            historyInput.deleteCharAt(historyInput.length() - 1);
        }
        if ('+' == historyInput.charAt(historyInput.length() - 1) || '-' == historyInput.charAt(historyInput
                .length() - 1) || '－' == historyInput.charAt(historyInput.length() - 1) || '×' == historyInput
                .charAt(historyInput.length() - 1) || '÷' == historyInput
                .charAt(historyInput.length() - 1)
                ) {
            historyInput.deleteCharAt(historyInput.length() - 1);
            historyInput.append(sign);
            historyFormula = historyInput;
            historyResultView.setText(historyInput);
            updateHistoryTextSize();
            return;
        } else {
            if ('(' != historyInput.charAt(historyInput
                    .length() - 1)) {
                int sum1 = countOccurrences(
                        String.valueOf(historyInput), "(");
                int sum2 = countOccurrences(
                        String.valueOf(historyInput), ")");
                int sum = sum1 - sum2;
                for (int i = 0; i < sum; i++) {
                    historyInput.append(")");
                }
            }
            historyInput.append(sign);
        }
        historyFormula = historyInput;
        historyResultView.setText(historyInput);
        updateHistoryTextSize();
    }

    // 添加一个数字
    private void appendDigit(CharSequence num) {
        Log.e("竟来了", "->" + num);
        // A finished result, marked by "=", is discarded when a digit is typed, so the digit
        // starts a new expression.
        if (resultView
                .getText().toString().contains("=")|| inputBuilder.toString().contains("=")) {
            inputBuilder = new StringBuilder();
        }
        if (inputBuilder.length() != 0 && "%".equals(inputBuilder.charAt(inputBuilder.length() - 1))) {
            Log.e("退出了", "text_input.length() != 0"+num);
            return;
        }
        // A digit is refused once the operand after the last operator already has 15 characters.
        if (isInputTooLong()) {
            Log.e("退出了", "->" + num);
            return;
        }
        if (inputBuilder.length() != 0) {
            if (")".equals(inputBuilder.charAt(inputBuilder.length() - 1))) {
                inputBuilder.append("×");
            }
        }
        numberEditable = true;
        Log.e("数字", "->" + num);
        inputBuilder.append(num);
        formulaBuilder = inputBuilder;
        resultView.setText(inputBuilder);
        updateResultTextSize();
    }

    // 历史
    private void appendHistoryDigit(CharSequence num) {
        // A whole reused result can arrive here. A finished "=" result is dropped first, and the
        // 15-character check looks at the operand already typed, not at num.
        Log.e("竟来了", "->" + num);
        if (historyResultView
                .getText().toString().contains("=") || historyInput.toString().contains("=")) {
            historyInput = new StringBuilder();
        }
        if (historyInput.length() != 0 && "%".equals(historyInput.charAt(historyInput.length() - 1))) {
            Log.e("退出了", "text_input.length() != 0"+num);
            return;
        }
        if (isHistoryInputTooLong()) {
            Log.e("退出了", "->" + num);
            return;
        }
        if (historyInput.length() != 0) {
            if (")".equals(historyInput.charAt(historyInput.length() - 1))) {
                historyInput.append("×");
            }
        }
        numberEditable = true;
        Log.e("数字", "->" + num);
        historyInput.append(num);
        historyFormula = historyInput;
        historyResultView.setText(historyInput);
        updateHistoryTextSize();
    }

    // 统计子串出现次数
    public int countOccurrences(String source, String target) {
        int index = 0, count = 0;
        while ((index = source.indexOf(target, index) + 1) > 0) {
            count++;
        }
        return count;
    }

    // 根据长度调整结果字号
    private void updateResultTextSize() {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimensionPixelSize. The
        // thresholds use the displayed length: over 15 characters s20, over 10 s26, over 8 s38,
        // otherwise s40.
        if (resultView.length() > 15) {
            resultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s20));
        } else if (resultView.length() > 10) {
            resultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s26));
        } else if (resultView.length() > 8) {
            resultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s38));
        } else {
            resultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s40));
        }
    }

    // 根据长度调整历史结果字号
    private void updateHistoryTextSize() {
        // Same thresholds as updateResultTextSize, applied to the history result.
        if (historyResultView.length() > 15) {
            historyResultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s20));
        } else if (historyResultView.length() > 10) {
            historyResultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s26));
        } else if (historyResultView.length() > 8) {
            historyResultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s38));
        } else {
            historyResultView.setTextSize(0,
                    getResources().getDimensionPixelSize(R.dimen.s40));
        }
    }

    // 输入是否过长
    public boolean isInputTooLong() {
        int lastOperatorIndex = inputBuilder.lastIndexOf("+");
        int minusIndex = inputBuilder.lastIndexOf("-");
        int multiplyIndex = inputBuilder.lastIndexOf("×");
        int divideIndex = inputBuilder.lastIndexOf("÷");
        // -1 stands for "no operator", so the substring below then starts at index 0 and takes the
        // whole input.
        if (lastOperatorIndex > -1) {
            lastOperatorIndex = lastOperatorIndex;
        } else {
            lastOperatorIndex = -1;
        }
        if (minusIndex > lastOperatorIndex) {
            lastOperatorIndex = minusIndex;
        }
        if (multiplyIndex > lastOperatorIndex) {
            lastOperatorIndex = multiplyIndex;
        }
        if (divideIndex > lastOperatorIndex) {
            lastOperatorIndex = divideIndex;
        }
        if (inputBuilder.length() != 0) {
            lastOperand = inputBuilder
                    .substring(lastOperatorIndex + 1, inputBuilder.length());
            if (lastOperand.length() >= 15) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    // 历史 中输入不能过长
    public boolean isHistoryInputTooLong() {
        int lastOperatorIndex = historyInput.lastIndexOf("+");
        int minusIndex = historyInput.lastIndexOf("-");
        int multiplyIndex = historyInput.lastIndexOf("×");
        int divideIndex = historyInput.lastIndexOf("÷");
        if (lastOperatorIndex > -1) {
            lastOperatorIndex = lastOperatorIndex;
        } else {
            lastOperatorIndex = -1;
        }
        if (minusIndex > lastOperatorIndex) {
            lastOperatorIndex = minusIndex;
        }
        if (multiplyIndex > lastOperatorIndex) {
            lastOperatorIndex = multiplyIndex;
        }
        if (divideIndex > lastOperatorIndex) {
            lastOperatorIndex = divideIndex;
        }
        if (historyInput.length() != 0) {
            historyLastOperand = historyInput
                    .substring(lastOperatorIndex + 1, historyInput.length());
            if (historyLastOperand.length() >= 15) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    // 清空 历史
    private void clearHistory() {
        historyDb.clearAll();
    }

    // 计算 表达式
    public String evaluateExpression(StringBuilder str) {
        // A percent with no digit after it becomes "÷100×1" so that it has a right operand. A
        // percent before a digit becomes "÷100×" and multiplies by what follows. For example,
        // "50%" is 50÷100×1 = 0.5, "50%+10" is 10.5 and "50%20" is 50÷100×20 = 10.
        int last = str.lastIndexOf("%");
        if (last == str.length() - 1) {
            // E is rewritten as "×10^", so a reused result like "1.0E20" parses as 1.0×10^20. Line
            // breaks are stripped.
            expression = str.toString().replace("%", "÷100×1")
                    .replace("E", "×10^").replace("\n", "");
        } else {
            expression = str.toString().replaceAll("%(?![0-9])", "÷100×1").replace("%", "÷100×")
                    .replace("E", "×10^").replace("\n", "");
        }
        Log.e("chfq", "==str==" + expression);

        // The parser is a recursive-descent evaluator that reads the expression field one
        // character at a time. ch holds the current character, or -1 past the end, and pos holds
        // its index.
        return new Object() {
            int pos = -1, ch;

            void nextChar() {
                ch = (++pos < expression.length()) ? expression
                        .charAt(pos) : -1;
            }

            // Spaces are skipped before comparing. A character is consumed only when it matches.
            boolean eat(int charToEat) {
                while (ch == ' ')
                    nextChar();
                if (ch == charToEat) {
                    nextChar();
                    return true;
                }
                return false;
            }

            String parse() {
                nextChar();
                double x = parseExpression();
                // Any character the grammar did not consume makes the whole evaluation fail. The
                // callers catch this and show ERROR.
                if (pos < expression.length())
                    throw new RuntimeException(
                            "Unexpected: " + (char) ch);
                return formatNumber(x);
            }

            // Whole values in the long range print as a long, so 6.0 shows as "6". Everything else
            // goes through float, which keeps about seven significant digits: 1÷3 shows
            // "0.33333334" and 1e20 shows "1.0E20".
            String formatNumber(double value) {
                // Long.MAX_VALUE rounds to 2^63 as a double, so the strict comparison and the
                // lower bound keep the long cast in range.
                if (value % 1 == 0 && value < Long.MAX_VALUE && value >= Long.MIN_VALUE) {
                    return String.valueOf((long) value);
                } else {
                    return String.valueOf((float) value);
                }
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `×` factor | term `÷` factor
            // factor = `+` factor | `-` factor | `(` expression `)`
            // | number | functionName factor | factor `^` factor
            double parseExpression() {
                double x = parseTerm();
                for (; ; ) {
                    if (eat('+'))
                        x += parseTerm();
                        // addition
                    else if (eat('-'))
                        x -= parseTerm(); // subtraction
                    else
                        return x;
                }
            }

            double parseTerm() {
                double x = parseFactor();
                for (; ; ) {
                    if (eat('×'))
                        x *= parseFactor();
                        // multiplication
                    else if (eat('÷'))
                        x /= parseFactor(); // division
                    else
                        return x;
                }
            }

            // Unary signs recurse before the power check, so -2^2 evaluates as -(2^2) = -4. The
            // exponent is itself parsed by parseFactor, so 2^3^2 groups to the right as 2^9 = 512.
            double parseFactor() {
                if (eat('+'))
                    return parseFactor();
                // unary plus
                if (eat('-'))
                    return -parseFactor();
                // unary minus

                double x;
                int startPos = this.pos;
                if (eat('(')) { // parentheses
                    x = parseExpression();
                    // A missing closing parenthesis is accepted, so "3×(-5" evaluates like
                    // "3×(-5)" = -15. An extra ")" leaves pos short of the end, and parse() then
                    // throws.
                    eat(')');
                } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                    // numbers
                    while ((ch >= '0' && ch <= '9') || ch == '.')
                        nextChar();
                    x = Double.parseDouble(expression.substring(startPos, this.pos));
                } else if ((ch >= 'a' && ch <= 'z')) { // functions
                    while (ch >= 'a' && ch <= 'z')
                        nextChar();
                    String func = expression.substring(startPos, this.pos);
                    x = parseFactor();
                    // Trigonometric arguments are in degrees, so sin90 gives 1. Any other
                    // lowercase name throws.
                    if (func.equals("sqrt"))
                        x = Math.sqrt(x);
                    else if (func.equals("sin"))
                        x = Math.sin(Math.toRadians(x));
                    else if (func.equals("cos"))
                        x = Math.cos(Math.toRadians(x));
                    else if (func.equals("tan"))
                        x = Math.tan(Math.toRadians(x));
                    else
                        throw new RuntimeException(
                                "Unknown function: " + func);
                } else {
                    throw new RuntimeException(
                            "Unexpected: " + (char) ch);
                }

                if (eat('^'))
                    x = Math.pow(x, parseFactor()); // exponentiation

                return x;
            }
        }.parse();

    }

    // 应用主题
    private void applyTheme(int index) {
        // Indexes 0 to 3 match the four swatches in showThemeDialog. Any other index leaves the
        // current images.
        if (index == 0) {
            backgroundImage
                    .setImageResource(R.mipmap.calculator_bg);
            themeImage
                    .setImageResource(R.mipmap.calculate_theme_btn_img);
            signButton
                    .setTextColor(getResources().getColor(R.color.A3));
            percentButton
                    .setTextColor(getResources().getColor(R.color.A3));
            backspaceButton
                    .setImageResource(R.mipmap.calculator_backspace);
            divideButton
                    .setImageResource(R.mipmap.calculator_chu);
            plusButton
                    .setImageResource(R.mipmap.calculator_jia);
            minusButton
                    .setImageResource(R.mipmap.calculator_jian);
            multiplyButton
                    .setImageResource(R.mipmap.calculator_cheng);
            equalButton
                    .setImageResource(R.mipmap.calculator_equal);
            historyLineView
                    .setBackgroundColor(getResources().getColor(R.color.A3));
            historyBackspaceButton
                    .setImageResource(R.mipmap.calculator_backspace);
            historyDivideButton
                    .setImageResource(R.mipmap.calculator_chu);
            historyPlusButton
                    .setImageResource(R.mipmap.calculator_jia);
            historyMinusButton
                    .setImageResource(R.mipmap.calculator_jian);
            historyMultiplyButton
                    .setImageResource(R.mipmap.calculator_cheng);
            historyEqualButton
                    .setImageResource(R.mipmap.calculator_equal);
        } else if (index == 1) {
            backgroundImage
                    .setImageResource(R.mipmap.calculator_bg_purple);
            themeImage
                    .setImageResource(R.mipmap.calculate_theme_btn_img_purple);
            signButton
                    .setTextColor(getResources().getColor(R.color.A5));
            percentButton
                    .setTextColor(getResources().getColor(R.color.A5));
            backspaceButton
                    .setImageResource(R.mipmap.calculate_backspace_purple);
            divideButton
                    .setImageResource(R.mipmap.calculate_devide_purple);
            plusButton
                    .setImageResource(R.mipmap.calculate_add_purple);
            minusButton
                    .setImageResource(R.mipmap.calculate_minus_purple);
            multiplyButton
                    .setImageResource(R.mipmap.calculate_multiplication_purple);
            equalButton
                    .setImageResource(R.mipmap.calculate_equal_purple);
            historyLineView
                    .setBackgroundColor(getResources().getColor(R.color.A5));
            historyBackspaceButton
                    .setImageResource(R.mipmap.calculate_backspace_purple);
            historyDivideButton
                    .setImageResource(R.mipmap.calculate_devide_purple);
            historyPlusButton
                    .setImageResource(R.mipmap.calculate_add_purple);
            historyMinusButton
                    .setImageResource(R.mipmap.calculate_minus_purple);
            historyMultiplyButton
                    .setImageResource(R.mipmap.calculate_multiplication_purple);
            historyEqualButton
                    .setImageResource(R.mipmap.calculate_equal_purple);
        } else if (index == 2) {
            backgroundImage
                    .setImageResource(R.mipmap.calculator_bg_green);
            themeImage
                    .setImageResource(R.mipmap.calculate_theme_btn_img_green);
            signButton
                    .setTextColor(getResources().getColor(R.color.A6));
            percentButton
                    .setTextColor(getResources().getColor(R.color.A6));
            backspaceButton
                    .setImageResource(R.mipmap.calculate_backspace_green);
            divideButton
                    .setImageResource(R.mipmap.calculate_devide_green);
            plusButton
                    .setImageResource(R.mipmap.calculate_add_green);
            minusButton
                    .setImageResource(R.mipmap.calculate_minus_green);
            multiplyButton
                    .setImageResource(R.mipmap.calculate_multiplication_green);
            equalButton
                    .setImageResource(R.mipmap.calculate_equal_green);
            historyLineView
                    .setBackgroundColor(getResources().getColor(R.color.A6));
            historyBackspaceButton
                    .setImageResource(R.mipmap.calculate_backspace_green);
            historyDivideButton
                    .setImageResource(R.mipmap.calculate_devide_green);
            historyPlusButton
                    .setImageResource(R.mipmap.calculate_add_green);
            historyMinusButton
                    .setImageResource(R.mipmap.calculate_minus_green);
            historyMultiplyButton
                    .setImageResource(R.mipmap.calculate_multiplication_green);
            historyEqualButton
                    .setImageResource(R.mipmap.calculate_equal_green);
        } else if (index == 3) {
            backgroundImage
                    .setImageResource(R.mipmap.calculator_bg_yellow);
            themeImage
                    .setImageResource(R.mipmap.calculate_theme_btn_img_yellow);
            signButton
                    .setTextColor(getResources().getColor(R.color.A7));
            percentButton
                    .setTextColor(getResources().getColor(R.color.A7));
            backspaceButton
                    .setImageResource(R.mipmap.calculate_backspace_yellow);
            divideButton
                    .setImageResource(R.mipmap.calculate_devide_yellow);
            plusButton
                    .setImageResource(R.mipmap.calculate_add_yellow);
            minusButton
                    .setImageResource(R.mipmap.calculate_minus_yellow);
            multiplyButton
                    .setImageResource(R.mipmap.calculate_multiplication_yellow);
            equalButton
                    .setImageResource(R.mipmap.calculate_equal_yellow);
            historyLineView
                    .setBackgroundColor(getResources().getColor(R.color.A7));
            historyBackspaceButton
                    .setImageResource(R.mipmap.calculate_backspace_yellow);
            historyDivideButton
                    .setImageResource(R.mipmap.calculate_devide_yellow);
            historyPlusButton
                    .setImageResource(R.mipmap.calculate_add_yellow);
            historyMinusButton
                    .setImageResource(R.mipmap.calculate_minus_yellow);
            historyMultiplyButton
                    .setImageResource(R.mipmap.calculate_multiplication_yellow);
            historyEqualButton
                    .setImageResource(R.mipmap.calculate_equal_yellow);
        }
    }

    // 切换计算器
    private void switchTab() {


        // Index 0 shows the pad. Index 1 shows history and reloads the records from the database
        // each time, so new calculations appear. Any other value changes nothing.
        if (pageIndex == 0) {
            calculatorTab.setAlpha(1f);
            calculatorTabLine.setVisibility(View.VISIBLE);
            historyTab.setAlpha(0.5f);
            historyTabLine.setVisibility(View.INVISIBLE);
            calculatorPanel.setVisibility(View.VISIBLE);
            historyPanel.setVisibility(View.INVISIBLE);

        } else if (pageIndex == 1) {
            calculatorTab.setAlpha(0.5f);
            calculatorTabLine.setVisibility(View.INVISIBLE);
            historyTab.setAlpha(1f);
            historyTabLine.setVisibility(View.VISIBLE);
            calculatorPanel.setVisibility(View.INVISIBLE);
            historyPanel.setVisibility(View.VISIBLE);
            historyRecords = historyDb.getAllRecords();
            if (historyRecords.size() == 0) {
                historyEmptyImage.setVisibility(View.VISIBLE);
                historyRecyclerView.setVisibility(View.GONE);
            } else {
                historyEmptyImage.setVisibility(View.GONE);
                historyRecyclerView.setVisibility(View.VISIBLE);
            }
            historyAdapter.updateItems(historyRecords);

        }
    }

    // 复用历史结果
    public void reuseResult(String result) {
        // Appends the tapped record's result to the history input, so after an operator it becomes
        // the right operand: "5+" followed by a reused "3" gives "5+3".
        appendHistoryDigit(result);
    }

    // 显示主题对话框
    private void showThemeDialog() {
        View inflate = View.inflate(CalculatorActivity.this,
                R.layout.theme_select_view, null);

        final ImageView rosePinkImage = (ImageView) inflate
                .findViewById(R.id.calculate_theme_pink);

        final ImageView darkPurpleImage = (ImageView) inflate
                .findViewById(R.id.calculate_theme_purple);

        final ImageView darkGreenImage = (ImageView) inflate
                .findViewById(R.id.calculate_theme_green);

        final ImageView lightYellowImage = (ImageView) inflate
                .findViewById(R.id.calculate_theme_yellow);

        final Button themeFinishButton = (Button) inflate
                .findViewById(R.id.calculate_theme_finish);

        final android.app.AlertDialog dialog = createDialog(true,
                inflate);

        ImageView themeDialogCloseButton = (ImageView) inflate
                .findViewById(R.id.calculate_theme_cha);

        // Tapping a swatch only changes themeIndex and the check marks. The choice is saved and
        // applied only by the finish button. Closing with the X leaves themeIndex at the last
        // tapped choice in memory, without saving or applying it.
        rosePinkImage
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (themeIndex == 0) {
                            return;
                        }
                        rosePinkImage
                                .setImageResource(R.mipmap.calculate_theme_select_p);
                        darkPurpleImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        darkGreenImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        lightYellowImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        themeIndex = 0;
                    }
                });

        darkPurpleImage
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (themeIndex == 1) {
                            return;
                        }
                        rosePinkImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        darkPurpleImage
                                .setImageResource(R.mipmap.calculate_theme_select_p);
                        darkGreenImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        lightYellowImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        themeIndex = 1;
                    }
                });

        darkGreenImage
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (themeIndex == 2) {
                            return;
                        }
                        rosePinkImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        darkPurpleImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        darkGreenImage
                                .setImageResource(R.mipmap.calculate_theme_select_p);
                        lightYellowImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        themeIndex = 2;
                    }
                });

        lightYellowImage
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (themeIndex == 3) {
                            return;
                        }
                        rosePinkImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        darkPurpleImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        darkGreenImage
                                .setImageResource(R.mipmap.calculate_theme_select);
                        lightYellowImage
                                .setImageResource(R.mipmap.calculate_theme_select_p);
                        themeIndex = 3;
                    }
                });

        // The finish button's colour follows the theme at the moment the dialog opens. Tapping
        // swatches does not change it.
        if (themeIndex == 0) {
            rosePinkImage
                    .setImageResource(R.mipmap.calculate_theme_select_p);
            themeFinishButton
                    .setBackgroundResource(R.mipmap.calculate_theme__ok_pink_long);
        } else if (themeIndex == 1) {
            darkPurpleImage
                    .setImageResource(R.mipmap.calculate_theme_select_p);
            themeFinishButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_purple_long);
        } else if (themeIndex == 2) {
            darkGreenImage
                    .setImageResource(R.mipmap.calculate_theme_select_p);
            themeFinishButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_green_long);
        } else if (themeIndex == 3) {
            lightYellowImage
                    .setImageResource(R.mipmap.calculate_theme_select_p);
            themeFinishButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_yellow_long);
        }

        themeDialogCloseButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        themeFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                preferences
                        .edit()
                        .putInt("theme_index",
                                themeIndex).commit();
                applyTheme(themeIndex);
                dialog.dismiss();
            }
        });
    }

    /**
     * cancelOnTouchOutside only controls cancel-on-outside-touch. The custom view is set after show() because
     * the AlertDialog installs its own layout when first shown, which would replace content set
     * earlier. Every dialog gets the dismiss listener that re-hides the navigation bar.
     */
    private AlertDialog createDialog(boolean cancelOnTouchOutside,
                                     View contentView) {
        final android.app.AlertDialog dialog = new AlertDialog.Builder(
                CalculatorActivity.this).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        dialog.setContentView(contentView);
        attachDismissListener(dialog);
        return dialog;
    }

    // 对话框关闭后重新隐藏导航栏
    public void attachDismissListener(AlertDialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (hasNavigationBar(CalculatorActivity.this)) {
                    hideSystemUi(getWindow());
                }
            }
        });
    }

    // 有导航栏 ？
    public boolean hasNavigationBar(Context context) {
        // Starts from the framework's config_showNavigationBar value. The system property
        // qemu.hw.mainkeys overrides it: "1" means hardware keys and no bar, and "0" forces a bar.
        // It is read through reflection because SystemProperties is hidden.
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = res.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navVar = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navVar)) {
                hasNav = false;
            } else if ("0".equals(navVar)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;

    }

    // Hide the navigation bar
    public void hideSystemUi(Window window) {
        int uiOptions;
        // IMMERSIVE_STICKY exists from API 19 onwards. Older versions fall back to LOW_PROFILE,
        // and there the hidden bar comes back on the first touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    // 检查更新，否则提示评论
    private void checkUpgradeAndComment() {
        String jsonStr = com.android.client.b_2
                .e();
        PackageManager packageManager = getPackageManager();
        // Both versions default to 1, so missing package info or unreadable JSON never shows the
        // upgrade dialog.
        int currentVersion = 1;
        int onLineVersion = 1;
        try {
            currentVersion = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
            JSONObject jsonObject = new JSONObject(jsonStr);
            onLineVersion = jsonObject.getInt("version");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the upgrade dialog is shown, the launch counter is not advanced and no rating
        // prompt appears.
        if (onLineVersion > currentVersion) {
            showUpgradeDialog();
        } else {
            int launchCount = preferences.getInt("isComment", 0);
            boolean isHasComment = preferences.getBoolean(
                    "isHasComment", false);
            // The counter is read before it is incremented. The rating prompt can therefore show
            // on the second, third and fourth calls, and never after its OK button has been
            // tapped. Calls happen only on launches after the first run.
            if (launchCount > 0 && launchCount <= 3) {
                if (!isHasComment) {
                    showCommentDialog();
                }
            }
            launchCount++;
            preferences.edit().putInt("isComment", launchCount)
                    .commit();
        }
        com.android.client.b_2.a("主页面", "启动次数", "", 1);
    }

    // 显示更新对话框
    private void showUpgradeDialog() {
        View inflate = View.inflate(CalculatorActivity.this,
                R.layout.calculate_upgrade, null);

        // false means a touch outside does not dismiss this dialog; only its two buttons do.
        final AlertDialog dialog = createDialog(false,
                inflate);
        TextView upgradeDialogUpgradeButton = (TextView) inflate
                .findViewById(R.id.calculate_upgrade_ok);
        ImageView cancelUpgradeButton = (ImageView) inflate
                .findViewById(R.id.calculate_upgrade_cha);

        if (themeIndex == 0) {
            upgradeDialogUpgradeButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_pink_long);
        } else if (themeIndex == 1) {
            upgradeDialogUpgradeButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_purple_long);
        } else if (themeIndex == 2) {
            upgradeDialogUpgradeButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_green_long);
        } else if (themeIndex == 3) {
            upgradeDialogUpgradeButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_yellow_long);
        }

        upgradeDialogUpgradeButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 更新-点击-（-）
                        AppStoreUtils.openAppStore(
                                CalculatorActivity.this,
                                getPackageName());
                        dialog.dismiss();
                    }
                });
        cancelUpgradeButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }

    // 评论对话框
    private void showCommentDialog() {
        View inflate = View.inflate(CalculatorActivity.this,
                R.layout.calculate_paise, null);

        final AlertDialog dialog = createDialog(true,
                inflate);
        TextView commentOkButton = (TextView) inflate
                .findViewById(R.id.calculate_paise_ok);
        ImageView commentDialogCancelButton = (ImageView) inflate
                .findViewById(R.id.calculate_prise_cha);

        if (themeIndex == 0) {
            commentOkButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_pink_long);
        } else if (themeIndex == 1) {
            commentOkButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_purple_long);
        } else if (themeIndex == 2) {
            commentOkButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_green_long);
        } else if (themeIndex == 3) {
            commentOkButton
                    .setBackgroundResource(R.mipmap.calculate_diolag__ok_yellow_long);
        }

        commentOkButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 评论
                        preferences.edit()
                                .putBoolean("isHasComment", true)
                                .commit();
                        com.android.client.b_2.d();
                        dialog.dismiss();
                    }
                });
        commentDialogCancelButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens an exit confirmation. Only the yes button finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            View inflate = View.inflate(CalculatorActivity.this,
                    R.layout.calculate_exit, null);

            final AlertDialog dialog = createDialog(true,
                    inflate);
            TextView yesButton = (TextView) inflate
                    .findViewById(R.id.calculate_yes);
            TextView noButton = (TextView) inflate
                    .findViewById(R.id.calculate_no);
            ImageView cancelButton = (ImageView) inflate
                    .findViewById(R.id.calculate_exit_cha);
            if (themeIndex == 0) {
                noButton.setBackgroundResource(R.mipmap.calculate_diolag__ok_pink_short);
            } else if (themeIndex == 1) {
                noButton.setBackgroundResource(R.mipmap.calculate_diolag__ok_purple_short);
            } else if (themeIndex == 2) {
                noButton.setBackgroundResource(R.mipmap.calculate_diolag__ok_green_short);
            } else if (themeIndex == 3) {
                noButton.setBackgroundResource(R.mipmap.calculate_diolag__ok_yellow_short);
            }

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // 监听是
                    dialog.dismiss();
                    finish();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            return false;
        }
        return false;
    }

    // 历史记录 适配器
    class HistoryAdapter extends RecyclerView.Adapter {
        private ArrayList<CalculationRecord> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return contentViewItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            bindItem((HistoryViewHolder) viewHolder, pos);

        }

        public HistoryAdapter(ArrayList<CalculationRecord> items) {
            this.items = items;
        }

        public void updateItems(ArrayList<CalculationRecord> list) {
            items = list;
            notifyDataSetChanged();
        }

        public HistoryViewHolder contentViewItem(ViewGroup parent, int viewType) {
            // 替换一个新的布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_recyclerview_item, parent, false);
            return new HistoryViewHolder(view);
        }

        public void bindItem(final HistoryViewHolder holder, int pos) {
            final CalculationRecord data = items.get(pos);
            holder.formulaView.setText(data.formula);
            // The result is shown with a leading "=". A tap reuses the stored result, which has no
            // "=".
            holder.resultView.setText("=" + data.result);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("recyler", "点击了");
                    reuseResult(data.result);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView formulaView;
            TextView resultView;

            public HistoryViewHolder(View v) {
                super(v);
                formulaView = (TextView) v.findViewById(R.id.history_RecyclerView_formula);
                resultView = (TextView) v.findViewById(R.id.history_RecyclerView_result);
            }

        }
    }
}
