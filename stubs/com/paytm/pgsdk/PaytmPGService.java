// Stand-in for the Paytm PG SDK's PaytmPGService (com.paytm.pgsdk). The SDK is not served from
// any registry reachable here and there is no payment gateway to talk to. This billing
// stand-in checks that an order with a checksum was initialized and then answers on the main
// looper: by default the payment is declined (STATUS=TXN_FAILURE, the order stays unpaid).
// Only a test can make it answer paid, by calling setAnswerPaid(true).
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicLong;

public class PaytmPGService {
    private static volatile boolean answerPaid = false;
    private static final AtomicLong txnCounter = new AtomicLong(System.currentTimeMillis());

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /** For tests only; nothing in the app calls it. When true, transactions answer TXN_SUCCESS. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public synchronized void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
            boolean sendAllChecksumResponseParamsToPG, final PaytmPaymentTransactionCallback callback) {
        final PaytmOrder current = order;
        final boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String checksum = current == null ? null : current.getRequestParamMap().get("CHECKSUMHASH");
                if (checksum == null || checksum.isEmpty()) {
                    callback.clientAuthenticationFailed("Invalid checksum");
                    return;
                }
                callback.onTransactionResponse(response(current, paid));
            }
        });
    }

    private static Bundle response(PaytmOrder order, boolean paid) {
        Bundle b = new Bundle();
        b.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        b.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
        b.putString("MID", order.getRequestParamMap().get("MID"));
        if (paid) {
            long n = txnCounter.incrementAndGet();
            b.putString("STATUS", "TXN_SUCCESS");
            b.putString("RESPMSG", "Txn Success");
            b.putString("TXNID", "TXN" + n);
            b.putString("BANKTXNID", "BANK" + n);
        } else {
            b.putString("STATUS", "TXN_FAILURE");
            b.putString("RESPMSG", "Your payment has been declined by your bank");
        }
        return b;
    }
}
