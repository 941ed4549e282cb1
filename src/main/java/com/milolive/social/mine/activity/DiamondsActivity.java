/*
 * Binds a DiamondAdapter to rv_diamonds, has a BillingPage load the products for "1" into it, and
 * hands a tapped item to BillingPage.buy. The activity passes itself, a Handler.Callback, to the
 * BillingPage, and handleMessage acts on the messages sent to it.
 */
package com.milolive.social.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milolive.social.R;

import app.billing.BillingPage;
import app.main.core.data.net.bean.ProductItem;
import app.ui.adapter.DiamondAdapter;

/**
 * The diamond purchase screen: the diamond packs, a tap buys one; a billing page that closes once
 * an order is confirmed.
 */
public class DiamondsActivity extends FragmentActivity implements Handler.Callback {

    public final DiamondAdapter diamondAdapter = new DiamondAdapter();
    public BillingPage billingPage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiamondsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamonds);
        ((RecyclerView) findViewById(R.id.rv_diamonds)).setAdapter(diamondAdapter);
        // The listener reads billingPage only when a tap happens, so it can be set before
        // billingPage is built below.
        diamondAdapter.setOnItemClickListener((adapter, view, position) ->
                billingPage.buy((ProductItem) diamondAdapter.getItem(position)));
        billingPage = new BillingPage(this, this);
        billingPage.loadProducts("1", diamondAdapter);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only what 1001 finishes the screen; every message, that one or any other, is reported as
        // handled by returning true.
        if (message.what == 1001) {
            finish();
        }
        return true;
    }
}
