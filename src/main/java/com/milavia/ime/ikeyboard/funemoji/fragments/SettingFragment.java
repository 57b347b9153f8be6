/*
 * Shows a settings screen holding a native ad and a switch bound to the "showKeyboard" boolean in
 * the default shared preferences. onCreateView inflates the layout and calls initViews, which
 * loads the ad, hides the activity toolbar's share icon, and restores the switch state before
 * attaching this fragment as its listener. When the switch changes, the new value is committed
 * and, if MainActivity.inputState is 0, MainActivity is relaunched with the "setting" extra. The
 * lifecycle overrides forward resume, pause and destroy to the ad view.
 */
package com.milavia.ime.ikeyboard.funemoji.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.milavia.ime.ikeyboard.funemoji.MainActivity;
import com.milavia.ime.ikeyboard.funemoji.R;
import com.milavia.ime.ikeyboard.funemoji.SetupActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class SettingFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in initViews before the switch listener is attached, so onCheckedChanged always
     * finds it set.
     */
    private SharedPreferences prefs;
    private SwitchCompat keyboardSwitch;
    private Toolbar toolbar;
    private NativeExpressAdView adView;

    private void initViews(View v) {
        adView = (NativeExpressAdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        // The share icon belongs to the activity toolbar and is hidden here; its handler
        // relaunches MainActivity with "setting" when inputState is 0 and otherwise opens
        // SetupActivity.
        final ImageView shareButton = (ImageView) toolbar.findViewById(R.id.ivShare);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.inputState == 0) {
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    i.putExtra("setting", true);
                    startActivity(i);
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().finish();

                } else {
                    Intent i = new Intent(getActivity(), SetupActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }

            }
        });
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        keyboardSwitch = (SwitchCompat) v.findViewById(R.id.swKey);
        // A missing key reads as true, so the switch starts on until the preference is first
        // written.
        keyboardSwitch.setChecked(prefs.getBoolean("showKeyboard", true));
        // The listener is attached only after setChecked, so restoring the saved state does not
        // trigger a commit and an activity restart.
        keyboardSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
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
        // adView is set only once onCreateView has run initViews; the null checks here and below
        // cover lifecycle calls made before that.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the keyboard switch is handled; any other button routed here is ignored.
        if (compoundButton == keyboardSwitch) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("showKeyboard", isChecked);
            // commit writes synchronously, so the value is stored before MainActivity is
            // relaunched below.
            edit.commit();
            // With inputState 0, MainActivity restarts with "setting" true and no transition
            // animation, and this activity finishes; for any other value only the preference
            // changes.
            if (MainActivity.inputState == 0) {

                Intent i = new Intent(getActivity(), MainActivity.class);
                i.putExtra("setting", true);
                startActivity(i);
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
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
