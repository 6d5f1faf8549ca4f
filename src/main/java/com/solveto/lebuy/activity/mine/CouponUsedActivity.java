/*
 * Shows the activity_coupon_used layout as a plain AppCompat screen, with no data loading or
 * listeners of its own.
 */
package com.solveto.lebuy.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solveto.lebuy.R;

public class CouponUsedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_used);
    }
}
