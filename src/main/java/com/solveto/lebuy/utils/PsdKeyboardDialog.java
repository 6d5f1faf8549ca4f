/*
 * Shows a six-digit password keypad as a dialog pinned to the bottom of the screen and hands the
 * finished code to a BaseActivity.PswListener. Digits 1 to 9 come from a grid filled in initData,
 * while zero, delete and close are separate views routed to onClick. All digit input goes through
 * inputNum, which fills the next of six display slots and appends the digit to psw. When psw
 * reaches six characters, the listener is called and the dialog dismisses itself. An optional
 * amount appears as a withdrawal tip and is hidden when it is zero.
 */
package com.solveto.lebuy.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.GrvCommonAdapter;
import com.solveto.lebuy.widget.GridViewForScrollView;

import java.util.ArrayList;

/**
 * 自定义一个密码键盘dialog
 */

public class PsdKeyboardDialog extends Dialog {
    @BindView(R.id.rv_keyboard)
    GridViewForScrollView grvKeyboard;
    @BindView(R.id.iv_close_key)
    ImageView ivCloseKey;
    @BindView(R.id.tv_zero)
    TextView tvZero;
    @BindView(R.id.rl_delete)
    RelativeLayout rlUndo;
    @BindView(R.id.tv_first_num)
    TextView tvFirstNum;
    @BindView(R.id.tv_second_num)
    TextView tvSecondNum;
    @BindView(R.id.tv_third_num)
    TextView tvThirdNum;
    @BindView(R.id.tv_fourth_num)
    TextView tvFourthNum;
    @BindView(R.id.tv_fifth_num)
    TextView tvFifthNum;
    @BindView(R.id.tv_sixth_num)
    TextView tvSixthNum;
    @BindView(R.id.tv_tip_money)
    TextView tvTipMoney;
    private ArrayList<String> keyboardList;
    private BaseActivity.PswListener pwdCompleteListener;
    /**
     * Digits typed so far. Its length, from 0 to 6, is the index of the next display slot and
     * drives both inputNum and deleteNum.
     */
    private String psw = "";
    private Context context;

    /**
     * Stays 0 when the two-argument constructor is used, which hides the amount tip in initData.
     */
    private int money;

    public PsdKeyboardDialog(@NonNull Context context, int money, BaseActivity.PswListener pwdCompleteListener) {
        super(context, R.style.pop_pwd_keyboard_dialog);
        this.pwdCompleteListener = pwdCompleteListener;
        this.context = context;
        this.money = money;
        // Touching outside the keypad closes the dialog without calling the listener, since only
        // inputNum calls it.
        setCanceledOnTouchOutside(true);
    }

    public PsdKeyboardDialog(@NonNull Context context, BaseActivity.PswListener pwdCompleteListener) {
        super(context, R.style.pop_pwd_keyboard_dialog);
        this.pwdCompleteListener = pwdCompleteListener;
        this.context = context;
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Android requires requestFeature before setContentView; called afterwards, it throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.popwindow_anim_bottom);
        setContentView(R.layout.password_pop_layout);
        // Binding must follow setContentView, because the view lookups run against the dialog's
        // content.
        ButterKnife.bind(this);
        // The window's attributes object is changed in place to pin the keypad to the bottom edge
        // at full screen width, with height sized to the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initData();
    }

    private void initData() {
        keyboardList = new ArrayList<>();
        // Builds "1" to "9". Zero is not in the grid and comes from the separate tv_zero view.
        for (int i = 1; i < 10; i++) {
            keyboardList.add(i + "");
        }
        tvTipMoney.setText("提现金额"+ money + "元");
        if(money == 0){
            tvTipMoney.setVisibility(View.GONE);
        }else{
            tvTipMoney.setVisibility(View.VISIBLE);
        }
        GrvCommonAdapter adapter = new GrvCommonAdapter(context);
        grvKeyboard.setAdapter(adapter);
        adapter.setList(keyboardList);
        grvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid position maps to the digit position + 1, so position 0 gives "1" and
                // position 8 gives "9".
                inputNum((position + 1) + "");
            }
        });
    }

    /**
     * The current length picks the slot to fill before the digit is appended. For example, with
     * psw "12" the digit goes to the third slot and psw becomes "123"; a length above 5 matches no
     * case.
     */
    private void inputNum(String num) {
        switch (psw.length()) {
            case 0:
                tvFirstNum.setText(num);
                break;
            case 1:
                tvSecondNum.setText(num);
                break;
            case 2:
                tvThirdNum.setText(num);
                break;
            case 3:
                tvFourthNum.setText(num);
                break;
            case 4:
                tvFifthNum.setText(num);
                break;
            case 5:
                tvSixthNum.setText(num);
                break;
        }
        psw += num;
        // On the sixth digit, the full code goes to the listener and the dialog closes. The
        // listener is called without a null check, so both constructors need a non-null one, and
        // psw is not cleared afterwards.
        if (psw.length() == 6) {
            pwdCompleteListener.onPswComplete(psw);
            dismiss();
        }
    }

    @OnClick({R.id.iv_close_key, R.id.tv_zero, R.id.rl_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_key:
                dismiss();
                break;
            case R.id.tv_zero:
                inputNum("0");
                break;
            case R.id.rl_delete:
                deleteNum();
                break;
        }
    }

    /**
     * Clears the last filled slot and drops the last digit; for example, psw "123" clears the
     * third slot and becomes "12". An empty psw matches no case, so deleting does nothing, and
     * length 6 also has no case.
     */
    private void deleteNum() {
        switch (psw.length()) {
            case 1:
                tvFirstNum.setText("");
                psw = "";
                break;
            case 2:
                tvSecondNum.setText("");
                psw = psw.substring(0, 1);
                break;
            case 3:
                tvThirdNum.setText("");
                psw = psw.substring(0, 2);
                break;
            case 4:
                tvFourthNum.setText("");
                psw = psw.substring(0, 3);
                break;
            case 5:
                tvFifthNum.setText("");
                psw = psw.substring(0, 4);
                break;
        }
    }

    /**
     * Callback type that receives a finished password string; the dialog's constructors take
     * BaseActivity.PswListener instead.
     */
    public interface PwdCompleteListener {
        public void onPwdComplete(String pwd);
    }
}
