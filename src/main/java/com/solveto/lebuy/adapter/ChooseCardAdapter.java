/*
 * Lists bank cards for selection. Each BankCardBean is bound into a possibly recycled
 * item_choosecard row with a checked or unchecked mark taken from isChecked, a default label taken
 * from isDefault, the holder's name and phone, the branch name, a logo loaded through
 * GlideImgManager, and a masked card number. getCount reports zero for a null list, so getView is
 * asked only for positions inside the list.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.BankCardBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class ChooseCardAdapter extends BasicAdapter<BankCardBean> {
    public ChooseCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
      return list==null?0:list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final BankCardBean  temp =list.get(position);
        // A given convertView is kept. That is why each branch below sets its view in both cases:
        // no mark or label from a previous card stays on a reused row.
        if (convertView == null)
        convertView = LayoutInflater.from(context).inflate(R.layout.item_choosecard,null);
        ImageView cb=(ImageView)ViewHolder.get(convertView,R.id.cb);
        TextView moren=(TextView)ViewHolder.get(convertView,R.id.moren);
        TextView name=(TextView)ViewHolder.get(convertView,R.id.name);
        TextView tel=(TextView)ViewHolder.get(convertView,R.id.tel);
        TextView add=(TextView)ViewHolder.get(convertView,R.id.add);
        ImageView logo=(ImageView)ViewHolder.get(convertView,R.id.logo);
        TextView num=(TextView)ViewHolder.get(convertView,R.id.num);
        ImageView edit=(ImageView)ViewHolder.get(convertView,R.id.edit);
        ImageView delete=(ImageView)ViewHolder.get(convertView,R.id.delete);
        if (temp.isChecked()){
            cb.setImageResource(R.drawable.ico_bank_checked);
        }else {
            cb.setImageResource(R.drawable.ico_bank_check);
        }
        if ("1".equals(temp.getIsDefault())){
            moren.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the label but keeps its space in the layout.
            moren.setVisibility(View.INVISIBLE);
        }
        name.setText(temp.getName());
        tel.setText(temp.getMobile());
        add.setText(temp.getBankBranchName());
        GlideImgManager.loadImage(context,temp.getImgUrl(),logo);
        // The card code is split on single spaces. Every group except the last is replaced by
        // "**** ". For example, "6222 0000 1111 2345" becomes "**** **** **** 2345". A code with
        // no spaces is shown whole.
        String[] split=temp.getCardCode().split(" ");
        String s="";
        for (int i = 0; i < split.length; i++) {
            if (i==split.length-1){
                s+=split[i];
            }else {
                s+="**** ";
            }
        }
        num.setText(s);
        return convertView;
    }
}
