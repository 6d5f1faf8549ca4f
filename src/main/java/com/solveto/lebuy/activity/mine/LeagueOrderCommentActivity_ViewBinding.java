/*
 * Binds the comment screen's views to LeagueOrderCommentActivity's fields by id. It also gives the
 * add-photo and submit buttons debounced click listeners that both call target.onClick. The
 * toolbar's own bindings are done first by the superclass. unbind reverses this: it runs the
 * superclass unbind, nulls every bound field and detaches both listeners.
 */
package com.solveto.lebuy.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class LeagueOrderCommentActivity_ViewBinding<T extends LeagueOrderCommentActivity> extends ToolBarActivity_ViewBinding<T> {

    @UiThread
    public LeagueOrderCommentActivity_ViewBinding(final T target, View source) {
        // Lets the toolbar superclass bind its views before this class binds the screen's own
        // views.
        super(target, source);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.league_ct_iv_icon, "field 'ivIcon'", ImageView.class);
        View view;
        // The add view is both a field and a click target, so it is found once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.league_ct_iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.league_ct_iv_add, "field 'ivAdd'", ImageView.class);
        // Kept so that unbind can remove this click listener.
        addClickView = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.league_ct_iv_comment1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.league_ct_iv_comment2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.league_ct_iv_comment3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.league_ct_iv_comment4, "field 'iv4'", ImageView.class);
        target.v1 = Utils.findRequiredView(source, R.id.league_ct_v1, "field 'v1'");
        target.v4 = Utils.findRequiredView(source, R.id.league_ct_v4, "field 'v4'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.league_ct_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.league_ct_tv_status, "field 'tvStatus'", TextView.class);
        target.rvStart = Utils.findRequiredViewAsType(source, R.id.league_ct_start, "field 'rvStart'", RatingView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.league_ct_et_comment, "field 'et'", EditText.class);
        // The submit button has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.league_ct_submit_comment, "method 'onClick'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first, and the field clearing below uses that local.
        T target = this.target;
        super.unbind();
        target.ivIcon = null;
        target.ivAdd = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.v1 = null;
        target.v4 = null;
        target.tvName = null;
        target.tvStatus = null;
        target.rvStart = null;
        target.et = null;
        // Detaches both click listeners so the views no longer call into the activity.
        addClickView.setOnClickListener(null);
        addClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }

    private View addClickView;
    private View submitClickView;
}
