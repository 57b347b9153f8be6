/*
 * Gives a test screen where the user can try the keyboard in a text field, with a native ad on the
 * page. initViews loads the ad, hides the toolbar share icon, and wires a floating button that
 * toggles the soft keyboard, then toggles it once on creation. onResume posts a task that focuses
 * the field and asks for the keyboard again, and the lifecycle overrides forward resume, pause and
 * destroy to the ad view.
 */
package com.milavia.ime.ikeyboard.funemoji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.milavia.ime.ikeyboard.funemoji.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class TryFragment extends Fragment {

    private EditText inputField;
    private NativeExpressAdView adView;
    private Toolbar toolbar;
    private FloatingActionButton fab;

    private void initViews(View v) {

        adView = (NativeExpressAdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        ImageView shareButton = (ImageView) toolbar.findViewById(R.id.ivShare);
        shareButton.setVisibility(View.GONE);
        fab = (FloatingActionButton) v.findViewById(R.id.fab2);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggleSoftInputFromWindow shows the keyboard when it is hidden and hides it when
                // shown, so repeated presses alternate; SHOW_FORCED applies to the showing case.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInputFromWindow(inputField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        });
        inputField = (EditText) v.findViewById(R.id.etShow);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggled once during view creation, against the field's application window token, before
        // the field is on screen.
        inputMethodManager.toggleSoftInputFromWindow(inputField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_try, container, false);
        inputField = (EditText) view.findViewById(R.id.etShow);
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Posting defers focusing and showing the keyboard until the queued task runs after
        // onResume returns, when the field is in place.
        inputField.post(new Runnable() {
            @Override
            public void run() {
                inputField.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT marks this as a request the user did not make directly, unlike the
                // forced toggle used by the button.
                inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null checks cover lifecycle calls made before initViews has set adView.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
