/*
 * Binds the register screen's views to fields of a RegisterActivity and sends taps on seven of
 * them to the activity's single onClick(View). The constructor lets the toolbar parent bind its
 * own views first. It then looks up each required view in source and stores it on the target. For
 * each clickable view it also keeps the view in a field of this binding, so unbind can later
 * detach the listener. unbind works in reverse: the parent first, then all nineteen target fields
 * and the seven listeners are cleared.
 */
package com.solveto.lebuy.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends ToolBarActivity_ViewBinding<T> {
    /**
     * Views that were given a click listener, kept only so unbind can remove it; the two
     * password-row views have no target field, so these are the binding's only references to them.
     */
    private View view2131230838;
    private View view2131231995;
    private View view2131232006;
    private View view2131231786;
    private View view2131231293;
    private View view2131231792;
    private View view2131231793;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'tv_phone'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'tv_code'", TextView.class);
        target.tv_password = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'tv_password'", TextView.class);
        target.tv_confirm_password = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'tv_confirm_password'", TextView.class);
        // Looked up once and then cast, because the same view is both a target field and a click
        // source; the description string covers both uses in any error message.
        View view = Utils.findRequiredView(source, R.id.textview5, "field 'tv_agreement' and method 'onClick'");
        target.tv_agreement = Utils.castView(view, R.id.textview5, "field 'tv_agreement'", TextView.class);
        this.view2131232006 = view;
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a
        // double tap reaches onClick once. Every listener here forwards to the same onClick, which
        // gets the tapped view to tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'et_phone'", EditText.class);
        target.et_ssmcode = Utils.findRequiredViewAsType(source, R.id.edit_register_ssmcode, "field 'et_ssmcode'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.edit_register_password, "field 'et_password'", EditText.class);
        target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_register_password_again, "field 'et_confirm_password'", EditText.class);
        target.et_thanksgiving = Utils.findRequiredViewAsType(source, R.id.edit_thanksgiving, "field 'et_thanksgiving'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_checkbox, "field 'checkBox' and method 'onClick'");
        // The checkbox is a plain ImageView, which has no checked state of its own, so any on/off
        // state must be kept by the activity.
        target.checkBox = Utils.castView(view, R.id.register_checkbox, "field 'checkBox'", ImageView.class);
        this.view2131231786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_register, "field 'sub_register' and method 'onClick'");
        target.sub_register = Utils.castView(view, R.id.text_register, "field 'sub_register'", TextView.class);
        this.view2131231995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_getcode, "field 'bt_sendCode' and method 'onClick'");
        target.bt_sendCode = Utils.castView(view, R.id.button_getcode, "field 'bt_sendCode'", Button.class);
        this.view2131230838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgCode_linear = Utils.findRequiredViewAsType(source, R.id.imgcode_linear, "field 'imgCode_linear'", LinearLayout.class);
        target.tv_imgCode = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'tv_imgCode'", TextView.class);
        target.et_imgCode = Utils.findRequiredViewAsType(source, R.id.edit_register_imgcode, "field 'et_imgCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgCode, "field 'img_code' and method 'onClick'");
        target.img_code = Utils.castView(view, R.id.imgCode, "field 'img_code'", ImageView.class);
        this.view2131231293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_eye_once = Utils.findRequiredViewAsType(source, R.id.eye_password_once, "field 'img_eye_once'", ImageView.class);
        target.img_eye_twice = Utils.findRequiredViewAsType(source, R.id.eye_password_twice, "field 'img_eye_twice'", ImageView.class);
        // The two password rows are click sources only; their taps reach onClick with the row view
        // itself, not with the eye icons inside them.
        view = Utils.findRequiredView(source, R.id.rela_password_once, "method 'onClick'");
        this.view2131231792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_password_twice, "method 'onClick'");
        this.view2131231793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = (RegisterActivity) this.target;
        super.unbind();
        target.tv_phone = null;
        target.tv_code = null;
        target.tv_password = null;
        target.tv_confirm_password = null;
        target.tv_agreement = null;
        target.et_phone = null;
        target.et_ssmcode = null;
        target.et_password = null;
        target.et_confirm_password = null;
        target.et_thanksgiving = null;
        target.checkBox = null;
        target.sub_register = null;
        target.bt_sendCode = null;
        target.imgCode_linear = null;
        target.tv_imgCode = null;
        target.et_imgCode = null;
        target.img_code = null;
        target.img_eye_once = null;
        target.img_eye_twice = null;
        // Removing each listener drops the anonymous listener that holds target, so a view that
        // outlives the binding no longer keeps the activity reachable.
        this.view2131232006.setOnClickListener(null);
        this.view2131232006 = null;
        this.view2131231786.setOnClickListener(null);
        this.view2131231786 = null;
        this.view2131231995.setOnClickListener(null);
        this.view2131231995 = null;
        this.view2131230838.setOnClickListener(null);
        this.view2131230838 = null;
        this.view2131231293.setOnClickListener(null);
        this.view2131231293 = null;
        this.view2131231792.setOnClickListener(null);
        this.view2131231792 = null;
        this.view2131231793.setOnClickListener(null);
        this.view2131231793 = null;
    }
}
