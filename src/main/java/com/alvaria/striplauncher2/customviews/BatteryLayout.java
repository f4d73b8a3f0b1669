/*
 * Draws a slanted battery gauge on every onDraw. It draws an outline, a filled tip at the right
 * edge, a run of parallelogram bars filled for the level from AppHelper.batteryLevel, and then a
 * faint overlay of all thirteen bar slots and the tip. All geometry comes from the width:
 * strokeUnit is w/35 and barSpacing is w/15, and both are stored in fields that drawBar reads. The
 * level is read only while drawing, so the gauge changes only when the view is redrawn.
 */
package com.alvaria.striplauncher2.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;

public final class BatteryLayout extends RelativeLayout {
   private Paint paint;
   private Path path;
   /**
    * Must be six hex digits, because the code builds both "#"+color and "#99"/"#33"+color, and
    * Color.parseColor throws IllegalArgumentException on any other length.
    */
   private String color = "00FF00";
   /**
    * onDraw sets height, strokeUnit and barSpacing before any drawBar call, and drawBar depends on
    * that order.
    */
   private int height;
   private int strokeUnit, barSpacing;

   public BatteryLayout(Context context, String color) {
      super(context);
      this.color = color;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();

   }

   @Override
   protected final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int w = getWidth();
      height = getHeight();
      // Integer division, e.g. w=350 gives strokeUnit=10 and barSpacing=23.
      strokeUnit = w / 35;
      barSpacing = w / 15;
      if (w == 0 || height == 0) {
         return;
      } else {
         // Integer division, e.g. 10/3=3. A width under 105 gives a strokeUnit below 3, so the
         // width is 0, which Android draws as a hairline.
         paint.setStrokeWidth(strokeUnit/3);
         paint.setStyle(Paint.Style.STROKE);
         paint.setColor(Color.parseColor("#"+ color));

         path.reset();
         // The outline goes along the top edge, down the right side, along the bottom to w/7 and
         // back up to the start, giving a slanted left end. The y values 2 and height-2 keep
         // strokes 2 px inside the view.
         path.moveTo(strokeUnit/2,2);
         path.lineTo(w,2);
         path.lineTo(w,height-2);
         path.lineTo(w/7,height-2);
         path.lineTo(strokeUnit /2,2);

         canvas.drawPath(path, paint);

         paint.setStyle(Paint.Style.FILL);
         paint.setColor(Color.parseColor("#99"+ color));

         path.reset();
         // The tip leans like the bars, e.g. strokeUnit=10 gives a top-left x of w-52 and a
         // bottom-left x of w-7.
         path.moveTo(w,2);
         path.lineTo(w-strokeUnit*5-strokeUnit/5,2);
         path.lineTo(w-strokeUnit/2-strokeUnit/4,height-2);
         path.lineTo(w,height-2);
         path.close();

         canvas.drawPath(path, paint);

         // The tip is stroked over its own fill with the same translucent colour, which gives it
         // an edge strokeUnit/3 wide.
         paint.setStyle(Paint.Style.STROKE);

         canvas.drawPath(path, paint);

         // The level is fetched again for each branch tested. Bars fill leftward from slot 12: up
         // to 10 gives slot 12, up to 40 gives slots 9 to 12, up to 50 gives 7 to 12, up to 90
         // gives 2 to 12 and 91 to 99 gives 1 to 12. For example a level of 35 fails the first
         // three tests and draws slots 9 to 12.
         if(AppHelper.batteryLevel(Launcher.context)<=10){
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=20){
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=30){
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=40){
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=50){
            drawBar(canvas,barSpacing*7);
            drawBar(canvas,barSpacing*8);
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=60){
            drawBar(canvas,barSpacing*6);
            drawBar(canvas,barSpacing*7);
            drawBar(canvas,barSpacing*8);
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=70){
            drawBar(canvas,barSpacing*5);
            drawBar(canvas,barSpacing*6);
            drawBar(canvas,barSpacing*7);
            drawBar(canvas,barSpacing*8);
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=80){
            drawBar(canvas,barSpacing*4);
            drawBar(canvas,barSpacing*5);
            drawBar(canvas,barSpacing*6);
            drawBar(canvas,barSpacing*7);
            drawBar(canvas,barSpacing*8);
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=90){
            drawBar(canvas,barSpacing*2);
            drawBar(canvas,barSpacing*3);
            drawBar(canvas,barSpacing*4);
            drawBar(canvas,barSpacing*5);
            drawBar(canvas,barSpacing*6);
            drawBar(canvas,barSpacing*7);
            drawBar(canvas,barSpacing*8);
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }else if(AppHelper.batteryLevel(Launcher.context)<=100){
            // Only a level of exactly 100 adds slot 0, for 13 bars. A level above 100 matches no
            // branch and draws no bars.
            if(AppHelper.batteryLevel(Launcher.context)==100){
               drawBar(canvas,0);
            }
            drawBar(canvas,barSpacing);
            drawBar(canvas,barSpacing*2);
            drawBar(canvas,barSpacing*3);
            drawBar(canvas,barSpacing*4);
            drawBar(canvas,barSpacing*5);
            drawBar(canvas,barSpacing*6);
            drawBar(canvas,barSpacing*7);
            drawBar(canvas,barSpacing*8);
            drawBar(canvas,barSpacing*9);
            drawBar(canvas,barSpacing*10);
            drawBar(canvas,barSpacing*11);
            drawBar(canvas,barSpacing*12);
         }

         // The overlay is drawn after the filled bars, so it tints them as well as marking empty
         // slots with "#33" alpha.
         paint.setStyle(Paint.Style.FILL_AND_STROKE);
         paint.setColor(Color.parseColor("#33"+ color));
         paint.setStrokeWidth(strokeUnit/4);

         path.reset();
         // Slot k repeats drawBar's shape at offset barSpacing*k, for k from 0 to 12. With
         // strokeUnit=10 and k=0, the top runs from 5 to 30 and the bottom from 50 to 75, so each
         // bar leans right going down.
         path.moveTo(strokeUnit/2,2);
         path.lineTo(strokeUnit*3,2);
         path.lineTo(strokeUnit*8-strokeUnit/2,height-2);
         path.lineTo(strokeUnit*5,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing,2);
         path.lineTo(strokeUnit*3+barSpacing,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing,height-2);
         path.lineTo(strokeUnit*5+barSpacing,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*2,2);
         path.lineTo(strokeUnit*3+barSpacing*2,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*2,height-2);
         path.lineTo(strokeUnit*5+barSpacing*2,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*3,2);
         path.lineTo(strokeUnit*3+barSpacing*3,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*3,height-2);
         path.lineTo(strokeUnit*5+barSpacing*3,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*4,2);
         path.lineTo(strokeUnit*3+barSpacing*4,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*4,height-2);
         path.lineTo(strokeUnit*5+barSpacing*4,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*5,2);
         path.lineTo(strokeUnit*3+barSpacing*5,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*5,height-2);
         path.lineTo(strokeUnit*5+barSpacing*5,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*6,2);
         path.lineTo(strokeUnit*3+barSpacing*6,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*6,height-2);
         path.lineTo(strokeUnit*5+barSpacing*6,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*7,2);
         path.lineTo(strokeUnit*3+barSpacing*7,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*7,height-2);
         path.lineTo(strokeUnit*5+barSpacing*7,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*8,2);
         path.lineTo(strokeUnit*3+barSpacing*8,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*8,height-2);
         path.lineTo(strokeUnit*5+barSpacing*8,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*9,2);
         path.lineTo(strokeUnit*3+barSpacing*9,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*9,height-2);
         path.lineTo(strokeUnit*5+barSpacing*9,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*10,2);
         path.lineTo(strokeUnit*3+barSpacing*10,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*10,height-2);
         path.lineTo(strokeUnit*5+barSpacing*10,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*11,2);
         path.lineTo(strokeUnit*3+barSpacing*11,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*11,height-2);
         path.lineTo(strokeUnit*5+barSpacing*11,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         path.moveTo(strokeUnit/2+barSpacing*12,2);
         path.lineTo(strokeUnit*3+barSpacing*12,2);
         path.lineTo(strokeUnit*8-strokeUnit/2+barSpacing*12,height-2);
         path.lineTo(strokeUnit*5+barSpacing*12,height-2);
         path.close();

         canvas.drawPath(path, paint);

         path.reset();
         // The tip gets the same faint overlay as the slots.
         path.moveTo(w,2);
         path.lineTo(w-strokeUnit*5-strokeUnit/5,2);
         path.lineTo(w-strokeUnit/2-strokeUnit/4,height-2);
         path.lineTo(w,height-2);
         path.close();

         canvas.drawPath(path, paint);
      }
   }

   /**
    * Fills one translucent parallelogram whose left top corner sits at strokeUnit/2+x. It replaces
    * the path field with a new Path, so the later path.reset() calls in onDraw act on that new
    * object. It also leaves the paint set to FILL with "#99" colour, which onDraw changes again
    * before the overlay.
    */
   private void drawBar(Canvas canvas, int x) {
      path = new Path();

      paint.setColor(Color.parseColor("#99"+ color));
      paint.setStyle(Paint.Style.FILL);

      path.moveTo(strokeUnit / 2+x,2);
      path.lineTo(strokeUnit*3+x,2);
      path.lineTo(strokeUnit*8-strokeUnit/2+x,height-2);
      path.lineTo(strokeUnit*5+x,height-2);
      path.close();

      canvas.drawPath(path, paint);
   }
}
