/*
 * Shows bank cards in rows sized to a fixed aspect ratio. Each row has a default marker, holder,
 * phone, branch and bank logo, with the card number masked to its last group. Edit and delete taps
 * pass the row position to BankCardActivity.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.BankCardActivity;
import com.solveto.lebuy.bean.BankCardBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class BankCardAdapter extends BasicAdapter<BankCardBean> {

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BankCardBean bean = list.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bankcard, null);
        }

        LinearLayout ll = (LinearLayout) ViewHolder.get(convertView, R.id.ll);

        TextView morenTv = (TextView) ViewHolder.get(convertView, R.id.moren);
        TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.name);
        TextView telTv = (TextView) ViewHolder.get(convertView, R.id.tel);
        TextView addTv = (TextView) ViewHolder.get(convertView, R.id.add);
        ImageView logo = (ImageView) ViewHolder.get(convertView, R.id.logo);
        TextView numTv = (TextView) ViewHolder.get(convertView, R.id.num);

        ImageView edit = (ImageView) ViewHolder.get(convertView, R.id.edit);
        ImageView delete = (ImageView) ViewHolder.get(convertView, R.id.delete);

        // Row height follows screen width minus u60 at a 69:28 ratio. For a 1080 px width and a 60
        // px u60: 1020 × 28 / 69 = 413 px with integer division. Multiplying before dividing keeps
        // the precision.
        int h = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.u60);
        h = h * 28 / 69;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
        params.height = h;
        ll.setLayoutParams(params);

        if ("1".equals(bean.getIsDefault())) {
            morenTv.setVisibility(View.VISIBLE);
        } else {
            morenTv.setVisibility(View.INVISIBLE);
        }

        nameTv.setText(bean.getName());
        telTv.setText(bean.getMobile());
        addTv.setText(bean.getBankBranchName());
        GlideImgManager.loadImage(context, bean.getImgUrl(), logo);

        // Assumes the card code is non-null. Spaces at either end are dropped before counting
        // digits.
        String code = bean.getCardCode().trim();

        // Number of four-character groups, rounded up. 16 characters give 4 groups, 19 characters
        // give 5.
        int k = code.length() % 4 == 0 ? code.length() / 4 : code.length() / 4 + 1;

        // Mask every group of four digits except the last one
        String[] s = new String[k];
        for (int i = 0; i < s.length; i++) {
            if (i == s.length - 1) {
                // The last group runs from (k − 1) × 4 to the end, so it holds one to four
                // characters. For 19 characters the text is "**** **** **** **** " followed by the
                // final three digits. An empty code gives k = 0 and empty text.
                s[i] = code.substring(i * 4, code.length());
            } else {
                s[i] = "**** ";
            }
        }
        String num = "";
        for (int i = 0; i < s.length; i++) {
            num = num + s[i];
        }

        numTv.setText(num);

        // Both callbacks cast context, so this adapter must be created with a BankCardActivity.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankCardActivity) context).edit(position);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankCardActivity) context).delete(position);

            }
        });

        return convertView;
    }
}
