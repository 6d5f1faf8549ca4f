/*
 * Runs a goods search screen that shows a fixed list of hot terms and a saved search history as
 * tags. Tapping a tag, pressing the keyboard search action or the search button records the term
 * and opens GoodsResultActivity with the term in the "key" extra. History is stored in the "goods"
 * SPUtils store under "searchhis" as one comma-joined string. onResume loads it into arrayHis and
 * listhis, and saveSearch moves or appends a term in listhis and writes the whole list back
 * through sp, which onResume assigns.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.widget.flow.FlowLayout;
import com.solveto.lebuy.widget.flow.TagAdapter;
import com.solveto.lebuy.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity {

    @BindView(R.id.goodssearch_bt_back)
    ImageView goodssearchBtBack;
    @BindView(R.id.goodssearch_ed_search)
    EditText goodssearchEdSearch;
    @BindView(R.id.goodssearch_bt_search)
    TextView goodssearchBtSearch;
    @BindView(R.id.goodssearch_tfl_hot)
    TagFlowLayout goodssearchTflHot;
    @BindView(R.id.goodssearch_tfl_his)
    TagFlowLayout goodssearchTflHis;
    @BindView(R.id.his)
    LinearLayout his;
    /**
     * Hot terms are fixed here, and hot tag positions index this array directly.
     */
    private String[] arrayHot = {"世界杯冠军T恤","校园电水壶","智能晾衣架"};
    /**
     * Editable history with the oldest entry at index 0, capped at eight entries by saveSearch.
     * arrayHis is the split form shown in the history tags and is rebuilt only in onResume.
     */
    private List<String> listhis = new ArrayList<>();
    private String[] arrayHis;
    private LayoutInflater mInflater;
    private SPUtils sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodssearch;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        goodssearchTflHis.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // arrayHis is rebuilt only in onResume, so positions still match the tags on
                // screen even after saveSearch reorders listhis.
                saveSearch(arrayHis[position]);
                Intent intent= new Intent(GoodsSearchActivity.this,GoodsResultActivity.class);
                intent.putExtra("key",arrayHis[position]);
                startActivity(intent);
                return true;
            }
        });
        goodssearchTflHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                saveSearch(arrayHot[position]);
                Intent intent= new Intent(GoodsSearchActivity.this,GoodsResultActivity.class);
                intent.putExtra("key",arrayHot[position]);
                startActivity(intent);
                return true;
            }
        });
        goodssearchEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // An empty field is consumed by returning true, so the keyboard action does
                    // nothing. Otherwise the untrimmed text goes to history, but the trimmed text
                    // is sent on.
                    if (StringUtils.isEmpty(goodssearchEdSearch.getText().toString())){
                        return true;
                    }
                    saveSearch(goodssearchEdSearch.getText().toString());
                    Intent intent= new Intent(GoodsSearchActivity.this,GoodsResultActivity.class);
                    intent.putExtra("key",goodssearchEdSearch.getText().toString().trim());
                    startActivity(intent);
                    return true;
                }
                // Other editor actions return false so their default handling still runs.
                return false;
            }
        });
        getData();
    }
    private void getData(){
        goodssearchTflHot.setAdapter(new TagAdapter<String>(arrayHot)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_tv1,
                        goodssearchTflHot, false);
                tv.setText(s);
                return tv;
            }
        });
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        sp = SPUtils.getInstance("goods");
        // With no saved history the section is hidden and no adapter is set, so the history tags
        // that index arrayHis are not shown.
        if (!StringUtils.isEmpty(sp.getString("searchhis"))){
            his.setVisibility(View.VISIBLE);
            listhis.clear();
            // Example: a stored "a,b,c" gives arrayHis {"a","b","c"}. listhis is cleared first so
            // that returning from the results screen does not add the entries twice.
            arrayHis = sp.getString("searchhis").split(",");
            for (int i = 0;i<arrayHis.length;i++){
                listhis.add(arrayHis[i]);
            }
            goodssearchTflHis.setAdapter(new TagAdapter<String>(arrayHis)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = (TextView) mInflater.inflate(R.layout.flow_tv1,
                            goodssearchTflHis, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }else {
            his.setVisibility(View.GONE);
        }

    }
    private void saveSearch(String item){
        // isNew has already moved an existing term to the end, so only a new term is appended,
        // after the oldest is dropped when the list is full. Example: with eight entries a to h,
        // saving "i" gives b to i; saving "c" instead gives a,b,d,e,f,g,h,c.
        if (isNew(item)){
            if (listhis.size()==8){
                listhis.remove(0);
            }
            listhis.add(item);
        }

        // listhis has at least one entry here, because the item was just added or moved. The loop
        // joins the rest with commas, so [x, y] is stored as "x,y".
        String history = listhis.get(0);
        for (int i = 1; i < listhis.size(); i++) {
            history = history+","+listhis.get(i);
        }
        sp.put("searchhis",history);
    }
    /**
     * Returns false for a term already present and, as a side effect, moves it to the end of
     * listhis. The match uses equals, so it is case-sensitive.
     */
    private boolean isNew(String item){
        if (listhis!=null){
            for (int i = 0;i<listhis.size();i++){
                if (item.equals(listhis.get(i))){
                    listhis.remove(i);
                    listhis.add(item);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The search branch repeats the keyboard search action, except that an empty field simply
     * returns.
     */
    @OnClick({R.id.goodssearch_bt_back, R.id.goodssearch_bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goodssearch_bt_back:
                finish();
                break;
            case R.id.goodssearch_bt_search:
                if (StringUtils.isEmpty(goodssearchEdSearch.getText().toString())){
                    return;
                }
                saveSearch(goodssearchEdSearch.getText().toString());
                Intent intent= new Intent(this,GoodsResultActivity.class);
                intent.putExtra("key",goodssearchEdSearch.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
