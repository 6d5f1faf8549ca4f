/*
 * Wires LeagueOrderDetailsActivity to its layout. The constructor finds each view in source, casts
 * it to the field's type and assigns it to the activity. The image and the three rows also get a
 * debouncing click listener that forwards to target.onClick. Those four clickable views are kept
 * in private fields, because unbind must detach their listeners after it clears the activity's
 * view fields. The constructor must run before the activity touches any view field.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;

public class LeagueOrderDetailsActivity_ViewBinding<T extends LeagueOrderDetailsActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listeners set on these four views.
   */
  private View imgView;
  private View linear1View;
  private View linear2View;
  private View linear3View;

  @UiThread
  public LeagueOrderDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.lod_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.lod_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.lod_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.lod_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.lod_tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.lod_tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.lod_tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.lod_tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.lod_tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.lod_tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.lod_tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.lod_tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.lod_tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.lod_tv14, "field 'tv14'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType, because the
    // same View instance is also needed for the listener.
    view = Utils.findRequiredView(source, R.id.lod_iv, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.lod_iv, "field 'img'", ImageView.class);
    imgView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lod_linear1, "field 'linear1' and method 'onClick'");
    target.linear1 = Utils.castView(view, R.id.lod_linear1, "field 'linear1'", LinearLayout.class);
    linear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lod_linear2, "field 'linear2' and method 'onClick'");
    target.linear2 = Utils.castView(view, R.id.lod_linear2, "field 'linear2'", LinearLayout.class);
    linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lod_linear3, "field 'linear3' and method 'onClick'");
    target.linear3 = Utils.castView(view, R.id.lod_linear3, "field 'linear3'", LinearLayout.class);
    linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the rest of this method keeps its
    // own reference whatever the parent does with its field.
    T target = this.target;
    super.unbind();

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on; later code touching them fails with a NullPointerException instead of using a stale
    // view.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.img = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;

    // Listeners are removed from the saved views because each anonymous listener holds the target,
    // which would otherwise stay reachable from the view tree.
    imgView.setOnClickListener(null);
    imgView = null;
    linear1View.setOnClickListener(null);
    linear1View = null;
    linear2View.setOnClickListener(null);
    linear2View = null;
    linear3View.setOnClickListener(null);
    linear3View = null;
  }
}
