/*
 * Starts an email chooser so the user can send feedback from any mail app. It is prefilled with a
 * subject built from two string resources and a body prompt.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alvaria.striplauncher2.R;

final class FeedbackClickListener implements View.OnClickListener{

    private Context context;

    FeedbackClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent Email = new Intent(Intent.ACTION_SENDTO);
            Email.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.feedback)+": "+context.getResources().getString(R.string.app_name));
            Email.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.writeYourFeedbackHere)+ "\n");
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
            // addresses.
            Email.setData(Uri.parse("mailto: feedback@mail.example"));
            context.startActivity(Intent.createChooser(Email, context.getResources().getString(R.string.feedback)));
        } catch (Exception ex) {
            // Any failure, including having no matching app, is logged and reported with a toast
            // instead.
            ex.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.No_default_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
