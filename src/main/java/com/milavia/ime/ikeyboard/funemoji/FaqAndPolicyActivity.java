package com.milavia.ime.ikeyboard.funemoji;

import android.app.Activity;
import android.os.Bundle;

/**
* Activity To Display FAQ & Policy
*/


public class FaqAndPolicyActivity extends Activity {
    
    
    /**
     * A missing isPolicy key reads as false, so the FAQ layout is also the fallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Get Action from Intent
        // isPolicy == true show privacy policy
        // isPolicy == false show FAQ
        if (getIntent().getExtras().getBoolean("isPolicy")) {
            setContentView(R.layout.policy);
            
        } else {
            setContentView(R.layout.faq_activity);
        }
    }
    
    
}
