package com.lorrilor.functions;

import android.content.Intent;
import android.net.Uri;

import com.lorrilor.style.Custom;

import javafxports.android.FXActivity;

public class SendSMS {

    /**
     * Opens the SMS app with the invitation text; the user picks the recipients.
     */
    public static void sendMessage() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", Custom.SMS_INVITATION_TEXT);
        FXActivity.getInstance().startActivity(intent);
    }
}
