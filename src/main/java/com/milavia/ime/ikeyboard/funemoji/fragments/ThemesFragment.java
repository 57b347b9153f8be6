/*
 * Shows a two-column grid of keyboard themes, records the tapped one in the default shared
 * preferences, and surrounds this with a banner ad and an interstitial. initViews builds the theme
 * list and preferences before creating the adapter, because the adapter reads both when binding
 * rows. Tapping a tile stores its theme number under "keyboard" and its position under
 * "ArrayListPos", redraws the grid so the check mark moves, calls keyboardHelper.update, and may
 * show the interstitial. The floating button leaves through goToMain, after the interstitial
 * closes if one is loaded. One interstitial object is shared by both paths, so each path installs
 * its own listener before showing it.
 */
package com.milavia.ime.ikeyboard.funemoji.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.milavia.ime.ikeyboard.funemoji.DrawerHelper;
import com.milavia.ime.ikeyboard.funemoji.MainActivity;
import com.milavia.ime.ikeyboard.funemoji.R;
import com.milavia.ime.ikeyboard.funemoji.SetupActivity;
import com.milavia.ime.ikeyboard.funemoji.Triplet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ThemesFragment extends Fragment {

    private FloatingActionButton fab;
    private RecyclerView recyclerView;
    private ThemeAdapter adapter;
    /**
     * Each Triplet holds a theme number (first), the bg_N drawable id (second) and the dis_N
     * preview drawable id (third); list position equals theme number.
     */
    private ArrayList<Triplet> themes;
    private SharedPreferences prefs;
    private Toolbar toolbar;
    private AdView adView;
    /**
     * Shared request reused for every interstitial load and reload; the banner builds its own.
     */
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    InputMethodManager inputMethodManager;
    private DrawerHelper keyboardHelper;
    /**
     * Counts theme taps for maybeShowAd; it lives only as long as this fragment instance.
     */
    int clickCount = 0;

    public class ThemeAdapter extends RecyclerView.Adapter {

        /**
         * The tap target is the item's FrameLayout, not the whole row view.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView themeImage;
            ImageView selectedIcon;
            FrameLayout background;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                themeImage = (ImageView) itemView.findViewById(R.id.imageView1);
                selectedIcon = (ImageView) itemView.findViewById(R.id.ivSelected);
                background = (FrameLayout) itemView.findViewById(R.id.flbg);
                background.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = prefs.edit();
                // The stored theme number comes from the Triplet at the tapped position; for
                // example, tapping the fourth tile stores keyboard=3 and ArrayListPos=3.
                edit.putInt("keyboard", themes.get(getAdapterPosition()).getFirst());
                edit.putInt("ArrayListPos", getAdapterPosition());
                edit.commit();
                // Every item is rebound so the previously selected tile loses its check mark and
                // the new one gains it.
                ThemeAdapter.this.notifyDataSetChanged();
                keyboardHelper.update();
                maybeShowAd();
            }
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return inflateViewHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            bindItem(viewHolder, position);
        }

        /**
         * Sets the preview image and shows the check mark only on the tile whose theme number
         * matches the stored "keyboard" value, which defaults to 0, so theme 0 is marked until
         * something is stored.
         */
        public void bindItem(ThemeViewHolder holder, int position) {
            try {
                // getIdentifier returns 0 when a dis_N drawable is absent; any exception from
                // setting the image is ignored, and the check mark is still updated.
                holder.themeImage.setImageResource(themes.get(position).getThird());
            } catch (Exception ignored) {
            }
            if (prefs.getInt("keyboard", 0) == themes.get(position).getFirst()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }

        public ThemeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so the grid manager supplies the layout
            // parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, null);
            return new ThemeViewHolder(view);
        }

    }

    /**
     * Leaves the themes screen: with inputState 0 it restarts MainActivity with "showThemes" true
     * and no transition, otherwise it opens SetupActivity; both finish the current activity.
     */
    private void goToMain()
    {
        if (MainActivity.inputState == 0) {
            Intent i = new Intent(getActivity(), MainActivity.class);
            i.putExtra("showThemes", true);
            startActivity(i);
            getActivity().overridePendingTransition(0, 0);
            getActivity().finish();
        }
        else {
            Intent i = new Intent(getActivity(), SetupActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    }

    /**
     * Builds twelve entries, themes 0 to 11, each resolving its bg_N and dis_N drawables by name
     * in this package; adding a theme means adding both drawables and another block here.
     */
    private void loadBackgrounds() {
        themes = new ArrayList<>();
        Triplet t = new Triplet();
        t.setFirst(0);
        t.setSecond(getResources().getIdentifier("bg_0", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_0", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(1);
        t.setSecond(getResources().getIdentifier("bg_1", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_1", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(2);
        t.setSecond(getResources().getIdentifier("bg_2", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_2", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(3);
        t.setSecond(getResources().getIdentifier("bg_3", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_3", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(4);
        t.setSecond(getResources().getIdentifier("bg_4", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_4", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(5);
        t.setSecond(getResources().getIdentifier("bg_5", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_5", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(6);
        t.setSecond(getResources().getIdentifier("bg_6", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_6", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(7);
        t.setSecond(getResources().getIdentifier("bg_7", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_7", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(8);
        t.setSecond(getResources().getIdentifier("bg_8", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_8", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(9);
        t.setSecond(getResources().getIdentifier("bg_9", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_9", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(10);
        t.setSecond(getResources().getIdentifier("bg_10", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_10", "drawable", getActivity().getPackageName()));
        themes.add(t);
        t = new Triplet();
        t.setFirst(11);
        t.setSecond(getResources().getIdentifier("bg_11", "drawable", getActivity().getPackageName()));
        t.setThird(getResources().getIdentifier("dis_11", "drawable", getActivity().getPackageName()));
        themes.add(t);
    }

    // Every second theme selection shows the interstitial, which is reloaded once closed.
    private void maybeShowAd(){
        clickCount++ ;
        // The first tap only counts; the second, fourth and later even taps try to show the
        // interstitial.
        if(clickCount % 2 == 0){
            // The floating button replaces the listener with one that navigates away, so this
            // reload-on-close listener must be set again before each show.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(adRequest);
                }
            });
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // When no ad is ready, this tap shows nothing and only starts a load for a later
                // even tap.
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    private void initViews(View v) {
        adView = (AdView) v.findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);
        // The banner stays in its layout's initial visibility until an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        interstitialAd = new InterstitialAd(getActivity());
        // The interstitial ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.add_init_id));

        adRequest = new AdRequest.Builder().build();
        // Loading starts at once so an ad may be ready by the second theme tap or the button
        // press.
        interstitialAd.loadAd(adRequest);


        keyboardHelper = new DrawerHelper(getActivity());
        fab = (FloatingActionButton) v.findViewById(R.id.fab);
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        ImageView shareButton = (ImageView) toolbar.findViewById(R.id.ivShare);
        shareButton.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is deferred until the interstitial is dismissed; if none is loaded,
                // goToMain runs at once.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        goToMain();
                    }
                });
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    goToMain();
                }

            }
        });
        // The list must exist before the adapter is attached, since getItemCount reads it.
        loadBackgrounds();
        // Preferences must be ready before the adapter binds items, because bindItem reads the
        // stored theme.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv);
        // Two columns, so the twelve themes fill six rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ThemeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_themes, container, false);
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
    }

    @Override
    public void onPause() {
        // Here the ad pauses before the superclass call and is destroyed before it in onDestroy,
        // the reverse of the order used in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
