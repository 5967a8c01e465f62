/*
 * Collects billing details in a form prefilled from SharedPref, checks that each field is
 * non-empty, saves the values back to SharedPref and posts an order as JSON to
 * WebService.createorder. The buy button runs isValidBillingAddress and then prepareOrder.
 * prepareOrder builds the jsonMain field, which the request's getBody reads later when Volley
 * sends it. On success the listener reads the order number, sets the static EMAIL and MOBILE_NO on
 * Paytm_Activity and starts it with that number. Statelist separately fetches a state list and
 * fills the sprstate spinner, with the names kept in step with Gson-parsed beans.
 */
package com.apps.radheradheofficial.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apps.radheradheofficial.Bean.AddtoCartListBean;
import com.apps.radheradheofficial.Bean.statelistbean;
import com.apps.radheradheofficial.Others.ConnectionDetector;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.SharedPref;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingDetail_Activity extends AppCompatActivity {

    EditText e_fname,e_lname,e_companyname,e_contryname,e_address,e_city,e_postalcode,e_phone,e_email,e_State;
    Button buybtn;
    String emailPattern = "";
    String MobilePattern = "";
    SharedPref pref;
    String Name = "";
    /**
     * Static reference set to the instance in onCreate, so it holds the most recently created
     * BillingDetail_Activity for code that reaches it through the class.
     */
    public static Activity mActivity;
    List<AddtoCartListBean> list_u;
    String statecode = "";
    TextView tv_title;
    ImageView iv_back;
    ConnectionDetector connectionDetector;
    JSONObject jsonMain;
    ProgressDialog pdialog;
    /**
     * Sent as the order_number field of the request body; the shown code leaves it at its initial
     * empty string.
     */
    String sOID = "";
    /**
     * Used both as the key read from the server's "order" object and as the Intent extra name
     * handed to Paytm_Activity, so both sides agree on one string.
     */
    public static String key_order_number = "order_number";
    /**
     * Sent as transaction_id through "" + TXNID, so an unassigned value goes out as an empty
     * string.
     */
    String TXNID= "";
    String BANKTXNID = "";

    String name = "";
    String email = "";
    String first_name = "";
    String last_name = "";
    String username = "";

    Spinner sprstate;
    ArrayAdapter<String> statedataAdapter;
    /**
     * Built in parallel with State_list in createStateSuccessListener: index i in both lists
     * refers to the same state, and the spinner shows this list.
     */
    List<String> StateName_List;
    List<statelistbean> State_list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail);

        mActivity = this;
        pref = new SharedPref(this);
        connectionDetector = new ConnectionDetector(BillingDetail_Activity.this);
        // Shown when prepareOrder starts and dismissed only by the success or error listener of
        // the order request.
        pdialog = new ProgressDialog(this);
        pdialog.setMessage("Loading");

        tv_title =findViewById(R.id.tv_title);
        tv_title.setText("Billing Detail");
        iv_back =findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);

        e_fname =findViewById(R.id.e_fname);
        e_lname =findViewById(R.id.e_lname);
        e_companyname =findViewById(R.id.e_companyname);
        e_contryname =findViewById(R.id.e_contryname);
        e_address =findViewById(R.id.e_address);
        e_city =findViewById(R.id.e_city);
        e_State = findViewById(R.id.e_State);
        e_postalcode =findViewById(R.id.e_postalcode);
        e_phone =findViewById(R.id.e_phone);
        e_email =findViewById(R.id.e_email);
        e_State = findViewById(R.id.e_State);
        buybtn =findViewById(R.id.buybtn);

        // Each field is filled only when the stored value is non-empty, so a first-time user sees
        // the layout's empty fields.
        if (!pref.getFirst_name().equalsIgnoreCase("")) {
            e_fname.setText(pref.getFirst_name());
        }
        if (!pref.getLast_name().equalsIgnoreCase("")) {
            e_lname.setText(pref.getLast_name());
        }

        if (!pref.getcontry().equalsIgnoreCase("")) {
            e_contryname.setText(pref.getcontry());
        }
        if (!pref.getaddress().equalsIgnoreCase("")) {
            e_address.setText(pref.getaddress());
        }
        if (!pref.getcity().equalsIgnoreCase("")) {
            e_city.setText(pref.getcity());
        }
        if (!pref.getstate().equalsIgnoreCase("")) {
            e_State.setText(pref.getstate());
        }
        if (!pref.getpostalcode().equalsIgnoreCase("")) {
            e_postalcode.setText(pref.getpostalcode());
        }
        if (!pref.getmobile().equalsIgnoreCase("")) {
            e_phone.setText(pref.getmobile());
        }
        if (!pref.getEmail().equalsIgnoreCase("")) {
            e_email.setText(pref.getEmail());
        }
        if (!pref.getmobile().equalsIgnoreCase("")) {
            e_companyname.setText(pref.getcompanyname());
        }
        if (!pref.getEmail().equalsIgnoreCase("")) {
            e_companyname.setText(pref.getcompanyname());
        }


        buybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidBillingAddress()) {
                    if (isValidBillingAddress()) {
                        // Values are trimmed and persisted before the connectivity check, so they
                        // are saved even when offline and no order is sent; the next onCreate
                        // prefills them.
                        pref.setFirst_name(e_fname.getText().toString().trim());
                        pref.setLast_name(e_lname.getText().toString().trim());
                        pref.setaddress(e_address.getText().toString().trim());
                        pref.setcity(e_city.getText().toString().trim());
                        pref.setcontry(e_contryname.getText().toString().trim());
                        pref.setstate(e_State.getText().toString().trim());
                        pref.setpostalcode(e_postalcode.getText().toString().trim());
                        pref.setEmail(e_email.getText().toString().trim());
                        pref.setmobile(e_phone.getText().toString().trim());
                        pref.setcompanyname(e_companyname.getText().toString().trim());

                        // The order is sent only when ConnectionDetector reports a connection;
                        // otherwise a toast is shown and nothing is queued.
                        if (connectionDetector.isConnectingToInternet()) {
                            prepareOrder();
                        } else {
                            Toast.makeText(BillingDetail_Activity.this, "Please Start Your Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });


        emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        MobilePattern = "[0-9]{10}";

    }



    /**
     * Null counts as empty; a String is empty when its trimmed length is 0 (so "  " is empty); an
     * EditText is empty when its trimmed text is empty; any other type is treated as empty.
     */
    private boolean isEmpty(Object s) {
        if (s == null)
            return true;
        if (s instanceof String) {
            return ((String) s).trim().length() <= 0;
        } else if (s instanceof EditText) {
            return TextUtils.isEmpty(((EditText) s).getText().toString().trim());
        }
        return true;
    }
    /**
     * Checks the fields in a fixed order and stops at the first empty one, putting the error and
     * focus on it alone. Example: first name filled and last name blank gives an error on the last
     * name and returns false. Only emptiness is tested here; phone length and email format are not
     * checked.
     */
    private boolean isValidBillingAddress() {
        if (isEmpty(e_fname)) {
            e_fname.setError("Missing billing First Name");
            e_fname.requestFocus();
            return false;
        } else if (isEmpty(e_lname)) {
            e_lname.setError("Missing billing Last Name");
            e_lname.requestFocus();
            return false;
        } else if (isEmpty(e_companyname)) {
            e_companyname.setError("Missing billing company name");
            e_companyname.requestFocus();
            return false;
        } else if (isEmpty(e_contryname)) {
            e_contryname.setError("Missing billing contry name");
            e_contryname.requestFocus();
            return false;
        } else if (isEmpty(e_address)) {
            e_address.setError("Missing billing address");
            e_address.requestFocus();
            return false;
        } else if (isEmpty(e_city)) {
            e_city.setError("Missing billing city");
            e_city.requestFocus();
            return false;
        } else if (isEmpty(e_State)) {
            e_State.setError("Missing billing state");
            e_State.requestFocus();
            return false;
        } else if (isEmpty(e_postalcode)) {
            e_postalcode.setError("Missing billing Post code");
            e_postalcode.requestFocus();
            return false;
        } else if (isEmpty(e_phone)) {
            e_phone.setError("Missing billing Valid 10 digits number");
            e_phone.requestFocus();
            return false;
        } else if (isEmpty(e_email)) {
            e_email.setError("Missing billing Please Velid Email");
            e_email.requestFocus();
            return false;
        }
        return true;
    }
    public void prepareOrder() {
        // The dialog stays up until one of the order request's listeners dismisses it.
        pdialog.show();


        // A JSONException is only logged; the request below is still queued, and getBody
        // serializes whatever jsonMain holds at send time.
        try {

            // Payment details are fixed to paytm with paid set to true; only the transaction id
            // varies.
            JSONObject modelPaymentDetail = new JSONObject();
            modelPaymentDetail.put("method_id", "paytm");
            modelPaymentDetail.put("method_title", "paytm");
            modelPaymentDetail.put("transaction_id", "" + TXNID);
            modelPaymentDetail.put("paid", true);

            JSONObject modelBillingDetail = new JSONObject();
            modelBillingDetail.put("first_name", e_fname.getText().toString().trim());
            modelBillingDetail.put("last_name", e_lname.getText().toString().trim());
            modelBillingDetail.put("address_1", e_address.getText().toString().trim());
            // The form has one address field, so address_2 repeats address_1.
            modelBillingDetail.put("address_2", e_address.getText().toString().trim());
            modelBillingDetail.put("city", e_city.getText().toString().trim());
            modelBillingDetail.put("state", e_State.getText().toString().trim());
            modelBillingDetail.put("postcode", e_postalcode.getText().toString().trim());
            modelBillingDetail.put("country", e_contryname.getText().toString().trim());
            modelBillingDetail.put("email", e_email.getText().toString().trim());
            modelBillingDetail.put("phone", e_phone.getText().toString().trim());

            // Shipping mirrors billing from the same fields but leaves out email and phone.
            JSONObject modelShippingDetail = new JSONObject();
            modelShippingDetail.put("first_name", e_fname.getText().toString().trim());
            modelShippingDetail.put("last_name", e_lname.getText().toString().trim());
            modelShippingDetail.put("address_1", e_address.getText().toString().trim());
            modelShippingDetail.put("address_2", e_address.getText().toString().trim());
            modelShippingDetail.put("city", e_city.getText().toString().trim());
            modelShippingDetail.put("state", e_State.getText().toString().trim());
            modelShippingDetail.put("postcode", e_postalcode.getText().toString().trim());
            modelShippingDetail.put("country", e_contryname.getText().toString().trim());

            JSONObject modelBody = new JSONObject();
            // putOpt skips null values, so if AddToCartActivity's static arrays are null the
            // line_items or shipping_lines keys are left out of the order.
            modelBody.putOpt("payment_details", modelPaymentDetail);
            modelBody.putOpt("billing_address", modelBillingDetail);
            modelBody.putOpt("shipping_address", modelShippingDetail);
            modelBody.putOpt("line_items", AddToCartActivity.jsonArrayItem);
            modelBody.putOpt("shipping_lines", AddToCartActivity.jsonArrayShipingLine);
            modelBody.put("customer_id", pref.getLoginId());
            modelBody.put("order_number", sOID);

            // Kept in a field because the anonymous request below reads it in getBody, which
            // Volley calls after this method has returned.
            jsonMain = new JSONObject();

            jsonMain.putOpt("order", modelBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new RequestQueue is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.createorder, createMyReqSuccessListener(), createMyReqErrorListener()) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                String str = jsonMain.toString();
                Log.e("str", str);
                // getBytes() uses the platform default charset, which is UTF-8 on Android and
                // matches the declared content type.
                return str.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                String creds = String.format("%s:%s","YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
                // Basic auth: the "key:secret" string is Base64-encoded with NO_WRAP so no line
                // break ends up inside the header value.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Initial timeout of 60000 ms, with Volley's default retry count and backoff multiplier;
        // each retry resends the same body.
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        requestQueue.add(request);
    }

    private Response.Listener<String> createMyReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response 0", "response from server - " + response);
                pdialog.dismiss();
                try {

                    JSONObject jSONObject = null;

                    // Every occurrence of "success" is removed from the response before parsing,
                    // including any inside values. The contains("id") test matches "id" anywhere
                    // in the text, including inside words such as "paid"; if it is absent, nothing
                    // happens beyond logging and the user gets no message.
                    String replaceresponse = response.replace("success", "");
                    if (replaceresponse.contains("id")) {
                        Log.e("response 00", "response from server - " + (replaceresponse));

                        // getJSONObject("order") and getString throw JSONException when the key is
                        // missing; the catch below only logs it, so no Paytm screen opens.
                        jSONObject = new JSONObject(replaceresponse).getJSONObject("order");
                        Log.e("response 1", "response from server - " + (replaceresponse));
                        String orderNumber = jSONObject.getString(key_order_number);
                        Log.e("response 2", "response from server - " + (replaceresponse));

                        // Static fields are set before startActivity so Paytm_Activity can read
                        // the entered email and phone.
                        Paytm_Activity.EMAIL = e_email.getText().toString();
                        Paytm_Activity.MOBILE_NO = e_phone.getText().toString();

                        Toast.makeText(getApplicationContext(), "Your Order processing Now pay Via Paytm", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(BillingDetail_Activity.this,Paytm_Activity.class);
                        intent.putExtra(key_order_number,orderNumber);
                        startActivity(intent);
                    }
                    Log.e("response 3", "response from server - " + (replaceresponse));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("response", "Erorr " + e.getMessage());
                }
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure after the retry policy gives up ends here: the dialog is
                // dismissed and a generic toast is shown.
                Log.i("error", "response error connect - " + error);
                pdialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        };
    }






    /**
     * GET request for the state list; unlike the order request it also puts Content-Type in the
     * headers and uses the single-attempt policy below.
     */
    public void Statelist() {
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.GET, WebService.Statelisturl, createStateSuccessListener(), createStateErrorListener()) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                String credentials = "YOUR_CONSUMER_KEY" + ":" + "YOUR_CONSUMER_SECRET";
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Single attempt with a 5 second timeout, no retries
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(request);
    }


    private Response.Listener<String> createStateSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley normally delivers responses on the main thread, where runOnUiThread runs
                // the Runnable at once; the spinner update must happen on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Stateresponse", "State- " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // The returned strings are discarded; these calls act as presence
                            // checks, and a missing "code" or "India" key throws, showing "JSON
                            // ERROR" and leaving the spinner unchanged.
                            jsonObject.getString("code");
                            jsonObject.getString("India");

                            JSONArray jsonArray = jsonObject.getJSONArray("states");
                            Gson gson = new Gson();

                            StateName_List = new ArrayList<String>();
                            State_list = new ArrayList<statelistbean>();

                            // Each array element is turned back into a JSON string and parsed by
                            // Gson into a statelistbean; its name is added at the same index in
                            // StateName_List.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                statelistbean listpojo = gson.fromJson(jsonArray.get(i).toString(), statelistbean.class);
                                State_list.add(listpojo);
                                StateName_List.add(listpojo.getName());
                            }
                            // A new adapter is created on each successful response, replacing
                            // whatever list the spinner showed before.
                            statedataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, StateName_List);
                            statedataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sprstate.setAdapter(statedataAdapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "JSON ERROR", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        };
    }


    private Response.ErrorListener createStateErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                // The body is decoded only for a ServerError that carries a response, using the
                // charset from its headers and falling back to utf-8.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        Log.e("Error", "state- " + res);
                        // The parsed object is discarded; this only tests whether the error body
                        // is JSON, and nothing is shown to the user.
                        new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                // Every state-list error is logged here, whether or not its body was decoded
                // above.
                Log.e("error", "Login 2- " + error);
            }
        };
    }




}
