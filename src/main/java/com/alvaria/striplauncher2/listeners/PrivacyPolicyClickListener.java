/*
 * Opens a fixed policy page through an ACTION_VIEW intent, using the context held since
 * construction.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener{

    private Context context;

    PrivacyPolicyClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View view) {
        // A missing browser or any other start failure is only printed; nothing is shown to the
        // user.
        try {
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://vendor.example/privacy-policy/")
                    )
            );
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
