/*
 * Binds LeagueMapNavigationActivity's map view on top of the toolbar bindings from its parent
 * class, and nulls it on unbind; a missing map id or a view of another type makes the constructor
 * throw.
 */
package com.solveto.lebuy.activity.league;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity_ViewBinding;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class LeagueMapNavigationActivity_ViewBinding<T extends LeagueMapNavigationActivity> extends ToolBarActivity_ViewBinding<T> {
  @UiThread
  public LeagueMapNavigationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the field can still be cleared afterwards.
    LeagueMapNavigationActivity target = (LeagueMapNavigationActivity) this.target;
    super.unbind();

    target.mMapView = null;
  }
}
