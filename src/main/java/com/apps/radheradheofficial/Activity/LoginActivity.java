/*
 * Lets a user either sign in with email and password or register a new account, switching between
 * two form panels on one screen. Each button validates its own fields and checks connectivity
 * through the connection detector. It then builds a JSON body and posts it with Volley to the
 * login or register URL, with a Basic Authorization header and a JSON content type. Both success
 * paths end in loginSuccess, which pulls an email and id out of the reply, saves them in
 * SharedPref and opens the billing screen. The JSON objects and the user_email and id fields are
 * shared state: one step writes them and the next reads them.
 */
package com.apps.radheradheofficial.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.apps.radheradheofficial.Others.ConnectionDetector;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.SharedPref;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * The si_ fields belong to the sign-in panel and the sup_ fields to the sign-up panel; only
     * the panel matching the selected tab is visible.
     */
    EditText si_email,si_password,sup_uname,sup_password,sup_email,sup_fname,sup_lname,sup_mobile;
    /**
     * The tab listeners keep one panel VISIBLE and the other GONE, while the unselected underline
     * view becomes INVISIBLE so it still holds its space in the tab row.
     */
    LinearLayout ll_signin,ll_signup;
    TextView tv_singnin,tv_signup;
    View view_signin,view_signup;

    SharedPref pref;
    /**
     * Replaced with a new dialog each time sign-up starts, so the listeners dismiss whichever
     * instance was assigned last.
     */
    ProgressDialog progressDoalog;
    ConnectionDetector detector;

    Button signinbtn,signupbtn;

    /**
     * Assigned on each button click before matching; both buttons assign the same expression.
     */
    String emailPattern;

    /**
     * Filled by makeUserLogin or register just before queuing and read later by that request's
     * getBody, so it must be complete before the request is added.
     */
    JSONObject loginJson;
    JSONObject signupJson;

    /**
     * Written by loginSuccess from the server reply and then stored in SharedPref; id also serves
     * as the success flag, where an empty string means no user was found.
     */
    String user_email = "";
    String user_nicename = "";
    String user_display_name = "";
    String id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        pref = new SharedPref(this);
        progressDoalog = new ProgressDialog(this);
        detector = new ConnectionDetector(this);

        si_email = findViewById(R.id.si_email);
        si_password = findViewById(R.id.si_password);

        ll_signin = findViewById(R.id.ll_signin);
        ll_signup = findViewById(R.id.ll_signup);

        tv_singnin = findViewById(R.id.tv_singnin);
        tv_signup = findViewById(R.id.tv_signup);

        view_signin = findViewById(R.id.view_signin);
        view_signup = findViewById(R.id.view_signup);

        // Shows the sign-in panel; GONE removes the sign-up panel from layout, while INVISIBLE on
        // the sign-up underline keeps the tab row's spacing.
        tv_singnin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_signin.setVisibility(View.VISIBLE);
                ll_signup.setVisibility(View.GONE);

                view_signin.setVisibility(View.VISIBLE);
                view_signup.setVisibility(View.INVISIBLE);
            }
        });

        tv_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_signin.setVisibility(View.GONE);
                ll_signup.setVisibility(View.VISIBLE);

                view_signin.setVisibility(View.INVISIBLE);
                view_signup.setVisibility(View.VISIBLE);
            }
        });

        sup_fname = findViewById(R.id.sup_fname);
        sup_lname = findViewById(R.id.sup_lname);
        sup_uname = findViewById(R.id.sup_uname);
        sup_email = findViewById(R.id.sup_email);
        sup_mobile = findViewById(R.id.sup_mobile);
        sup_password = findViewById(R.id.sup_password);

        signinbtn = findViewById(R.id.signinbtn);
        signinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requires a local part of letters, digits, dot, underscore or hyphen, then an at
                // sign, one or more labels each ending in a dot, and a final letters-only part; so
                // name.x at mail.example.com matches, while name at localhost fails because no dot
                // follows the at sign.
                emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";

                // The checks run in order and stop at the first failure, so each click shows at
                // most one toast, and a request goes out only when the email matches, the password
                // is non-empty and the device reports a connection.
                if(!si_email.getText().toString().matches(emailPattern))
                {
                    Toast.makeText(LoginActivity.this, "Please, Enter Valid Email", Toast.LENGTH_LONG).show();
                }
                else if(si_password.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(LoginActivity.this, "Please,Enter password", Toast.LENGTH_LONG).show();
                }
                else if(detector.isConnectingToInternet()) {
                    makeUserLogin();
                }
                else
                {
                    Toast.makeText(LoginActivity.this, "Please Start Your Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        signupbtn = findViewById(R.id.signupbtn);
        signupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
                // Fields are checked from first name down to email, and only the first empty one
                // is reported.
                if(sup_fname.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(LoginActivity.this,"Please,Enter FirstName",Toast.LENGTH_LONG).show();
                }
                else if(sup_lname.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(LoginActivity.this,"Please,Enter LastName",Toast.LENGTH_LONG).show();
                }
                else if(sup_uname.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(LoginActivity.this,"Please,Enter UserName",Toast.LENGTH_LONG).show();
                }

                else if(sup_mobile.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(LoginActivity.this,"Please,Enter Mobile",Toast.LENGTH_LONG).show();
                }

                else if(sup_email.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(LoginActivity.this,"Please,Enter Email",Toast.LENGTH_LONG).show();
                }

                else if (!sup_email.getText().toString().matches(emailPattern)) {
                    Toast.makeText(LoginActivity.this, "Please, Enter Valid Email", Toast.LENGTH_LONG).show();
                }
                else if (sup_password.getText().toString().length() < 6) {
                    Toast.makeText(LoginActivity.this, "password minimum contain 6 character", Toast.LENGTH_LONG).show();
                    sup_password.requestFocus();
                }
                else if (sup_password.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "Please, Enter Password", Toast.LENGTH_LONG).show();
                }
                else if(detector.isConnectingToInternet()) {
                    // A fresh dialog is shown before the request so that either signup listener
                    // can dismiss it when the reply or error arrives.
                    progressDoalog = new ProgressDialog(LoginActivity.this);
                    progressDoalog.setMessage("Loading....");
                    progressDoalog.show();
                    register();
                }
                else{
                    Toast.makeText(LoginActivity.this, "Please Start Your Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the sign-in email and password into loginJson and posts it to the login URL, routing
     * the reply to the login success listener and failures to the login error listener; each call
     * creates its own RequestQueue.
     */
    public void makeUserLogin()
    {
        // putOpt skips a null value instead of failing; a JSONException is only printed, and the
        // request is still sent with whatever the object holds.
        try {
            loginJson = new JSONObject();
            loginJson.putOpt("email", si_email.getText().toString());
            loginJson.putOpt("password", si_password.getText().toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.POST, WebService.loginurl, createMyReqSuccessListener(),
                createMyReqErrorListener()) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                String str = loginJson.toString();
                return str.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds an HTTP Basic Authorization value by Base64-encoding the fixed key:secret
                // string; NO_WRAP keeps the encoding on one line, since a line break inside a
                // header value would split the header.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + Base64.encodeToString(
                        "CONSUMER_KEY:CONSUMER_SECRET".getBytes(),
                        Base64.NO_WRAP));
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
               return "application/json; charset=utf-8";
            }

        };

        // Sets a 60000 ms (60 s) initial timeout while keeping Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    private Response.Listener<String> createMyReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDoalog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDoalog.dismiss();
                        Log.e("response", "Login- " + response);
                        try {
                            loginSuccess(response);

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please Velid email and password", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDoalog.dismiss();
                NetworkResponse response = error.networkResponse;
                String json = null;
                if (error instanceof ServerError && response != null) {
                    try {
                        json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        Log.e("Error", "Login- " + json);
                        new JSONObject(json);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                Log.e("error" , "Login 2- " + error);
                Toast.makeText(getApplicationContext(), " !Oops something went wrong. please try again.", Toast.LENGTH_LONG).show();
            }
        };
    }


    /**
     * Same request shape as makeUserLogin but carries the six sign-up fields to the register URL
     * with the signup listeners; the mobile number goes under the key Phone with a capital P.
     */
    public void register()
    {
        try {
            signupJson = new JSONObject();
            signupJson.putOpt("first_name", sup_fname.getText().toString());
            signupJson.putOpt("last_name", sup_lname.getText().toString());
            signupJson.putOpt("username", sup_uname.getText().toString());
            signupJson.putOpt("password", sup_password.getText().toString());
            signupJson.putOpt("email", sup_email.getText().toString());
            signupJson.putOpt("Phone", sup_mobile.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringRequest request = new StringRequest(Request.Method.POST, WebService.registerurl,
                createMyReqSuccessListenerSignup(), createMyReqErrorListenerSignup())
        {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Serialized at send time, as in the login request.
                String str = signupJson.toString();
                return str.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + Base64.encodeToString(
                        "CONSUMER_KEY:CONSUMER_SECRET".getBytes(),
                        Base64.NO_WRAP));
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

        };
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // Every attempt gets a 7000 ms (7 s) timeout, and because the retry count stays 0 and
        // retry rethrows, a timeout or failure reaches the signup error listener without a second
        // try.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 7000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error; // a single attempt
            }
        });
        queue.add(request);
    }

    private Response.Listener<String> createMyReqSuccessListenerSignup() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDoalog.dismiss();
                        Log.e("response", "Login- " + response);
                        try {
                            loginSuccess(response);

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "JSON ERROR", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListenerSignup() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDoalog.dismiss();
                NetworkResponse response = error.networkResponse;
                String json = null;
                if (error instanceof ServerError && response != null) {
                    try {
                        json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        Log.e("Error", "Login- " + json);
                        new JSONObject(json);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                Log.e("error", "Login 2- " + error);
                Toast.makeText(getApplicationContext(), " !Oops something went wrong. please try again.", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Accepts two reply shapes. It first reads the reply as a JSON array of objects with
     * user_email and id, where the last element in the loop wins. If that fails or leaves id
     * empty, it reads the reply as one object with email and id. For example, an array holding one
     * element with id 7 yields 7, while a plain object with id 12 fails the array parse and yields
     * 12 from the object path.
     */
    public void loginSuccess(String data) {
        // Cleared first so an id left from an earlier reply cannot make a failed reply look
        // successful.
        id = "";

        try {
            Log.e("LoginResponce","+"+data);
            JSONArray jsonarray = new JSONArray(data);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                user_email = jsonobject.getString("user_email");
                id = jsonobject.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty id here means the array path found nothing, covering an empty array and a reply
        // that is not an array at all.
        if (id.equals(""))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(data);
                user_email = jsonobject.getString("email");
                id = jsonobject.getString("id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If neither shape produced an id, the user stays on this screen with a generic toast and
        // nothing is saved.
        if (id.equals("")) {
            Toast.makeText(this," !Oops something went wrong. please try again.",Toast.LENGTH_LONG).show();
        } else
            {
                Toast.makeText(this," login Succesfully", Toast.LENGTH_LONG).show();
                // Saved before leaving so later screens can read the email and login id; finish
                // then removes this screen, so Back does not return to the login form.
                pref.setEmail(user_email);
                pref.setLoginId(id);

                Intent i = new Intent(LoginActivity.this, BillingDetail_Activity.class);
                startActivity(i);
                finish();
            }
    }

    /**
     * Returns the MD5 digest of the string's bytes as lowercase hex; each byte is masked with 0xFF
     * and padded to two digits, so byte -1 becomes ff and 5 becomes 05, giving 32 characters for
     * the 16-byte digest, or an empty string if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
