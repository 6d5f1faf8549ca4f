/*
 * Lists 乐钻 sell transactions, inflating a fresh row per record with a masked mobile number, the
 * sold amount as a whole number, and the part of ctime from index 11 on. When there are no
 * records, getCount uses the inherited isData and each requested row is the item_null layout.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.TransactionRecordsBean;
import com.solveto.lebuy.utils.ViewHolder;

/*
*  乐钻交易记录
* */
public class DiamondTransactionRecordsAdapter extends BasicAdapter<TransactionRecordsBean.DataBean.RecordsBean> {
    public DiamondTransactionRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if(null != list && list.size() != 0) {
            return list.size();
        }else {
            return isData;
        }
    }

    @Override
    public Object getItem(int position) {
        return null != list ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null != list && list.size() != 0) {
            TransactionRecordsBean.DataBean.RecordsBean result = list.get(position);
            View views = LayoutInflater.from(context).inflate(R.layout.item_diamond_transaction_records, null);

            TextView tv1 = ViewHolder.get(views, R.id.tv1);
            TextView tv2 = ViewHolder.get(views, R.id.tv2);
            TextView tv3 = ViewHolder.get(views, R.id.tv3);

            // Masks indices 3 to 6, so 12345678901 shows as 123****8901. The mobile value must be
            // non-null and at least three characters long, or the builder or replace throws.
            StringBuilder builder = new StringBuilder(result.getMobile());
            builder.replace(3,7,"****");
            tv1.setText(builder);
            // The int cast keeps only the whole part, so an amount of 2.9 is shown as 卖出2乐钻.
            tv2.setText("卖出"+(int)result.getNumber()+"乐钻");
            // substring(11) throws when ctime is shorter than 11 characters and yields an empty
            // string when it is exactly 11.
            tv3.setText(result.getCtime().substring(11));
            return views;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
