package com.milavia.ime.ikeyboard.funemoji.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The step buttons of SetupActivity's layout.
 */
public class MyButton extends Button {

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
