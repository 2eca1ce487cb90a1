/*
 * Runs a card or wallet payment inside a WebView and returns the outcome to the activity that
 * started it. onCreate takes the order and buyer details from the Intent extras and builds a form
 * body with getPostString, which adds a SHA-512 hash over the key, order and buyer fields. It then
 * posts that body to the payment URL. The page reports back by calling success or failure on a
 * JavaScript object registered under the name "PayUMoney". Each of those sets the result extras
 * and finishes the activity.
 */
package com.app.aspivendor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.aspivendor.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGateway extends Activity {
    private static final String TAG = "PaymentGateway";
    String orderId, totalAmount, name, address, phone, email;
    WebView webView;
    String city;
    String state;
    /**
     * Sent as the surl and furl form fields, telling the payment page where to go after a
     * successful or failed payment.
     */
    private String SUCCESS_URL = "https://www.payumoney.com/mobileapp/payumoney/success.php";
    private String FAIL_URL = "https://www.payumoney.com/mobileapp/payumoney/failure.php";

    /**
     * Writes each byte as exactly two lowercase hex digits, so a 64-byte SHA-512 digest becomes
     * 128 characters. For example, byte 0x0A gives "a", padded to "0a", and byte -1 is masked to
     * 255, giving "ff".
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Builds the urlencoded-style body as name=value pairs joined by "&", in the order key, txnid,
     * amount, productinfo, firstname, email, phone, surl, furl, hash, service_provider. Values are
     * appended as they are, so a missing extra appears as the text "null".
     */
    private String getPostString() {

        String salt = "YOUR_MERCHANT_SALT";
        String mk = "YOUR_MERCHANT_KEY";
        String txnId = orderId;
        String amount = totalAmount;
        String productInfo = "Product1";
        String firstName = name;
        String emailId = email;
        String hash = null;

        StringBuilder postQueryBuilder = new StringBuilder();

        postQueryBuilder.append("key=");
        postQueryBuilder.append(mk);
        postQueryBuilder.append("&");

        postQueryBuilder.append("txnid=");
        postQueryBuilder.append(txnId);
        postQueryBuilder.append("&");

        postQueryBuilder.append("amount=");
        postQueryBuilder.append(amount);
        postQueryBuilder.append("&");

        postQueryBuilder.append("productinfo=");
        postQueryBuilder.append(productInfo);
        postQueryBuilder.append("&");

        postQueryBuilder.append("firstname=");
        postQueryBuilder.append(firstName);
        postQueryBuilder.append("&");

        postQueryBuilder.append("email=");
        postQueryBuilder.append(emailId);
        postQueryBuilder.append("&");

        postQueryBuilder.append("phone=");
        postQueryBuilder.append(phone);
        postQueryBuilder.append("&");

        postQueryBuilder.append("surl=");
        postQueryBuilder.append(SUCCESS_URL);
        postQueryBuilder.append("&");

        postQueryBuilder.append("furl=");
        postQueryBuilder.append(FAIL_URL);
        postQueryBuilder.append("&");

        // The hash input is key|txnid|amount|productinfo|firstname|email followed by ten empty
        // user-defined fields and the salt, giving eleven "|" between email and salt. Any change
        // to this order or count changes the hash.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest mMessageDigest = MessageDigest.getInstance("SHA-512");
            stringBuilder.append(mk)    // mk
                    .append("|")
                    .append(txnId)  // txnId
                    .append("|")
                    .append(totalAmount)    // amount
                    .append("|")
                    .append(productInfo)    // product
                    .append("|")
                    .append(firstName)  // firstname
                    .append("|")
                    .append(emailId)    // email
                    .append("|")
                    .append("|")            // udf1
                    .append("|")            // udf2
                    .append("|")            // udf3
                    .append("|")            // udf4
                    .append("|")            // udf5
                    .append("|")            // udf6
                    .append("|")            // udf7
                    .append("|")            // udf8
                    .append("|")            // udf9
                    .append("|")            // udf10
                    .append(salt);  // salt


            String hashSequence = stringBuilder.toString();

            // getBytes here uses the platform default charset, while the form body itself is
            // encoded as UTF-8 when posted.
            mMessageDigest.update(hashSequence.getBytes());
            byte[] mdbytes = mMessageDigest.digest();
            hash = bytesToHexString(mdbytes);

            // The hash field is added only when the digest succeeded; if SHA-512 is unavailable,
            // the body is sent without it.
            postQueryBuilder.append("hash=");
            postQueryBuilder.append(hash);
            postQueryBuilder.append("&");


            Log.i(TAG, "SHA result is " + hash);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        String serviceProvider = "payu_paisa";

        // Appended last and without a trailing "&", which closes the query string that every
        // earlier field left open with "&".
        postQueryBuilder.append("service_provider=");
        postQueryBuilder.append(serviceProvider);

        return (postQueryBuilder.toString());
    }

    /**
     * Builds an object with a "paymentParts" array holding one priced part and a
     * "paymentIdentifiers" array holding one field/value pair. It returns null if any put throws
     * JSONException.
     */
    private JSONObject getProductInfo() {
        try {
            JSONObject jObjProduct = new JSONObject();
            JSONObject jObjProductPrice1 = new JSONObject();
            jObjProductPrice1.put("name", "TapFood");
            jObjProductPrice1.put("description", "Lunchcombo");
            jObjProductPrice1.put("value", "500");
            jObjProductPrice1.put("isRequired", "true");
            jObjProductPrice1.put("settlementEvent", "EmailConfirmation");
            JSONArray jArrPartsField = new JSONArray();
            jArrPartsField.put(jObjProductPrice1);
            JSONObject jObjProductPrice = new JSONObject();
            jObjProductPrice.put("field", "CompletionDate");
            jObjProductPrice.put("value", "31/10/2012");
            JSONArray jArrPartsField1 = new JSONArray();
            jArrPartsField1.put(jObjProductPrice);
            jObjProduct.put("paymentParts", jArrPartsField);
            jObjProduct.put("paymentIdentifiers", jArrPartsField1);
            Log.e(TAG, "product Info = " + jObjProduct.toString());
            return jObjProduct;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Extras read here feed getPostString, so they must all be in place before postUrl is called
     * below. address, city and state are read but do not go into the posted body.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_gateway);

        Intent intent = getIntent();
        totalAmount = intent.getStringExtra("totalamount");
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        email = intent.getStringExtra("emailid");
        phone = intent.getStringExtra("mobileno");
        orderId = intent.getStringExtra("orderid");
        city = intent.getStringExtra("city");
        state = intent.getStringExtra("state");

        webView = (WebView) findViewById(R.id.webView1);

        final WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the registered interface; multiple windows
        // and automatic window opening are allowed as well.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page calls PayUMoney.success(...) or PayUMoney.failure(...) through this object;
        // only methods marked @JavascriptInterface are reachable from script.
        webView.addJavascriptInterface(new PayUJavaScriptInterface(this), "PayUMoney");
        StringBuilder url = new StringBuilder();
        url.append("https://secure.payu.in/_payment");
        Log.e(TAG, "call url " + url);
        // Sends the form as a POST body encoded as UTF-8 and loads the response page in this
        // WebView.
        webView.postUrl(url.toString(), getPostString().getBytes(Charset.forName("UTF-8")));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler) {
                Log.e("Error", "Exception caught!");
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }


    /**
     * Holds a Context it is given, but its methods act on the enclosing activity directly.
     */
    private final class PayUJavaScriptInterface {
        Context context;

        PayUJavaScriptInterface(Context c) {
            context = c;
        }

        /**
         * Script-called methods do not run on the main thread, so the toast, setResult and finish
         * are posted with runOnUiThread.
         */
        @JavascriptInterface
        public void success(long id, final String paymentId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PaymentGateway.this, "Success", Toast.LENGTH_SHORT).show();
                    Log.e("paymentId", "*8" + paymentId);
                    Intent intent = new Intent();
                    intent.putExtra("success", "true");
                    intent.putExtra("paymentId", paymentId);
                    // Success and failure both return RESULT_OK. The caller must read the
                    // "success" extra, "true" or "false", and the "paymentId" extra to know the
                    // outcome.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            });
        }

        /**
         * Mirrors success but sets "success" to "false"; the id argument is ignored in both.
         */
        @JavascriptInterface
        public void failure(long id, final String paymentId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("paymentId", "*8" + paymentId);
                    Toast.makeText(PaymentGateway.this, "fail", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("success", "false");
                    intent.putExtra("paymentId", paymentId);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });
        }

    }

}
