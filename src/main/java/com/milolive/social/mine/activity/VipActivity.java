/*
 * Binds a VipAdapter and a PayTypeAdapter to rv_vip and rv_pay_type; the BillingPage loads the
 * products for "2" into the first, and fetchAllItems fills the second. Each adapter keeps its own
 * selectedPosition, which its tap listener sets, and the pay button buys the VIP item at that
 * position. As in DiamondsActivity, the activity passes itself, a Handler.Callback, to the
 * BillingPage and finishes on what 1001.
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
import app.main.core.data.net.bean.PayType;
import app.main.core.data.net.bean.ProductItem;
import app.model.response.ApiResponse;
import app.net.BaseCallback;
import app.remote.ApiClient;
import app.ui.adapter.PayTypeAdapter;
import app.ui.adapter.VipAdapter;

import java.util.List;

/**
 * The VIP purchase screen: the VIP plans and the pay types, a tap selects one of each, and the pay
 * button buys the selected plan; a billing page that closes once an order is confirmed.
 */
public class VipActivity extends FragmentActivity implements Handler.Callback {

    public final VipAdapter vipAdapter = new VipAdapter();
    public final PayTypeAdapter payTypeAdapter = new PayTypeAdapter(this);
    public BillingPage billingPage;

    public static void start(Context context, String from) {
        context.startActivity(new Intent(context, VipActivity.class).putExtra("from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ((RecyclerView) findViewById(R.id.rv_vip)).setAdapter(vipAdapter);
        ((RecyclerView) findViewById(R.id.rv_pay_type)).setAdapter(payTypeAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            vipAdapter.selectedPosition = position;
            // A full rebind, so the previously selected row redraws as unselected while the new
            // one redraws as selected.
            vipAdapter.notifyDataSetChanged();
        });
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            payTypeAdapter.selectedPosition = position;
            payTypeAdapter.notifyDataSetChanged();
        });
        // selectedPosition is read at click time, so the plan tapped last is bought; getItemOrNull
        // gives null when that position holds no item.
        findViewById(R.id.btn_pay).setOnClickListener(v ->
                billingPage.buy((ProductItem) vipAdapter.getItemOrNull(vipAdapter.selectedPosition)));
        billingPage = new BillingPage(this, this);
        billingPage.loadProducts("2", vipAdapter);
        // Pay types come from the server; on failure nothing is set, so the list stays empty or as
        // it was before.
        ApiClient.INSTANCE.api.fetchAllItems().subscribe(new BaseCallback<ApiResponse<List<PayType>>>() {
            @Override
            public void onSuccess(ApiResponse<List<PayType>> response) {
                payTypeAdapter.setList(response.data);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1001) {
            finish();
        }
        return true;
    }
}
