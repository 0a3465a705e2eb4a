/*
 * Shows a bowling-length image and turns a touch on it into a length choice. When the finger
 * lifts, the fragment reads the colour of the pixel under the touch. Colour ranges map to types 1
 * to 5, and any other colour gives 0. The result goes into the static selectedType, and the label
 * goes into the animated selected text. Each touch also vibrates and shows a warning toast.
 * WagonWheelActivity reads selectedType and the selected text to decide whether a length was
 * chosen.
 */
package com.garbeza.upca.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.hanks.htextview.scale.ScaleTextView;

import es.dmoral.toasty.Toasty;

public class WagonWheel_Bowling_Length extends Fragment {
    /**
     * Static, so it survives across fragment instances and after the activity finishes; it is -1
     * until the first touch.
     */
    public static int selectedType = -1;

    @BindView(R.id.selected)
    ScaleTextView selected;

    ImageView backgroundImage;

    int red, green, blue;
    View rootView;
    int pixel;
    Vibrator vibrator;
    int vibrateDuration = 50;

    public static WagonWheel_Bowling_Length instance;

    /**
     * Returns the static instance when one is set, otherwise a new fragment.
     */
    public static WagonWheel_Bowling_Length newInstance() {
        if (instance != null) return instance;
        return new WagonWheel_Bowling_Length();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wagonwheel_bowlinglength2, container, false);
        ButterKnife.bind(this, rootView);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        backgroundImage = rootView.findViewById(R.id.bk);
        backgroundImage.setOnTouchListener((v, event) -> {

            if(event.getAction() == MotionEvent.ACTION_UP){
                try {
                    // The drawing cache must be on to get a bitmap of the image as drawn;
                    // createBitmap makes a copy, so the cache can be turned off afterwards.
                    backgroundImage.setDrawingCacheEnabled(true);
                    Bitmap bmap = Bitmap.createBitmap(backgroundImage.getDrawingCache());
                    if (bmap != null && event != null && getActivity() != null) {
                        backgroundImage.setDrawingCacheEnabled(false);
                        // Touch coordinates are relative to the view, matching the bitmap. A lift
                        // outside the view gives coordinates that make getPixel throw, and the
                        // catch below absorbs it.
                        int X = (int) event.getX();
                        int Y = (int) event.getY();
                        pixel = bmap.getPixel(X, Y);

                        red = Color.red(pixel);
                        green = Color.green(pixel);
                        blue = Color.blue(pixel);
                        int alpha = Color.alpha(pixel);

                        // The touched pixel's colour tells which length zone was picked
                        if ((red > 90 && red < 100) && (blue > 180 && blue < 195) && (green > 150 && green < 160)) {
                            selectedType = 1;
                            selected.setText("Full Toss Ball");
                            selected.animateText("Full Toss Ball");
                            vibrator.vibrate(vibrateDuration);
                        } else if ((red > 250 && red < 260) && (blue > 5 && blue < 15) && (green > 230 && green < 240)) {
                            selectedType = 2;
                            selected.setText("Yorker Ball");
                            selected.animateText("Yorker Ball");
                            vibrator.vibrate(vibrateDuration);
                        } else if ((red > 245 && red < 255) && (blue > 40 && blue < 50) && (green > 170 && green < 175)) {//Orange
                            selectedType = 3;
                            selected.setText("Full Length Ball");
                            selected.animateText("Full Length Ball");
                            vibrator.vibrate(vibrateDuration);
                        } else if ((red == 170) && (blue == 63 && (green == 217))) {//Green
                            selectedType = 4;
                            selected.setText("Good Length Ball");
                            selected.animateText("Good Length Ball");
                            vibrator.vibrate(vibrateDuration);
                        } else if ((red > 230 && red < 240) && (blue > 70 && blue < 75) && (green > 115 && green < 125)) {//Light Orange
                            selectedType = 5;
                            selected.setText("Short Length Ball");
                            selected.animateText("Short Length Ball");
                            vibrator.vibrate(vibrateDuration);
                        } else {
                            // The "Noting Selected" text is what WagonWheelActivity checks to
                            // reject a missing length in the two-step flow.
                            selectedType = 0;
                            selected.setText("Noting Selected");
                            selected.animateText("Noting Selected");
                            vibrator.vibrate(vibrateDuration);
                        }
                        if (selected.getText() != null) {
                            Toasty.warning(getActivity(), selected.getText().toString()).show();
                        }


                    }

                } catch (Exception e) {
                }


            }
            // Returning true for every event, ACTION_DOWN included, is what lets the view receive
            // the later ACTION_UP.
            return true;
        });
        return rootView;
    }
}
