/*
 * Runs Google Play in-app purchases for item ids loaded from a string array resource and reports
 * each purchase to an IEventListener. The constructor loads the items and, if Play services are
 * available, starts IabHelper setup; a successful setup sets helperInited and may query owned
 * purchases. pay launches a purchase flow, and the finished purchase, or each owned purchase found
 * by an inventory query, goes to sendGpBuy, which remembers it and calls onPay; the game then
 * calls doConsumeGoods to consume it. isComsuming and mPurcurshCount limit new payments while a
 * consumption is pending, and most failure paths end with destroyPayLuaCallBack.
 */
package com.alsalin.SDK;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.gPay.utils.IabHelper;
import com.android.gPay.utils.IabResult;
import com.android.gPay.utils.Inventory;
import com.android.gPay.utils.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.st.warship2.zhtw.R;

import java.util.ArrayList;
import java.util.UUID;

public class GoogleHelper implements IPayFunc {

    public final static String TAG = "Zhibo Add Log";
    IabHelper mHelper;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1123110012; // 区分PLAY_SERVICES_RESOLUTION_REQUEST
    private Activity activity;
    static final int RC_REQUEST = 10001; // arbitrary request code for the purchase flow
    /**
     * Last Play services status; -1 marks a failed setup or inventory query, and startRebuy runs
     * only while this equals SUCCESS.
     */
    private int connectionResult = -1;
    /**
     * True from dealGpConsume until the consume callback. While it is set, pay refuses and
     * decrements mPurcurshCount; once the count reaches 0 pay goes ahead. Example: from 5, five
     * calls are refused (5→0) and the sixth reaches the purchase flow.
     */
    private boolean isComsuming = false;
    private int mPurcurshCount = 5;
    private IEventListener payListener;
    private boolean helperInited = false;// whether google play service inited
    /**
     * Set by doAutoRebuyGoods and never cleared here, so a setup that finishes later still runs
     * the owned-purchase query.
     */
    private boolean userStartAutoRebuy = false;// whether user use auto rebuy

    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private String mProductId;// productid 
    private String mProductPrice;//product price
    private String mCurrency;// product currency format
// for consume  
    private Purchase payedPurchase = null;
// item data
    private String[] itemIds = null;
    private String[] itemNames = null;

    public GoogleHelper(Activity act) {
        activity = act;
        initItems();
// start google api
        startGoogle();
    }
// load items
    private void initItems()
    {
        // The position in itemIds is the productIndex that pay takes and that getProductIndexById
        // reports back.
        itemIds = activity.getResources().getStringArray(R.array.item_ids);
        itemNames = activity.getResources().getStringArray(R.array.item_names);
    }

    @Override
    public void pay(int productIndex, String apporderId, String currency)
    {
        // Availability is checked again on every pay call, not only at construction.
        connectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
// 服务未更新或安装  
        if (connectionResult != ConnectionResult.SUCCESS) {
//是否可以安装或更新，用户可以修复的错误  
            if (GooglePlayServicesUtil.isUserRecoverableError(connectionResult)) {
                // 弹出错误提示框，启动服务  
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionResult, activity, PLAY_SERVICES_RESOLUTION_REQUEST);
                // The dialog lets the user install or update Play services; this pay call still
                // ends without a purchase.
                dialog.show();
            }
            // 不兼容  
            else {
                Log.e(TAG, "unresolved error : " + connectionResult);
            }
            // Every refused path releases the game-side pay callback through the listener.
            destroyPayLuaCallBack();
        }		
        else if (isComsuming && mPurcurshCount>0)
        {
            mPurcurshCount--;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "You have a  bill for Dealing.Please try later.", Toast.LENGTH_LONG).show();
                }
            });
            destroyPayLuaCallBack();
        }
        else
        {
            // helperInited is set only by a successful asynchronous setup, so pay calls made
            // before that, or after setup failed, end here.
            if (!helperInited)
            {
                Toast.makeText(activity, "google play service not inited, please try later", Toast.LENGTH_LONG).show();
                destroyPayLuaCallBack();
                return;
            }
            // productIndex must be a valid index into itemIds, or this line throws.
            mProductId = itemIds[productIndex];
            // The second argument, named apporderId here, is stored as the price that sendGpBuy
            // later reports.
            mProductPrice = apporderId;
            mCurrency = currency;
            Log.d(TAG, "Launching purchase " + itemIds[productIndex]);   
            purchasGoogleBuy(itemIds[productIndex]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // mHelper is null when setup never started, after onDestroy, or after a failed inventory
        // query; then results are only logged.
        if (mHelper != null) {
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                Log.d(TAG, "onActivityResult handled by IABUtil Failed.");
            }
            else{
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }
    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            // Nulling the helper makes the pending inventory, purchase and consume callbacks
            // return early.
            mHelper.dispose();
            mHelper = null;
        }
    }
  
    @Override
    public void setOnEventListener(IEventListener l) {
        payListener = l;
    }

    public void destroyPayLuaCallBack()
    {
        // The listener must be set before pay, a query or a purchase result reaches this, or it
        // throws on null.
        payListener.destroyPayLuaCallBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void doConsumeGoods()
    {
        dealGpConsume();
    }

    // start google play service
    protected void startGoogle()
    {

        // Setup is attempted only here, in the constructor; if Play services are missing now,
        // mHelper stays null for this instance.
        connectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (connectionResult == ConnectionResult.SUCCESS)
        {
            Log.d(TAG, "Creating IAB helper.");
            mHelper = new IabHelper(activity, base64EncodedPublicKey);

// enable debug logging (for a production application, you should set this to false).
            mHelper.enableDebugLogging(true);

// Start setup. This is asynchronous and the specified listener
// will be called once setup completes.
            Log.d(TAG, "Starting setup.");
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d(TAG, "Setup finished.");
                    if (result.isSuccess()) {
                        helperInited = true;
                        // Runs the owned-purchase query only if doAutoRebuyGoods was already
                        // called.
                        startRebuy();
                    } else {
                        connectionResult = -1;
                    }
                }
            });
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
// Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
// Is it a failure?
            
            if (result.isFailure() || inventory.getAllPurchases().size() == 0) {
                destroyPayLuaCallBack();
                return;
            }
            ArrayList<Purchase> prods = inventory.getAllPurchases();
            for (int i = 0; i < prods.size(); i++)
            {
                sendGpBuy(prods.get(i));
            }
        }
    };
	
	// Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
// if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;
            if (result.isFailure() ) {
                // For response code 7 owned purchases are queried again, which reports each of
                // them through sendGpBuy, and a toast is shown; any other failure releases the pay
                // callback.
                if (result.getResponse() == 7)
                {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHelper.queryInventoryAsync(mGotInventoryListener);
                            Toast.makeText(activity, " You have a missing bills for purchase ,please contact us!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                else
                {
                    destroyPayLuaCallBack();
                }
                return;
            }
            // A successful purchase is reported but not consumed; consuming waits for
            // doConsumeGoods.
            sendGpBuy(purchase);
                    }
    };

// get product id index from products
    private int getProductIndexById(String productId)
    {
        // Linear search by product id through itemIds.
        for (int i = 0; i < itemIds.length; i++)
        {
            if (TextUtils.equals(productId, itemIds[i]))
            {
                return i;
            }
        }
        // An unknown id returns 0, which cannot be told apart from the first item.
        return 0;
    }
	
	// send data to LUA 
    public void sendGpBuy(Purchase purchase)
    {
// save purchase info
        payedPurchase = purchase;
        String orderId = purchase.getOrderId();
        // An empty order id is replaced by "HQA." plus a random UUID, so the same purchase gets a
        // different id each time it is reported.
        if (TextUtils.isEmpty(orderId))
        {
            orderId = "HQA." + UUID.randomUUID().toString();
        }

        // code is always 0. Price and currency come from the latest pay call, even for
        // purchases taken from the inventory.
        payListener.onPay(
                0,//code
                orderId,//orderId
                purchase.getPackageName(),//packageName
                purchase.getSku(),//productId
                getProductIndexById(purchase.getSku()),//productIndex
                String.valueOf(purchase.getPurchaseTime()),//purchaseTime
                purchase.getToken(),//token
                purchase.getSignature(),//purchaseSignature
                purchase.getOriginalJson(),//purchaseOriginalJson
                mProductPrice,//productPrice
                mCurrency//currency
                );
    }
	// send message for purchasegoogle
    public void purchasGoogleBuy(String gPayInfo)
    {
        // The purchase carries an empty developer payload.
        String payload = "";
        // The result returns through onActivityResult with RC_REQUEST, which forwards it to
        // mHelper and then to mPurchaseFinishedListener.
        mHelper.launchPurchaseFlow(activity, gPayInfo, "inapp", RC_REQUEST,
                mPurchaseFinishedListener, payload);
    }

    public void dealGpConsume() {
// if we were disposed of in the meantime, quit.
        if (mHelper == null || payedPurchase == null) return;

        // Set before the asynchronous consume so that pay calls made meanwhile are refused.
        isComsuming = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHelper.consumeAsync(payedPurchase, mConsumeFinishedListener);
            }
        });
    }

    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

// if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // The refusal budget goes back to 5 only when consumption succeeds.
            if (result.isSuccess()) {
                mPurcurshCount = 5;
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            // Cleared on success and failure alike, so pay is unblocked either way.
            isComsuming = false;
            Log.d(TAG, "End consumption flow.");
        }
    };

    @Override
    public void doAutoRebuyGoods()
    {
        // The flag stays set, so if setup has not finished yet, its success callback runs
        // startRebuy again and the query proceeds then.
        userStartAutoRebuy = true;
        startRebuy();
    }

    private  void startRebuy()
    {
        if (helperInited == false)
        {
            Log.e(TAG, "helper not inited, do nothing...");
            return;
        }
        if (userStartAutoRebuy == false)
        {
            Log.e(TAG, "user not start auto rebuy, do nothing...");
            return;
        }

        // A helper that was disposed, or one that failed, skips the query.
        if (mHelper == null || connectionResult != ConnectionResult.SUCCESS) {
            return;
        }

// IAB is fully set up. Now, let's get an inventory of stuff we own.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // The query is started on the UI thread; its results go to
                    // mGotInventoryListener.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (Exception e) {
                    Log.e("GoogleHelper", "queryInventory failed: " + e.getMessage());
                    // A thrown query marks failure and drops the helper, so later startRebuy calls
                    // return early.
                    connectionResult = -1;
                    mHelper = null;
                }
            }
        });

    }


}
