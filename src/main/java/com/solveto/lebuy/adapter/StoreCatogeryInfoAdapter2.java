/*
 * Lists store categories as rows, each with a name and a checkbox image. The checked state comes
 * from each StoreCatogeyBean, and taps on the box are passed by position to TobeShopperActivity2.
 * Nothing here toggles the flag, so the box picture changes only after the bean is updated and the
 * rows are bound again.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.TobeShopperActivity2;
import com.solveto.lebuy.bean.StoreCatogeyBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class StoreCatogeryInfoAdapter2 extends BasicAdapter<StoreCatogeyBean> {

    public StoreCatogeryInfoAdapter2(Context context) {
        super(context);
    }

    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    //获得当前项数据
    @Override
    public Object getItem(int position) {
        StoreCatogeyBean t = null;
        if (list != null) {
            t = list.get(position);
        }
        return t;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listener can capture it; because the listener is set again on
     * every bind, a reused row always reports the position it now shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreCatogeyBean itemData = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_catogery_info, null);
        }
        ImageView ivBox = ViewHolder.get(convertView, R.id.iv_box);
        TextView tvCtName = ViewHolder.get(convertView, R.id.tv_ctname);
        tvCtName.setText(itemData.getTypeName());
        if (itemData.isChecked()){
            GlideImgManager.loadImage(context, R.drawable.ico_check_red_rec, ivBox);
        }else {
            GlideImgManager.loadImage(context, R.drawable.ico_uncheck_grey_rec, ivBox);
        }
        // The context must be a TobeShopperActivity2, or the cast throws ClassCastException on
        // click.
        ivBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TobeShopperActivity2)context).onItemBoxChecked(position);
            }
        });
        return convertView;
    }
}
