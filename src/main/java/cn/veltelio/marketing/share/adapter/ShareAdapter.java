/*
 * Supplies a list widget with one vertical cell per share target string, each cell showing an icon
 * and a label that ShareUtils looks up from the item string, with the icon lookup also given the
 * share key passed at construction. Rows are built in code only when there is no view to reuse. On
 * every bind the two child views are found again by tag.
 */
package cn.veltelio.marketing.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veltelio.common.util.Util;
import cn.veltelio.marketing.share.utils.ShareUtils;

import java.io.IOException;
import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {

    /**
     * Item strings in display order. The caller's list is held rather than copied, so count and
     * items always follow that list.
     */
    private final Context context;
    private final ArrayList<String> items;
    /**
     * Passed to ShareUtils.getIcon with every item on each bind.
     */
    private String shareKey;

    public ShareAdapter(Context context, ArrayList<String> items, String shareKey) {
        this.context = context;
        this.items = items;
        this.shareKey = shareKey;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same item only while the list order
        // stays fixed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // A recycled row already holds both tagged child views, so the row is built only when the
        // list has no view to hand back.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(0,40,0,40);
            row.setGravity(Gravity.CENTER);
            // share target icon
            ImageView imageView = new ImageView(context);
            imageView.setTag("mw_share_icon");
            // The icon is a 45 by 45 dip square, converted to pixels for the device density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.dip2px(context, 45), Util.dip2px(context, 45));
            // share target label
            TextView textview = new TextView(context);
            textview.setTag("mw_share_text");
            textview.setPadding(0,20,0,0);
            textview.setTextSize(13);
            textview.setTextColor(Color.BLACK);
            textview.setTextColor(Color.BLACK);

            LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            row.addView(imageView, lp);
            row.addView(textview, textLP);
            convertView = row;
        }
        // Lookup by tag works for new and recycled rows alike, because both carry the tags set
        // when the row was built.
        ImageView imageView = (ImageView) convertView.findViewWithTag("mw_share_icon");
        TextView textView = (TextView) convertView.findViewWithTag("mw_share_text");
        // If the icon cannot be read, the stack trace is printed and the label is still set below.
        try {
            imageView.setImageBitmap(ShareUtils.getIcon(items.get(position),shareKey));
        } catch (IOException e) {
            e.printStackTrace();
        }
        textView.setText(ShareUtils.getName(items.get(position)));
        return convertView;
    }

}
