/*
 * Sells coin packs through BillingProcessor and credits them to the balance that MyPreference
 * stores. onCreate shows the stored balance and wires all three pack buttons to one listener,
 * which starts a purchase with the tapped view's tag as the product id. The store's answer comes
 * back in onPurchaseResult. Only a successful answer reads the pack size from the end of the
 * product id, adds it to the stored balance and refreshes the label.
 */
package com.syrelio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selnemex.libblog.BillingProcessor;
import com.selnemex.libblog.PurchaseState;

/**
 * Coin packs bought through the store. A pack's product id ends in its number of coins, which are
 * added only when the store answers that the pack was paid.
 */
public class BuyCoinsActivity extends Activity implements BillingProcessor.IBillingHandler {

    BillingProcessor billingProcessor;
    TextView coinBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coins);
        // The activity is both the context and the IBillingHandler, so the answers to purchase()
        // arrive in onPurchaseResult below.
        billingProcessor = new BillingProcessor(this, this);
        coinBalance = (TextView) findViewById(R.id.coin_balance);
        // Concatenating with "" turns the int balance into the label's text.
        coinBalance.setText("" + new MyPreference(this).getCoinBalance());
        // One listener serves every pack button. The product id is whatever tag the tapped view
        // carries, so a button without a string tag has no pack to buy.
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.purchase(BuyCoinsActivity.this, (String) v.getTag());
            }
        };
        findViewById(R.id.buy_100).setOnClickListener(buy);
        findViewById(R.id.buy_500).setOnClickListener(buy);
        findViewById(R.id.buy_1000).setOnClickListener(buy);
    }

    @Override
    public void onPurchaseResult(String productId, PurchaseState state) {
        // Any state other than PurchasedSuccessfully, for example Canceled, only shows a toast and
        // leaves the balance as it was.
        if (state != PurchaseState.PurchasedSuccessfully) {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        MyPreference myPreference = new MyPreference(this);
        // The coin count is the text after the last underscore. For an id such as "pack_500",
        // lastIndexOf gives 4, substring(5) is "500" and coins is 500. An id without '_' gives -1
        // + 1 = 0, so the whole id is parsed, and text that is not a number throws
        // NumberFormatException.
        int coins = Integer.parseInt(productId.substring(productId.lastIndexOf('_') + 1));
        myPreference.setCoinBalance(myPreference.getCoinBalance() + coins);
        // The label is read back from the preferences, so it shows the value that was stored, not
        // a locally computed sum.
        coinBalance.setText("" + myPreference.getCoinBalance());
        Toast.makeText(this, "+" + coins + " " + getString(R.string.coins), Toast.LENGTH_SHORT).show();
    }
}
