/*
 * Shows a five-column grid of preset colours for the keyboard, saves the tapped colour to the
 * default shared preferences, and shows banner and interstitial ads around the screen.
 * onCreateView inflates the layout and hands it to setupViews, which wires the ads, the toolbar,
 * the floating button and the grid. Each tap in the grid writes the chosen colours, redraws the
 * grid so the tick follows the saved value, and may show an interstitial. The floating button
 * leaves the screen through navigateToNext, which picks the next activity from
 * MainActivity.inputState.
 */
package com.milavia.ime.ikeyboard.funemoji.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.milavia.ime.ikeyboard.funemoji.ColorItem;
import com.milavia.ime.ikeyboard.funemoji.DrawerHelper;
import com.milavia.ime.ikeyboard.funemoji.MainActivity;
import com.milavia.ime.ikeyboard.funemoji.R;
import com.milavia.ime.ikeyboard.funemoji.SetupActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ColorFragment extends Fragment {
    private RecyclerView recyclerView;
    private ColorAdapter adapter;
    /**
     * Filled once in setupViews and read by index in the adapter; its size is the grid's item
     * count.
     */
    ArrayList<ColorItem> colors;
    /**
     * Pixel height of each colour cell, set in setupViews before any view holder is created,
     * because the holder constructor reads it.
     */
    private int itemHeight;
    private AdView adView;
    /**
     * One interstitial shared by the floating button and maybeShowAd; each of them replaces its ad
     * listener, so only the listener set most recently runs when the ad closes.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field so maybeShowAd can reload the interstitial with the same request.
     */
    private AdRequest adRequest;
    /**
     * Counts colour taps for the whole life of this fragment instance and is never reset;
     * maybeShowAd reads its parity.
     */
    int clickCount = 0;

    private FloatingActionButton fab;
    private Toolbar toolbar;
    private SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        // The banner is made visible only in onAdLoaded, so it is shown only after an ad has
        // arrived.
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(bannerRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.add_init_id));
        adRequest = new AdRequest.Builder()
                .build();


        interstitialAd.loadAd(adRequest);

        // The toolbar belongs to the host activity, not to this fragment's layout, so this needs
        // the activity's views to exist already; the share icon is hidden while this screen is
        // shown.
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        ImageView ivShare = (ImageView) toolbar.findViewById(R.id.ivShare);
        ivShare.setVisibility(View.GONE);
        fab = (FloatingActionButton) view.findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set again on every press, because a colour tap may have replaced
                // it with the reload listener from maybeShowAd.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        navigateToNext();
                    }
                });
                // Both branches end in navigateToNext: one through the listener's onAdClosed() override,
                // the other directly, so the button always leads somewhere.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    navigateToNext();
                }
            }
        });

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Makes each cell one fifth of the screen width, matching the five grid columns; for
        // example, a 1080-pixel-wide display gives cells 216 pixels tall.
        itemHeight = size.x / 5;

        // Builds 85 entries, 17 rows of five, in the order they appear in the grid. Each entry
        // gets the constant 1 and a colour that Color.parseColor turns from a six-digit hex string
        // into an opaque ARGB int. The name and RGB label strings are stored exactly as written.
        colors = new ArrayList<>();
        colors.add(new ColorItem("Olive", 1, Color.parseColor("#f44336"), "RGB(128, 128, 0)"));
        colors.add(new ColorItem("Black", 1, Color.parseColor("#e53935"), "RGB(0, 0, 0)"));
        colors.add(new ColorItem("Red", 1, Color.parseColor("#d32f2f"), "RGB(255, 0, 0)"));
        colors.add(new ColorItem("Maroon", 1, Color.parseColor("#c62828"), "RGB(128, 0, 0)"));
        colors.add(new ColorItem("Teal", 1, Color.parseColor("#b71c1c"), "RGB(0, 128, 128)"));
        colors.add(new ColorItem("Blue", 1, Color.parseColor("#e91e63"), "RGB(0, 0, 255)"));
        colors.add(new ColorItem("Navy", 1, Color.parseColor("#d81b60"), "RGB(0, 0, 128)"));
        colors.add(new ColorItem("Fuchsia", 1, Color.parseColor("#c2185b"), "RGB(255, 0, 255)"));
        colors.add(new ColorItem("Purple", 1, Color.parseColor("#ad1457"), "RGB(128, 0, 128)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#880e4f"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#9c27b0"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#8e24aa"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#7b1fa2"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#6a1b9a"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#4a148c"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#673ab7"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#5e35b1"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#512da8"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#4527a0"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#311b92"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#3f51b5"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#3949ab"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#303f9f"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#283593"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#1a237e"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#2196f3"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#1e88e5"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#1976d2"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#1565c0"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#0d47a1"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#00bcd4"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#00acc1"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#0097a7"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#00838f"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#006064"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#009688"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#00897b"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#00796b"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#00695c"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#004d40"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#4caf50"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#43a047"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#388e3c"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#2e7d32"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#1b5e20"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#cddc39"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#c0ca33"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#afb42b"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#9e9d24"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#827717"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#ffeb3b"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#fdd835"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#fbc02d"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#f9a825"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#f57f17"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#ffc107"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#ffb300"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#ffa000"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#ff8f00"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#ff6f00"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#ff9800"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#fb8c00"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#f57c00"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#ef6c00"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#e65100"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#795548"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#6d4c41"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#5d4037"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#4e342e"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#3e2723"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#9e9e9e"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#757575"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#616161"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#424242"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#212121"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#607d8b"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#546e7a"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#455a64"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#37474f"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#263238"), "RGB(0, 128, 0)"));

        colors.add(new ColorItem("Green", 1, Color.parseColor("#565656"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#494949"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#404040"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#252525"), "RGB(0, 128, 0)"));
        colors.add(new ColorItem("Green", 1, Color.parseColor("#000000"), "RGB(0, 128, 0)"));

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        // The span count of 5 must stay equal to the divisor used for itemHeight, or cells stop
        // matching their column width.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new ColorAdapter();
        recyclerView.setAdapter(adapter);
        // Every entry of colors already exists when the adapter is attached.
        adapter.notifyDataSetChanged();
    }


    // Shows the interstitial on every second colour pick and reloads it once closed.
    private void maybeShowAd() {
        clickCount++;
        // Only even counts show an ad: the 2nd, 4th and 6th taps, and so on.
        if (clickCount % 2 == 0) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads after the ad closes, so a fresh ad is ready for the next even tap.
                    interstitialAd.loadAd(adRequest);
                }
            });
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // When no ad is ready, this tap shows nothing and starts a load, so a later even
                // tap can show one.
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * A raw adapter: onBindViewHolder casts to ColorViewHolder, which holds only because
     * createHolder returns nothing else.
     */
    public class ColorAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindColor((ColorViewHolder) viewHolder, position);
        }

        /**
         * Paints the cell with the entry's background colour and shows the tick only when that int
         * equals the saved "background_color". The default 0 is fully transparent, and every
         * parsed colour here is opaque (#000000 gives 0xFF000000), so no cell is ticked until a
         * colour has been saved. If two entries held the same colour, both would be ticked.
         */
        public void bindColor(ColorViewHolder viewHolder, int position) {
            viewHolder.colorView.setBackgroundColor(colors.get(position).getBackgroundColor());
            if (prefs.getInt("background_color", 0) == colors.get(position).getBackgroundColor()) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.GONE);
            }
        }

        public ColorViewHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the size comes from the holder constructor instead of
            // the item root's layout attributes.
            View colourItem = inflater.inflate(R.layout.grid_item_1, null);
            return new ColorViewHolder(colourItem);
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private View colorView;
            private ImageView selectedIcon;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorView = itemView.findViewById(R.id.view);
                selectedIcon = (ImageView) itemView.findViewById(R.id.ivSelected);
                // Forces colorView's height to itemHeight, which keeps every row the same height
                // whatever the item layout declares.
                ViewGroup.LayoutParams params = colorView.getLayoutParams();
                params.height = itemHeight;
                colorView.setLayoutParams(params);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Stores -1 under "keyboard" together with the chosen colour id, font colour and
                // background colour taken from the tapped entry.
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt("keyboard", -1);
                edit.putString("color_id", colors.get(getAdapterPosition()).getColorId());
                edit.putInt("font_color", colors.get(getAdapterPosition()).getFontColor());
                edit.putInt("background_color", colors.get(getAdapterPosition()).getBackgroundColor());
                // commit writes synchronously, so the new values are already stored when
                // DrawerHelper refreshes and the grid rebinds below.
                edit.commit();

                new DrawerHelper(getActivity()).refresh();
                // Rebinds every cell so the tick leaves the old colour and appears on the new one,
                // since bindColor reads the saved value.
                adapter.notifyDataSetChanged();
                // Runs after the save, so the choice is stored whether or not an ad appears.
                maybeShowAd();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is assigned only in setupViews, so the lifecycle callbacks guard against it being
        // null if no view was created.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner before the fragment's own pause handling.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner before the fragment is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    InputMethodManager inputMethodManager;

    /**
     * Both branches start a new activity and finish the current one, so this screen is left in
     * either case.
     */
    private void navigateToNext() {

        if (MainActivity.inputState == 0) {
            // With inputState 0, MainActivity is restarted with the "showColor" extra. The zero
            // transition arguments disable the switch animation, so the swap is not animated.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("showColor", true);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
            getActivity().finish();
        } else {
            // Any other inputState goes to SetupActivity, which is started without extras.
            Intent intent = new Intent(getActivity(), SetupActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
