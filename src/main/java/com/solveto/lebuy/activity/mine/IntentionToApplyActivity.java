/*
 * Drives an application form where the user picks an application kind, a two-level category and a
 * province, city and area, fills in text fields and submits. Each picker is a PopupWindow list
 * shown just under its TextView. A pick writes the label into that TextView and stores the
 * matching code in a field that later pickers and the submit step read. Lookups run on plain
 * threads and return to the UI thread with runOnUiThread. Picks must follow an order that onClick
 * enforces: second level needs a first level, city needs a province and area needs a city.
 */
package com.solveto.lebuy.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.CityAdapter;
import com.solveto.lebuy.adapter.EreaAdapter;
import com.solveto.lebuy.adapter.FirstLevelAdapter;
import com.solveto.lebuy.adapter.IntentionAdapter;
import com.solveto.lebuy.adapter.ProvinceAdapter;
import com.solveto.lebuy.bean.CityBean;
import com.solveto.lebuy.bean.EreaBean;
import com.solveto.lebuy.bean.LevelBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ProviceBean;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides getLayoutId and initView of ToolBarActivity to supply the layout and do the first
 * setup.
 */
public class IntentionToApplyActivity extends ToolBarActivity {
    /**
     * tv1 to tv6 show the picked application kind, first-level category, second-level category,
     * province, city and area, and onClick opens the matching picker for each; tv7 is the submit
     * button.
     */
    @BindView(R.id.ita_tv1)
    TextView tv1;
    @BindView(R.id.ita_tv2)
    TextView tv2;
    @BindView(R.id.ita_tv3)
    TextView tv3;
    @BindView(R.id.ita_tv4)
    TextView tv4;
    @BindView(R.id.ita_tv5)
    TextView tv5;
    @BindView(R.id.ita_tv6)
    TextView tv6;

    /**
     * et1, et2 and et3 must be non-empty before submit, while et4 is sent as typed.
     */
    @BindView(R.id.ita_et1)
    EditText et1;
    @BindView(R.id.ita_et2)
    EditText et2;
    @BindView(R.id.ita_et3)
    EditText et3;
    @BindView(R.id.ita_et4)
    EditText et4;


    /**
     * Top-level categories, fetched with parent "0" in getData; stays empty if that fetch returns
     * null.
     */
    private List<LevelBean> listData = new ArrayList<>();
    /**
     * Children of the chosen first-level category, replaced after each first-level pick by
     * getDataSencond.
     */
    private List<LevelBean> listDataSecond = new ArrayList<>();
    /**
     * The two fixed application kinds offered by showIntention, filled once in initView.
     */
    private List<String> listIntention = new ArrayList<>();
    private List<ProviceBean> listProviceBean = new ArrayList<>();
    private List<CityBean> listCityBean = new ArrayList<>();
    private List<EreaBean> listEreaBean = new ArrayList<>();
    /**
     * Each show method overwrites this, so an item click always dismisses the picker opened last.
     */
    private PopupWindow popLogis;
    /**
     * Codes come from getId_ of the picked entries; 0, the int default, means nothing is picked
     * yet, and onClick uses that to block the city and area pickers.
     */
    private int privinceCode;
    private int cityCode;
    private int ereaCode;
    /**
     * Set on a first-level pick and blocks the second-level picker while null or empty. typeOne
     * holds the same type number and is what apply sends; typeTwo is the second-level number.
     */
    private String sencondLevelTypeNo;
    private String typeOne;
    private String typeTwo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_intention_to_apply;
    }

    @Override
    protected void initView() {
        setToolBarTitle("意向申请");
        // Insertion order fixes these as rows 0 and 1 of the intention picker.
        listIntention.add("代理商意向申请");
        listIntention.add("联盟商家意向申请");

        // Loads the first-level categories up front so the tv2 picker has data to show.
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = BusTypeController.selectLevle("0");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response leaves the previous list in place, so the picker then
                        // shows the old or empty list; the loading indicator is dismissed either
                        // way.
                        if (data != null) {
                            listData = JsonHelper.parseArray(data, LevelBean.class);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the children of the given type number; showFirstLevel calls it with the picked entry's
     * typeNum.
     */
    private void getDataSencond(String id) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = BusTypeController.selectLevle(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            listDataSecond = JsonHelper.parseArray(data, LevelBean.class);
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.ita_tv1, R.id.ita_tv2, R.id.ita_tv3, R.id.ita_tv4, R.id.ita_tv5, R.id.ita_tv6, R.id.ita_tv7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ita_tv1:
                showIntention();
                break;
            case R.id.ita_tv2:
                showFirstLevel();
                break;
            case R.id.ita_tv3:
                // No first level picked yet, so there is no child list to offer.
                if (TextUtils.isEmpty(sencondLevelTypeNo)){
                    return;
                }
                showSecondLevel();
                break;
            case R.id.ita_tv4:
                // Provinces do not depend on an earlier pick, so this case has no guard. The list
                // is assigned on the worker thread and the popup opens afterwards on the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        listProviceBean = getProvinceList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProvice();
                            }
                        });
                    }
                }).start();
                break;
            case R.id.ita_tv5:
                // City lookup needs a province code.
                if (privinceCode == 0) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        listCityBean = getCityList(privinceCode);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCity();
                            }
                        });
                    }
                }).start();

                break;
            case R.id.ita_tv6:
                if (cityCode == 0) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // cityCode only becomes non-zero through a province or city pick, and both
                        // of those also set privinceCode, so both codes are valid here.
                        listEreaBean = getEreaList(privinceCode, cityCode);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErea();
                            }
                        });
                    }
                }).start();
                break;
            case R.id.ita_tv7:
                // Checks run in this order and only the first failing one shows its message. tv2
                // and tv3 are compared with "请选择", the same text showFirstLevel writes into tv3 to
                // clear it, and tv4 with "省".
                if (et1.getText().toString().equals("")) {
                    showInfo("商家名称不能为空");
                } else if (et2.getText().toString().equals("")) {
                    showInfo("联系电话不能为空");
                } else if (tv2.getText().toString().equals("请选择")) {
                    showInfo("请选择一级分类");
                } else if (tv3.getText().toString().equals("请选择")) {
                    showInfo("请选择二级分类");
                } else if (tv4.getText().toString().equals("省")) {
                    showInfo("请选择所在区域");
                } else if (et3.getText().toString().equals("")) {
                    showInfo("请选择具体地址");
                } else {
                    apply();
                }
                break;
        }
    }

    /**
     * Sends, in order: token, user id, et1, et2, the tv1 label text, typeOne, typeTwo, the
     * province, city and area codes, et3 and et4.
     */
    private void apply() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = UserUpGradeController.intentionToApply(getTokenId(),
                        getUser_2().getId(),
                        et1.getText().toString(),
                        et2.getText().toString(),
                        tv1.getText().toString(),
                        typeOne,
                        typeTwo,
                        privinceCode,
                        cityCode,
                        ereaCode,
                        et3.getText().toString(),
                        et4.getText().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response shows nothing, and a response that fails to parse goes
                        // to checkBackService. Code "200" shows a success dialog whose OK closes
                        // the screen; any other code shows the server's message.
                        if(data != null){
                            OkGoBean<OkGoBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>(){});
                            if (bean == null) {
                                checkBackService();
                                return;
                            }
                            if("200".equals(bean.getCode())){
                                showInfo(new BaseActivity.OnClickInfoListener() {
                                    @Override
                                    public void ok() {
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                },"申请成功");
                            }else{
                                showInfo(bean.getMessage());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Area picker, which writes the picked name into tv6 and its id into ereaCode.
     */
    private void showErea() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        EreaAdapter adapter = new EreaAdapter(this);
        lv.setAdapter(adapter);
        adapter.setList(listEreaBean);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv6.setText(listEreaBean.get(position).getArea_name());
                ereaCode = listEreaBean.get(position).getId_();
                popLogis.dismiss();
            }
        });

        // getLocationOnScreen gives the field's top-left in screen pixels, and adding its measured
        // height puts the popup directly below it. For example, a field at (40, 300) that is 50
        // tall gives a popup at (40, 350). With gravity 0 these are offsets from the screen's
        // top-left, and the view passed to showAtLocation only supplies the window.
        int[] location = new int[2];
        tv6.getLocationOnScreen(location);
        // A fixed 600-pixel height bounds the ListView so long lists scroll inside the popup.
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, 600);
        // Focusable so the popup's list gets touches and the back key ahead of the activity.
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(tv4, 0, location[0], location[1] + tv6.getMeasuredHeight());
    }

    /**
     * City picker for the province already held in privinceCode.
     */
    private void showCity() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        CityAdapter adapter = new CityAdapter(this);
        lv.setAdapter(adapter);
        adapter.setList(listCityBean);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv5.setText(listCityBean.get(position).getArea_name());
                cityCode = listCityBean.get(position).getId_();

                // A city pick moves the area to the first area of the new city, so the tv6 text
                // and ereaCode match the new city. getEreaList is called once for the name and
                // once for the id, and both read index 0.
                tv6.setText(getEreaList(privinceCode, cityCode).get(0).getArea_name());
                ereaCode = getEreaList(privinceCode, cityCode).get(0).getId_();
                popLogis.dismiss();
            }
        });

        int[] location = new int[2];
        tv5.getLocationOnScreen(location);
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, 600);
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(tv4, 0, location[0], location[1] + tv5.getMeasuredHeight());
    }

    /**
     * Province picker over the list loaded in onClick.
     */
    private void showProvice() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        ProvinceAdapter adapter = new ProvinceAdapter(this);
        lv.setAdapter(adapter);
        adapter.setList(listProviceBean);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv4.setText(listProviceBean.get(position).getArea_name());
                privinceCode = listProviceBean.get(position).getId_();

                // A province pick cascades. The city becomes the first entry of the new province's
                // city list, and the area becomes the first entry of that city's area list. For
                // example, picking a province with id 5 sets cityCode to the id of
                // getCityList(5)'s first entry, then ereaCode to that of getEreaList(5,
                // cityCode)'s first entry.
                tv5.setText(getCityList(privinceCode).get(0).getArea_name());
                cityCode = getCityList(privinceCode).get(0).getId_();

                tv6.setText(getEreaList(privinceCode, cityCode).get(0).getArea_name());
                ereaCode = getEreaList(privinceCode, cityCode).get(0).getId_();
                popLogis.dismiss();
            }
        });

        int[] location = new int[2];
        tv4.getLocationOnScreen(location);
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, 600);
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(tv4, 0, location[0], location[1] + tv4.getMeasuredHeight());
    }

    /**
     * Lists the two strings from initView. No code is stored; apply sends the chosen label text
     * from tv1.
     */
    private void showIntention() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        IntentionAdapter adapter = new IntentionAdapter(this);
        lv.setAdapter(adapter);
        adapter.setList(listIntention);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv1.setText(listIntention.get(position));
                popLogis.dismiss();
            }
        });

        int[] location = new int[2];
        tv1.getLocationOnScreen(location);
        // Height wraps content because this list has only two rows.
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(tv1, 0, location[0], location[1] + tv1.getMeasuredHeight());
    }

    /**
     * First-level category picker over listData from getData.
     */
    private void showFirstLevel() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        FirstLevelAdapter adapter = new FirstLevelAdapter(this);
        lv.setAdapter(adapter);
        adapter.setList(listData);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv2.setText(listData.get(position).getTypeName());
                // The typeNum serves both as the key for loading children and as typeOne. tv3 and
                // typeTwo are reset, so a second-level choice from the previous category cannot be
                // submitted with the new first level. Then loading of the new children starts.
                sencondLevelTypeNo = listData.get(position).getTypeNum();
                typeOne = listData.get(position).getTypeNum();
                tv3.setText("请选择");
                typeTwo = "";
                getDataSencond(sencondLevelTypeNo);
                popLogis.dismiss();
            }
        });

        int[] location = new int[2];
        tv2.getLocationOnScreen(location);
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, 600);
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(tv2, 0, location[0], location[1] + tv2.getMeasuredHeight());
    }

    /**
     * Reuses FirstLevelAdapter because both levels are LevelBean lists. It shows whatever
     * listDataSecond holds when the popup opens.
     */
    private void showSecondLevel() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        FirstLevelAdapter adapter = new FirstLevelAdapter(this);
        lv.setAdapter(adapter);
        adapter.setList(listDataSecond);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv3.setText(listDataSecond.get(position).getTypeName());
                // Only typeTwo changes here; typeOne stays as set by the first-level pick.
                typeTwo = listDataSecond.get(position).getTypeNum();
                popLogis.dismiss();
            }
        });

        int[] location = new int[2];
        tv3.getLocationOnScreen(location);
        popLogis = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popLogis.setFocusable(true);
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        popLogis.showAtLocation(tv3, 0, location[0], location[1] + tv3.getMeasuredHeight());
    }
}
