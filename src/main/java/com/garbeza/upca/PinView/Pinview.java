/*
 * The constructor builds four EditTexts, each limited to one character, and stores them in the
 * boxes array, which the watcher and key listener use to move focus by index. getValue joins the
 * boxes' text, and the pin counts as complete when that joined text has four characters. setValue
 * fills the boxes while settingValue silences the watchers and then reports completion once with
 * fromUser false; typing reports with fromUser true.
 */
package com.garbeza.upca.PinView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for a one-time code. Typing a digit moves to the next box, delete on an
 * empty box goes back; when every box holds a digit the listener hears onPinEntered.
 */
public class Pinview extends LinearLayout {

    public interface PinViewEventListener {
        void onPinEntered(Pinview pinview, boolean fromUser);
    }

    private static final int PIN_LENGTH = 4;
    private final EditText[] boxes = new EditText[PIN_LENGTH];
    private PinViewEventListener listener;
    /**
     * True only inside setValue, so filling the boxes in code neither moves focus nor fires one
     * event per box.
     */
    private boolean settingValue;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 48 dp per box, e.g. 144 px at density 3.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // One character per box; a paste of several characters is cut to the first.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    if (settingValue) return;
                    // Focus moves on only when the box has just gained a character; the last box
                    // has no next box to move to.
                    if (s.length() == 1 && index + 1 < PIN_LENGTH) boxes[index + 1].requestFocus();
                    // Checked after every edit in any box, so filling an earlier gap last still
                    // completes the pin.
                    notifyIfComplete(true);
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only key-down counts, so one press acts once; returning true keeps the empty box
                // from handling the delete as well.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    boxes[index - 1].requestFocus();
                    // Clearing fires the previous box's watcher, which with empty text moves no
                    // focus and cannot complete the pin.
                    boxes[index - 1].setText("");
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            addView(box, new LayoutParams(size, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) value.append(box.getText());
        return value.toString();
    }

    public void setValue(String value) {
        settingValue = true;
        for (int i = 0; i < PIN_LENGTH; i++) {
            // Characters past the fourth are dropped and missing ones leave boxes empty: "12"
            // fills two boxes and no event follows; null clears them all.
            boxes[i].setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
        settingValue = false;
        notifyIfComplete(false);
    }

    private void notifyIfComplete(boolean fromUser) {
        if (listener != null && getValue().length() == PIN_LENGTH) listener.onPinEntered(this, fromUser);
    }
}
