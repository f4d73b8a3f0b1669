/*
 * Opens a fixed web page in a viewer app through an ACTION_VIEW intent, using the context held
 * since construction.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EulaClickListener implements View.OnClickListener{

    private Context context;

    EulaClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View view) {
        // If no app can handle the intent, the exception is printed and the click has no other
        // effect.
        try {
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://vendor.example/eula/")
                    )
            );
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
