/*
 * Variant of the Paytm checkout that reports its outcome to the calling activity through setResult
 * instead of opening another screen. onCreate builds a time-based customer id and takes the cart
 * total, then getCheckSum sets the order id, customer id and gateway settings, requests a checksum
 * on a worker thread and hands off to OrderNow on the UI thread. OrderNow starts the SDK
 * transaction from the static fields. Error and cancel callbacks just finish, while a response
 * goes to toastComplete, which sets RESULT_OK with order and transaction ids or RESULT_CANCELED.
 */
package com.apps.radheradheofficial.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.Activity.utils.GetDataFromUrl;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Paytm_Activity2 extends AppCompatActivity{




    String TXNID = "";
    String BANKTXNID = "";

    public static String MerchantKey = "";
    public static String MID = "";
    public static String WEBSITE = "DEFAULT";
    public static String CHANNEL_ID = "WAP";
    public static String INDUSTRY_TYPE_ID = "Retail";


    public static String ORDER_ID = "";
    public static String CUST_ID = "";
    public static String MOBILE_NO = "";

    public static String EMAIL = "";

    public static String TXN_AMOUNT = "";



    public static String CHECKSUMHASH = "";
    public static String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    PaytmPGService Service;
ProgressDialog progressDoalog;

    boolean isProduction = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
setContentView(R.layout.paytm_activity);
        progressDoalog = new ProgressDialog(Paytm_Activity2.this);


        progressDoalog.setMessage("Loading");


        // Customer id is "1_" plus the current epoch milliseconds, e.g. getTime() 123456 gives
        // "1_123456"; getCheckSum later replaces it.
        Date date=new Date();
        String ID=""+date.getTime();
        ID="1_"+ID;

        CUST_ID = ID;


        TXN_AMOUNT = AddToCartActivity.lTotal+"";

        getCheckSum();



    }


    /**
     * Sets the static order and gateway fields that OrderNow later reads, then fetches the
     * checksum asynchronously; it returns before the checksum arrives.
     */
    public void getCheckSum()
    {


        ORDER_ID="a01";
        CUST_ID="a022";

        MID = "YOUR_PAYTM_MID";
        WEBSITE = "DEFAULT";
        INDUSTRY_TYPE_ID = "Retail";
        CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
        // Rebuilt from the base URL each call, so ids do not pile up if getCheckSum runs again;
        // here it becomes "...ORDER_ID=a01".
        CALLBACK_URL = CALLBACK_URL + ORDER_ID;
        Service = PaytmPGService.getProductionService();




        // A TreeMap keeps the keys in alphabetical order; it is copied into a HashMap because
        // PostData is given a HashMap.
        TreeMap<String, String> paytmParams = new TreeMap<String, String>();

        paytmParams.put("MID" , MID);
        paytmParams.put("ORDER_ID" , "ORDER00022");
        paytmParams.put("CUST_ID" , "CUST00011");
        paytmParams.put("INDUSTRY_TYPE_ID" , INDUSTRY_TYPE_ID);
        paytmParams.put("CHANNEL_ID" , CHANNEL_ID);
        paytmParams.put("TXN_AMOUNT" , "100.00");
        paytmParams.put("WEBSITE" , WEBSITE);
        paytmParams.put("EMAIL" , "test@mail.example");
        paytmParams.put("MOBILE_NO" , "9999999999");
        paytmParams.put("CALLBACK_URL" , CALLBACK_URL);

        // the checksum comes from the server, off the main thread; then the payment starts
        CHECKSUMHASH = "";
        // The network call runs on its own thread; runOnUiThread then starts OrderNow on the main
        // thread, even when parsing failed and CHECKSUMHASH is still "".
        new Thread(() -> {
            try {
                CHECKSUMHASH = new JSONObject(GetDataFromUrl.PostData(new HashMap<>(paytmParams), WebService.checksum2)).getString("CHECKSUMHASH");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            runOnUiThread(this::OrderNow);
        }).start();


    }




    /**
     * Builds the order from the static fields and the fetched checksum; all callbacks end in toast
     * or toastComplete, both of which finish the activity.
     */
    public void OrderNow() {
        HashMap<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("MID", MID);
        paramMap.put("ORDER_ID", ORDER_ID);
        paramMap.put("CUST_ID", CUST_ID);
        paramMap.put("MOBILE_NO", MOBILE_NO);
        paramMap.put("EMAIL", EMAIL);
        paramMap.put("CHANNEL_ID", CHANNEL_ID);
        paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CALLBACK_URL", CALLBACK_URL);
        paramMap.put("CHECKSUMHASH", CHECKSUMHASH);

        PaytmOrder Order = new PaytmOrder(paramMap);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        toast(inErrorMessage);
                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        toastComplete(inResponse);

                    }

                    @Override
                    public void networkNotAvailable() {
                        toast("Network Not Available");

                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        toast(inErrorMessage);

                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {
                        toast(inErrorMessage);

                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        toast("Cancel Transaction");

                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage,
                                                    Bundle inResponse) {
                        toast(inErrorMessage);
                    }
                });

    }


    /**
     * Only finishes without setting a result, so the caller receives Android's default
     * RESULT_CANCELED for every error or cancel callback.
     */
    public void toast(String msg) {
        finish();

    }

    /**
     * A STATUS containing "TXN_SUCCESS" returns RESULT_OK with the order id and the SDK's TXNID
     * and BANKTXNID under "OID", "TXNID" and "BANKTXNID"; any other status returns RESULT_CANCELED
     * with no extras.
     */
    public void toastComplete(Bundle bd)
    {
        Log.e("result","-"+bd);

        String STATUS = bd.getString("STATUS");
        bd.getString("RESPMSG");

        if (STATUS.contains("TXN_SUCCESS")) {

            TXNID = bd.getString("TXNID");
            BANKTXNID = bd.getString("BANKTXNID");

            Intent intent=new Intent();
            intent.putExtra("OID",ORDER_ID);
            intent.putExtra("TXNID",TXNID);
            intent.putExtra("BANKTXNID",BANKTXNID);
            // The caller reads these extras in its activity-result handling once finish below
            // runs.
            setResult(RESULT_OK,intent);
        }else{
            Intent intent=new Intent();
            setResult(RESULT_CANCELED,intent);
        }

        finish();
    }




}
