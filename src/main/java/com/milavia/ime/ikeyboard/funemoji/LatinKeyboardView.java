package com.milavia.ime.ikeyboard.funemoji;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

/**
 * A view that renders a virtual keyboard. It handles rendering of keys and
 * detecting key presses and touch movements.
 */
public class LatinKeyboardView extends KeyboardView {
 
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    }


    // A long press on these keys sends the -100 key code to the listener
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Codes 10, -11, -12 and -10 all report the same -100 code. Returning true marks the long
        // press as handled, so the base class does nothing more for these keys.
        if (key.codes[0] == 10) {
            getOnKeyboardActionListener().onKey(-100, null);
            return true;
        } else if (key.codes[0] == -11) {
        	getOnKeyboardActionListener().onKey(-100, null);
            return true;
        
        } else if(key.codes[0] == -12) {
        	getOnKeyboardActionListener().onKey(-100, null);
        	return true;
        } else if(key.codes[0] == -10) {
        	getOnKeyboardActionListener().onKey(-100, null);
        	return true;
        	
        }  else {
            // Every other key keeps the default long-press behaviour.
            return super.onLongPress(key);
        }
    }


    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
       
       
        invalidateAllKeys();
    }

}
