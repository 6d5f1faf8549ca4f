/*
 * Shows the signed-in user's bank cards in a list and lets them add, edit and delete cards through
 * a form panel on the same screen. initView sets up the list adapter and a card-number formatter,
 * then getData fetches the cards and the bank choices on a worker thread and pushes the cards into
 * the adapter on the UI thread. edit and add fill the form and set isEdit, and the ok button
 * routes to doEdit or doAdd by that flag, while delete confirms and then calls doDel. Each change
 * request runs off the UI thread and, on success, calls getData again so the list is reloaded from
 * the server.
 */
package com.solveto.lebuy.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.BankCardAdapter;
import com.solveto.lebuy.adapter.BankPopAdapter;
import com.solveto.lebuy.bean.BankBean;
import com.solveto.lebuy.bean.BankCardBean;
import com.solveto.lebuy.controller.UserCardController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends BaseActivity {

    /**
     * The views below are bound by BankCardActivity_ViewBinding; the bankcarpop fields are the
     * form that edit and add fill before making bankcardLlPop visible.
     */
    @BindView(R.id.bankcard_bt_back)
    ImageView bankcardBtBack;
    @BindView(R.id.bankcard_lv)
    ListView bankcardLv;
    @BindView(R.id.bankcard_bt_add)
    LinearLayout bankcardBtAdd;
    @BindView(R.id.bankcarpop_bt_close)
    ImageView bankcarpopBtClose;
    @BindView(R.id.bankcarpop_ed_name)
    EditText bankcarpopEdName;
    @BindView(R.id.bankcarpop_ed_bank)
    TextView bankcarpopEdBank;
    @BindView(R.id.bankcarpop_ed_branch)
    EditText bankcarpopEdBranch;
    @BindView(R.id.bankcarpop_ed_cardnum)
    EditText bankcarpopEdCardnum;
    @BindView(R.id.bankcarpop_ed_tel)
    EditText bankcarpopEdTel;
    @BindView(R.id.bankcarpop_iv_default)
    ImageView bankcarpopIvDefault;
    @BindView(R.id.bankcarpop_bt_default)
    LinearLayout bankcarpopBtDefault;
    @BindView(R.id.bankcarpop_bt_ok)
    TextView bankcarpopBtOk;
    @BindView(R.id.bankcard_ll_pop)
    LinearLayout bankcardLlPop;

    /**
     * Receives listData in getData, so its row positions match indexes into listData.
     */
    private BankCardAdapter adapter;
    /**
     * Cards from the last successful load; getData replaces it rather than appending, and edit and
     * delete index into it by position.
     */
    private List<BankCardBean> listData = new ArrayList<>();
    /**
     * Selectable banks loaded by getData; feeds the bank picker and the preselection in add.
     */
    private List<BankBean> listBank = new ArrayList<>();
    /**
     * Chooses whether the ok button calls doEdit (true, set by edit) or doAdd (false, set by add).
     */
    private boolean isEdit = false;
    private String bankId;//银行卡类型id
    /**
     * Id of the card being edited, taken from listData in edit and passed to modify in doEdit.
     */
    private String editId;
    /**
     * Default-card flag shown by bankcarpopIvDefault and sent with add and edit requests as "1" or
     * "0".
     */
    private boolean isDefault = false;
    /**
     * Most recent bank picker; kept as a field so the picker's item listener can dismiss it.
     */
    private PopupWindow popBank;
    /**
     * Length of the card-number text captured by the watcher before each change.
     */
    private int beforeTextLength;
    /**
     * Trimmed card-number length stored by the last watcher pass that got past the early return.
     */
    private int onTextLength;

    /**
     * Order matters: the adapter must exist before getData can hand it results, so the load is
     * started last.
     */
    @Override
    protected void initView() {
        adapter = new BankCardAdapter(this);
        bankcardLv.setAdapter(adapter);

        // Groups the card number as it is typed: when the trimmed length grows to 5, 10, 15 or 20,
        // a space is inserted before the last character. For example, typing the fifth digit of
        // "12345" gives "1234 5", and typing a digit after "1234 5678" (length 10) gives "1234
        // 5678 9"; the counted lengths include spaces already inserted.
        bankcarpopEdCardnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, including the ones made by setText inside
                // afterTextChanged, which re-enter this watcher.
                beforeTextLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the pass when the length stored by the previous pass is more than one
                // above this edit's starting length; onTextLength is then left unchanged.
                if (onTextLength - beforeTextLength > 1) {
                    return;
                }
                String s1 = bankcarpopEdCardnum.getText().toString().trim();
                onTextLength = s1.length();
                if (onTextLength > beforeTextLength) {
                    if (s1.length() == 5 || s1.length() == 10 || s1.length() == 15 || s1.length() == 20) {
                        // Rewriting the text fires this watcher again; in that nested pass the
                        // length has grown by one to 6, 11, 16 or 21, none of which matches, so
                        // nothing more is inserted.
                        bankcarpopEdCardnum.setText(new StringBuffer(s1).insert(s1.length() - 1, " ").toString());
                        // Puts the cursor back at the end, since setText moves it.
                        bankcarpopEdCardnum.setSelection(bankcarpopEdCardnum.getText().length());
                    }
                } else {
                    if (s1.startsWith(" ")) {
                        bankcarpopEdCardnum.setText(new StringBuffer(s1).delete(onTextLength - 1, onTextLength).toString());
                        bankcarpopEdCardnum.setSelection(bankcarpopEdCardnum.getText().length());
                    }
                }
            }
        });

        getData();
    }

    /**
     * Loads the user's cards (first page, up to 100) and the list of selectable banks on a worker
     * thread, then hands the cards to the adapter on the UI thread. A response that fails to parse
     * stops everything through checkBackService, which dismisses the loading indicator.
     */
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("userId", getUser_2().getId());
                    json.put("condition", condition);
                    json.put("current", 1);
                    json.put("size", 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both calls run one after the other on this thread; if res1 or res2 is null, that
                // list keeps its previous contents.
                String res1 = UserCardController.selectcard(getUser_2().getId(), getTokenId(), json.toString());

                JSONObject json2 = new JSONObject();
                try {
                    // The bank list is requested with current 0 and size 99, unlike the card query
                    // above.
                    json2.put("current", 0);
                    json2.put("size", 99);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String res2 = UserCardController.selectbank(json2.toString());

                if (res1 != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(res1, com.alibaba.fastjson.JSONObject.class);
                    if (jb == null) {
                        checkBackService();
                        return;
                    } else {
                        // Any code other than "200" also leaves listData unchanged; cards sit
                        // under data.records, while the banks below come as a plain data array.
                        if ("200".equals(jb.getString("code"))) {
                            String data = jb.getJSONObject("data").getJSONArray("records").toString();
                            listData = JsonHelper.parseArray(data, BankCardBean.class);
                        }
                    }
                }
                if (res2 != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(res2, com.alibaba.fastjson.JSONObject.class);
                    if (jb == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(jb.getString("code"))) {
                            String data = jb.getJSONArray("data").toString();
                            listBank = JsonHelper.parseArray(data, BankBean.class);
                        }
                    }
                }

                // Runs even when neither list changed, so the adapter is refreshed with whatever
                // listData holds and the loading indicator is dismissed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * 编辑
     *
     * @param position
     */
    public void edit(int position) {
        // Loads the card at position into the form and switches the ok button to doEdit; bankId
        // and editId are kept for that request.
        BankCardBean bcb = listData.get(position);
        isEdit = true;
        bankId = listData.get(position).getBankId();
        editId = listData.get(position).getId();
        bankcarpopEdName.setText(bcb.getName());
        bankcarpopEdBank.setText(bcb.getBankName());
        bankcarpopEdBranch.setText(bcb.getBankBranchName());

        // Splits the stored card number into groups of four followed by a space, with the
        // remainder as the last piece: 19 digits give 19/4=4, so 5 pieces and "1234 5678 9012 3456
        // 789".
        String[] num = new String[bcb.getCardCode().length() / 4 + 1];
        for (int i = 0; i <= bcb.getCardCode().length() / 4; i++) {
            if (i == bcb.getCardCode().length() / 4) {
                num[i] = bcb.getCardCode().substring(i * 4, bcb.getCardCode().length());
            } else {
                num[i] = bcb.getCardCode().substring(i * 4, i * 4 + 4) + " ";
            }
        }
        String num2 = "";
        for (int i = 0; i < num.length; i++) {
            num2 = num2 + num[i];
        }
        // Clearing first means the watcher's beforeTextChanged for the next setText sees an empty
        // field, so beforeTextLength is 0 for that pass.
        bankcarpopEdCardnum.setText("");
        bankcarpopEdCardnum.setText(num2);

        bankcarpopEdTel.setText(bcb.getMobile());
        // A card counts as default only when its isDefault is "1"; any other value, including
        // null, reads as not default.
        isDefault = "1".equals(bcb.getIsDefault());
        if (isDefault) {
            bankcarpopIvDefault.setImageResource(R.drawable.ico_bank_checked);
        } else {
            bankcarpopIvDefault.setImageResource(R.drawable.ico_bank_check);
        }
        bankcardLlPop.setVisibility(View.VISIBLE);
    }

    /**
     * 删除
     *
     * @param position
     */
    public void delete(final int position) {
        // The card id is looked up from listData when ok is pressed, not when delete is called.
        showInfo("确定要删除吗？", new OnClickInfoListener() {
            @Override
            public void ok() {
                doDel(listData.get(position).getId());
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Single handler for the bound clicks; the binding class attaches a listener to each of these
     * ids and forwards the click here.
     */
    @OnClick({R.id.bankcard_bt_back, R.id.bankcard_bt_add, R.id.bankcarpop_bt_close, R.id.bankcarpop_ed_bank, R.id.bankcarpop_bt_default, R.id.bankcarpop_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankcard_bt_back:
                finish();
                break;
            case R.id.bankcard_bt_add:
                add();
                break;
            case R.id.bankcarpop_bt_close:
                bankcardLlPop.setVisibility(View.GONE);
                break;
            case R.id.bankcarpop_bt_default:
                // Flips the flag and its icon together so they stay in step; the value is only
                // sent when ok is pressed.
                if (isDefault) {
                    bankcarpopIvDefault.setImageResource(R.drawable.ico_bank_check);
                    isDefault = false;
                } else {
                    bankcarpopIvDefault.setImageResource(R.drawable.ico_bank_checked);
                    isDefault = true;
                }
                break;
            case R.id.bankcarpop_bt_ok:
                // isEdit reflects whichever of edit or add last opened the form.
                if (isEdit) {
                    doEdit();
                } else {
                    doAdd();
                }
                break;
            // The bank field is a TextView that opens a picker instead of taking typed input.
            case R.id.bankcarpop_ed_bank:
                showBankPop();
                break;
        }
    }

    /**
     * Builds a new picker on each call from the current listBank and shows it below the bank
     * field; choosing a row stores that bank's id in bankId and its name in the field.
     */
    private void showBankPop() {
        View popMsg = LayoutInflater.from(BankCardActivity.this).inflate(R.layout.pop_bank, null);
        ListView lv = (ListView) popMsg.findViewById(R.id.lv);
        BankPopAdapter adapter1 = new BankPopAdapter(BankCardActivity.this);
        lv.setAdapter(adapter1);
        adapter1.setList(listBank);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listBank == null && listBank.size() == 0) return;
                bankId = listBank.get(position).getId();
                bankcarpopEdBank.setText(listBank.get(position).getBankName());
                popBank.dismiss();
            }
        });
        // Full width, with the height taken from the u400 dimension resource.
        popBank = new PopupWindow(popMsg, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.u400));
        popBank.setFocusable(true);
        popBank.setBackgroundDrawable(new BitmapDrawable());
        popBank.setOutsideTouchable(false);
        popBank.setTouchable(true);
        popBank.showAsDropDown(bankcarpopEdBank);
    }

    /**
     * Checks the five form fields in order and stops with a prompt at the first empty one, then
     * sends the request on a worker thread.
     */
    private void doAdd() {
        if (StringUtils.isEmpty(bankcarpopEdName.getText().toString())) {
            showInfo("请先输入持卡人姓名");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdBank.getText().toString())) {
            showInfo("请先选择开户行");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdBranch.getText().toString())) {
            showInfo("请先输入支行");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdCardnum.getText().toString())) {
            showInfo("请先输入银行卡号");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdTel.getText().toString())) {
            showInfo("请先输入手机号");
            return;
        }
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The card number is sent as shown in the field, including any spaces the watcher
                // inserted; isDefault is sent as "1" or "0".
                String res = UserCardController.insert(getUser_2().getId(), getTokenId(), "1", bankId,
                        bankcarpopEdName.getText().toString(), "1", bankcarpopEdCardnum.getText().toString(),
                        bankcarpopEdBank.getText().toString(), bankcarpopEdBranch.getText().toString(), bankcarpopEdTel.getText().toString(), isDefault ? "1" : "0");
                if (res != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(res, com.alibaba.fastjson.JSONObject.class);
                    if (jb == null) {
                        checkBackService();
                        return;
                    }
                    // On "200" the form closes and getData reloads the list and later dismisses
                    // the loading indicator; on any other code the form closes and the server's
                    // message is shown.
                    if ("200".equals(jb.getString("code"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bankcardLlPop.setVisibility(View.GONE);
                                getData();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bankcardLlPop.setVisibility(View.GONE);
                                showInfo(jb.getString("message"));
                                dismissLoading();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Same checks and flow as doAdd, but calls modify with editId as the last argument.
     */
    private void doEdit() {
        if (StringUtils.isEmpty(bankcarpopEdName.getText().toString())) {
            showInfo("请先输入持卡人姓名");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdBank.getText().toString())) {
            showInfo("请先选择开户行");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdBranch.getText().toString())) {
            showInfo("请先输入支行");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdCardnum.getText().toString())) {
            showInfo("请先输入银行卡号");
            return;
        }
        if (StringUtils.isEmpty(bankcarpopEdTel.getText().toString())) {
            showInfo("请先输入手机号");
            return;
        }
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String res = UserCardController.modify(getUser_2().getId(), getTokenId(), "1", bankId,
                        bankcarpopEdName.getText().toString(), "1", bankcarpopEdCardnum.getText().toString(),
                        bankcarpopEdBank.getText().toString(), bankcarpopEdBranch.getText().toString(), bankcarpopEdTel.getText().toString(), isDefault ? "1" : "0", editId);
                if (res != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(res, com.alibaba.fastjson.JSONObject.class);
                    if (jb == null) {
                        checkBackService();
                        return;
                    }
                    // As in doAdd, on success the form closes and getData dismisses the loading
                    // indicator once the reload finishes.
                    if ("200".equals(jb.getString("code"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bankcardLlPop.setVisibility(View.GONE);
                                getData();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bankcardLlPop.setVisibility(View.GONE);
                                showInfo(jb.getString("message"));
                                dismissLoading();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Deletes one card by id on a worker thread; a null response or a non-200 code dismisses the
     * loading indicator directly.
     */
    private void doDel(final String id) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The single id is passed to a batch delete call.
                String res = UserCardController.delBatchByIds(getUser_2().getId(), getTokenId(), id);
                if (res != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(res, com.alibaba.fastjson.JSONObject.class);
                    if (jb == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(jb.getString("code"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only success triggers a reload. Otherwise the loading
                                // indicator is dismissed below.
                                getData();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInfo(jb.getString("message"));
                                dismissLoading();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Resets the form for a new card and preselects the first bank. If listBank is still empty,
     * no bank is preselected and one has to be picked before submitting.
     */
    private void add() {
        isEdit = false;
        // bankId and the shown bank name both come from the first entry, so they refer to the same
        // bank.
        bankId = listBank.isEmpty() ? null : listBank.get(0).getId();
        bankcarpopEdName.setText("");
        bankcarpopEdBank.setText(listBank.isEmpty() ? "" : listBank.get(0).getBankName());
        bankcarpopEdBranch.setText("");
        bankcarpopEdCardnum.setText("");
        bankcarpopEdTel.setText("");
        // Flag and icon are reset together so the form starts as not default.
        isDefault = false;
        bankcarpopIvDefault.setImageResource(R.drawable.ico_bank_check);
        bankcardLlPop.setVisibility(View.VISIBLE);
    }

    /**
     * Gives BaseActivity the layout id for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }
}
