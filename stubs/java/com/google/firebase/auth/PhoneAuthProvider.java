// Stand-in for Firebase phone sign-in (not served, and no SMS can be sent without the internet):
// verifyPhoneNumber makes a six-digit code and "sends" it to the log and to the SMS inbox below.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final SecureRandom random = new SecureRandom();
    // verification id -> the code sent for it
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static String lastSmsCode;

    /**
     * "Sends" a new six-digit code to the number: it is logged (tag PhoneAuthProvider, "SMS to
     * NUMBER: verification code CODE") and kept as {@link #getLastSmsCode()}. The callbacks'
     * onCodeSent then gets a fresh verification id on the main thread.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (sentCodes) {
            sentCodes.put(verificationId, code);
            lastSmsCode = code;
        }
        Log.i(TAG, "SMS to " + options.phoneNumber + ": verification code " + code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    /** Throws IllegalArgumentException when the verification id or the code is missing. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || smsCode == null) {
            throw new IllegalArgumentException("A verification id and an SMS code are required");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * The SMS inbox of this stand-in: the code of the latest verifyPhoneNumber, as the person would
     * have read it in the SMS (null before any was sent). Tests read the code here.
     */
    public static String getLastSmsCode() {
        synchronized (sentCodes) {
            return lastSmsCode;
        }
    }

    static boolean isCodeSent(String verificationId, String smsCode) {
        synchronized (sentCodes) {
            return smsCode.equals(sentCodes.get(verificationId));
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        /** Never called here: the code is not read from an SMS automatically. */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
