/*
 * Shows the current AM/PM marker in lower case and refreshes it once per second while the view is
 * attached. It uses the same scheme as the plain clock view: attaching builds a Handler and a tick
 * Runnable that updates the Calendar, sets the text and reposts itself at the next whole second of
 * uptime. Detaching sets a flag and removes the queued tick, which ends the chain.
 */
package com.alvaria.striplauncher2.clock;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateFormat;

import java.util.Calendar;

public final class LowerCaseClockTextView extends AppCompatTextView {
   private boolean detached = false;
   private Handler handler;
   private Runnable tickRunnable;
   Calendar calendar;
   String meridiemFormat = "a";

   public LowerCaseClockTextView(Context context) {
      super(context);
      context.getResources();
      if (calendar == null) {
         calendar = Calendar.getInstance();
      }
   }

   @Override
   protected final void onAttachedToWindow() {
      detached = false;
      super.onAttachedToWindow();
      handler = new Handler();
      tickRunnable = new Runnable() {
         @Override
         public final void run() {
            // Once detached, a pending tick does nothing and posts nothing, so the chain ends
            // here.
            if (!detached) {
               calendar.setTimeInMillis(System.currentTimeMillis());
               // The "a" pattern gives only the AM/PM marker, and toLowerCase with the default
               // locale turns, for example, "PM" into "pm".
               setText(DateFormat.format(meridiemFormat, calendar).toString().toLowerCase());
               invalidate();
               // schedule the next tick at the start of the next second
               long now = SystemClock.uptimeMillis();
               // Same rounding as a clock tick, e.g. uptime 4999 gives 5000 and uptime 5000 gives
               // 6000.
               long next = now + (1000 - now % 1000);
               handler.postAtTime(tickRunnable, next);
            }
         }
      };
      tickRunnable.run();
   }

   @Override
   protected final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // The queued tick is removed, so a reattach starts a single new chain.
      detached = true;
      handler.removeCallbacks(tickRunnable);
   }
}
