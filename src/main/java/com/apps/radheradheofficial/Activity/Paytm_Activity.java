/*
 * Runs a Paytm checkout for the cart total. onCreate reads the order number from the launching
 * intent and the customer id from SharedPref, picks production or staging gateway settings, then
 * starts DataAsyncTask. The task posts the order fields to the checksum service in the background,
 * and back on the main thread OrderNow sends the same fields plus the returned CHECKSUMHASH to the
 * Paytm SDK. Error and cancel callbacks show a toast and finish, while a transaction response goes
 * to toastComplete. The order values are static fields shared by these steps, so they must be set
 * before the task runs.
 */
package com.apps.radheradheofficial.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.Activity.utils.GetDataFromUrl;
import com.apps.radheradheofficial.Adapter.AddtocartAdapter;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.SharedPref;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class Paytm_Activity extends AppCompatActivity {
    public static String MerchantKey = "";
    public static String MID = "";
    public static String WEBSITE = "DEFAULT";
    public static String CHANNEL_ID = "WAP";
    public static String INDUSTRY_TYPE_ID = "Retail";
    /**
     * Written in onCreate and read by both the background checksum request and OrderNow; both maps
     * are built from these same fields, so they should hold the same values for both calls.
     */
    public static String ORDER_ID = "";
    public static String CUST_ID = "";
    public static String MOBILE_NO = "";

    public static String EMAIL = "";

    public static String TXN_AMOUNT = "";
    String TXNID = "";
    String BANKTXNID = "";

    /**
     * Reset to "" before each checksum request and filled from the server reply; it stays "" if
     * the request or the JSON parsing fails.
     */
    public static String CHECKSUMHASH = "";
    /**
     * Base callback URL; onCreate appends the order id, so order "1234" gives
     * "...paytmCallback?ORDER_ID=1234".
     */
    public static String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    PaytmPGService Service;
    SharedPref pref;

    boolean isProduction = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paytm_activity);
        pref = new SharedPref(this);

        // getExtras() assumes the launching intent carries an "order_number" extra.
        ORDER_ID = getIntent().getExtras().getString("order_number");

        Log.e("orderid", ORDER_ID);

        CUST_ID = pref.getLoginId();

        // String concatenation turns the cart total from AddToCartActivity.lTotal into the amount
        // text.
        TXN_AMOUNT = AddToCartActivity.lTotal + "";

        // Because isProduction is set to true here, the staging branch runs only if this
        // assignment is changed.
        isProduction = true;
        if (isProduction) { // live mode


            MID = "YOUR_PAYTM_MID";
            WEBSITE = "DEFAULT";
            INDUSTRY_TYPE_ID = "Retail";
            CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
            Service = PaytmPGService.getProductionService();

        } else {// stage mode
            MerchantKey = "";
            MID = "";
            WEBSITE = "WEBSTAGING";
            INDUSTRY_TYPE_ID = "Retail";
            CALLBACK_URL = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=";
            Service = PaytmPGService.getStagingService();
        }
        // Appended after the branch so whichever base URL was chosen gets the order id.
        CALLBACK_URL = CALLBACK_URL + ORDER_ID;

        // The checksum has to exist before the order is sent, so OrderNow is called only from the
        // task's onPostExecute, never directly here.
        new DataAsyncTask().execute();
    }



    /**
     * Wraps the parameters in a PaytmOrder, initializes the service chosen in onCreate and starts
     * the transaction on this activity; every callback goes to toast or toastComplete, and both of
     * those finish the activity.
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
     * The "" prefix turns a null message into the text "null" instead of failing; finishing here
     * makes every error or cancel callback close the payment screen.
     */
    public void toast(String msg) {
        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
        finish();

    }

    /**
     * Reads STATUS and RESPMSG from the SDK response; the "" prefix turns a missing STATUS into
     * "null" so contains can still run. For example, "TXN_SUCCESS" contains "SUCCESS", so the cart
     * and billing screens are closed, the cart database is emptied and the completion screen
     * opens; any other status only shows the message.
     */
    public void toastComplete(Bundle bd) {
        Log.e("result", "-" + bd);


        String STATUS = "" + bd.getString("STATUS");
        String CANCELTRANSIONMSG = bd.getString("RESPMSG");

        Toast.makeText(getApplicationContext(),"" + CANCELTRANSIONMSG, Toast.LENGTH_LONG).show();

        if (STATUS.contains("SUCCESS")) {

            try {
                // The static activity references may be null; the catch lets the cart clearing and
                // navigation below still happen.
                AddToCartActivity.mActivity.finish();
                BillingDetail_Activity.mActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AddtocartAdapter.database.deleteallproduct();


            Intent intent = new Intent(getApplicationContext(), ordercomplate_Activity.class);
            startActivity(intent);

        }


        // Runs for both success and failure, so this screen never stays open after a response.
        finish();
    }

    // Fetches the checksum from the server, then starts the payment.
    private class DataAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the main thread; any network or JSON failure is only logged, CHECKSUMHASH stays
         * "" and OrderNow still runs afterwards.
         */
        @Override
        protected Void doInBackground(Void... arg0) {


            CHECKSUMHASH = "";
            try {
                HashMap<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("MID", MID);
                paramMap.put("ORDER_ID", ORDER_ID);
                Log.e("ORDER_ID", ORDER_ID);
                paramMap.put("CUST_ID", pref.getLoginId());
                paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
                paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
                paramMap.put("EMAIL", EMAIL);
                paramMap.put("MOBILE_NO", MOBILE_NO);
                paramMap.put("CHANNEL_ID", CHANNEL_ID);
                paramMap.put("WEBSITE", WEBSITE);
                paramMap.put("CALLBACK_URL", CALLBACK_URL);

                Log.e("CheckSum Para", "CheckSum Para-" + paramMap.toString());

                // The reply is expected to be a JSON object with a CHECKSUMHASH field, read just
                // below.
                String result = GetDataFromUrl.PostData(paramMap, WebService.checksum2);

                Log.e("CheckSum Result", "-" + result);


                JSONObject jsonObject = new JSONObject(result);
                CHECKSUMHASH = jsonObject.getString("CHECKSUMHASH");

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            // onPostExecute runs on the main thread, where the SDK payment screen is started.
            OrderNow();

        }

    }


}
