/*
 * Home screen that shows the latest Lao and Hanoi lotto results and opens four other screens,
 * sometimes showing an interstitial ad on the way. onCreateView inflates the layout, sets up the
 * collapsing toolbar and looks up every result view, keeping both result cards hidden.
 * onViewCreated then either starts the "home" request or shows a network-error dialog, and
 * registers the four button listeners. The request callback hands the reply to setDataToView,
 * which fills the cards from the first entry of each list or shows the one-button dialog instead.
 * The buttons share a click counter in Constants and the ad held in MainActivity.mInterstitialAd,
 * and each one navigates through a goto method that stacks the destination over this fragment,
 * which is hidden.
 */
package com.demo.votelotto.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.demo.votelotto.MainActivity;
import com.demo.votelotto.R;
import com.demo.votelotto.manager.ApiServices;
import com.demo.votelotto.manager.RestClient;
import com.demo.votelotto.pojo.HanoiResult;
import com.demo.votelotto.pojo.Head;
import com.demo.votelotto.pojo.HomeData;
import com.demo.votelotto.pojo.LaoResult;
import com.demo.votelotto.utils.Constants;
import com.demo.votelotto.utils.NetworkCheck;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHome extends Fragment {
    /**
     * Log tag used only by the ad-loading callbacks; the other log calls use literal tags.
     */
    private final String TAGADS = "Admob";
    View rootView;
    private LinearLayout layoutItemLaoResult, layoutItemHanoiResult;
    // View Components
    private Button btnLaoResult, btnLaoLotto, btnHanoiResult, btnHanoiLotto;

    // Header
    private TextView headTitle, headSubTitle;

    //Lao Lotto Result Item
    private TextView tvDateLao, tv6Digit, tv5Digit, tv4Digit, tv3Digit, tv2Digit, tvAnimal1, tvAnimal2, tvAnimal3;

    //Hanoi Lotto Result Item
    private TextView tvDateHanoi, top3Digit, down2Digit;

    /**
     * Set only in onViewCreated when a connection is reported, so it stays null when the screen
     * starts offline and no request is made.
     */
    ApiServices apiServices;
    /**
     * Kept as a field so onDestroy can cancel a request that is still in flight.
     */
    Call<HomeData> call;
    /**
     * Visible from inflation until the request ends; every outcome path (data, server error,
     * failure, offline) hides it before anything else is shown.
     */
    ProgressBar progressBar;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built here and every lookup is stored in a field; onViewCreated and the
        // request callbacks rely on these fields being set first.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Without this, the fragment would not receive onOptionsItemSelected, so the toolbar's
        // home button would never reach MainActivity.openNav.
        setHasOptionsMenu(true);
        progressBar = rootView.findViewById(R.id.progress);
        layoutItemLaoResult = rootView.findViewById(R.id.layoutItemLaoResult);
        // Both result cards start hidden and become visible only in setDataToView when all three
        // data lists are present and non-empty.
        layoutItemLaoResult.setVisibility(View.GONE);
        layoutItemHanoiResult = rootView.findViewById(R.id.layoutItemHanoiResult);
        layoutItemHanoiResult.setVisibility(View.GONE);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_nav));
        // This listener only logs the tap; opening the navigation goes through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("55555", "toolbar item click");
            }
        });
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The collapsing layout's title is switched between the app name and a blank by the offset
        // listener below.
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The value -1 marks "not measured yet"; the total scroll range is read on the first
            // offset callback, once the bar has been laid out, and is then reused.
            int scrollRange = -1;
            // Tracks whether the app-name title is currently set, so that the blank title is
            // applied only once per expansion and not on every scroll tick.
            boolean isShow = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reads the range only once, so a later change in the bar's height is not picked
                // up.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // verticalOffset runs from 0 (fully expanded) down to minus the scroll range. With
                // a range of 300, an offset of -300 gives 0 here, so the app name appears only
                // when the bar is fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
        // The same bold font is used for both the collapsed and the expanded title, so the text
        // does not change face while it animates.
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.myfont_bd);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        btnLaoResult = rootView.findViewById(R.id.btnLaoResult);
        btnLaoLotto = rootView.findViewById(R.id.btnLaoLotto);
        btnHanoiResult = rootView.findViewById(R.id.btnHanoiResult);
        btnHanoiLotto = rootView.findViewById(R.id.btnHanoiLotto);
        headTitle = rootView.findViewById(R.id.headTitle);
        headSubTitle = rootView.findViewById(R.id.headSubTitle);
        tvDateLao = rootView.findViewById(R.id.tvDateLottoLao);
        tv6Digit = rootView.findViewById(R.id.tvSixDigit);
        tv5Digit = rootView.findViewById(R.id.tvFiveDigit);
        tv4Digit = rootView.findViewById(R.id.tvFourDigit);
        tv3Digit = rootView.findViewById(R.id.tvThreeDigit);
        tv2Digit = rootView.findViewById(R.id.tvTwoDigit);
        tvAnimal1 = rootView.findViewById(R.id.animalName1);
        tvAnimal2 = rootView.findViewById(R.id.animalName2);
        tvAnimal3 = rootView.findViewById(R.id.animalName3);
        tvDateHanoi = rootView.findViewById(R.id.tvDateLottoHanoi);
        top3Digit = rootView.findViewById(R.id.top3digit);
        down2Digit = rootView.findViewById(R.id.down2digit);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Network state is checked once, here; if the device reconnects later, nothing retries the
        // request.
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // When connected, the shared API service is fetched and the request starts at once;
            // the progress bar stays up until a callback hides it.
            if (NetworkCheck.isConnect(getActivity())) {
                apiServices = RestClient.getApiService();
                startCallDataFromServer();
            } else {
                // When offline, no request is sent and both cards stay hidden; the dialog's button
                // then triggers a back press on the activity.
                progressBar.setVisibility(View.GONE);
                showDialogOneBotton(getResources().getDrawable(R.drawable.ic_network_error),
                        getString(R.string.network_error), getString(R.string.ok));
            }
        }
        // All four button listeners below follow the same pattern and differ only in the screen
        // they open, so a change to the ad flow has to be made in each of them.
        if (getActivity() != null) {
            btnLaoResult.setOnClickListener(clickedView -> {
                // Constants.adsCont counts navigation clicks across all four buttons. Suppose
                // adsShow held 3 and the counter started at 1: the first two clicks raise it to 2
                // and then 3 and navigate directly, and the third click takes this branch.
                if (Constants.adsCont == Constants.adsShow) {
                    // The ad reference is shared with MainActivity and is null until a load
                    // succeeds, or after an ad has been shown. In that case the else branch
                    // navigates without an ad.
                    if (MainActivity.mInterstitialAd != null) {
                        // In this branch, navigation is deferred to the dismiss or failure
                        // callback, so the destination opens only after the ad has closed.
                        MainActivity.mInterstitialAd.show(getActivity());
                        // The count restarts at 1, so the next ad comes after the same number of
                        // plain clicks.
                        Constants.adsCont = 1;
                        // The callback is attached after show() on the same ad object; its three
                        // methods clear the shared reference, reload the next ad and then
                        // navigate.
                        MainActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A fresh ad is requested as soon as this one closes, so the
                                // shared reference can be filled again before the counter next
                                // reaches the threshold.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                // Navigation runs right after the reload is started, without
                                // waiting for it, because the load reports back through its own
                                // callback.
                                gotoLaoResultFragment();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // The failure path reloads and navigates just as the dismiss path
                                // does, so the user still reaches the screen if the ad cannot be
                                // shown.
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoLaoResultFragment();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                MainActivity.mInterstitialAd = null;
                                // The shared reference has just been cleared, so until a reload
                                // succeeds, a click at the threshold takes the no-ad path.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        // With no ad ready, the counter still restarts at 1, so that ad
                        // opportunity is skipped rather than retried on the next click.
                        Constants.adsCont = 1;
                        gotoLaoResultFragment();
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                } else {
                    // Below the threshold, the click only advances the shared counter and
                    // navigates at once.
                    Constants.adsCont++;
                    gotoLaoResultFragment();
                }
            });
            // Same flow as the Lao result button, but it opens the Lao lotto screen and shares the
            // same counter.
            btnLaoLotto.setOnClickListener(clickedView -> {
                if (Constants.adsCont == Constants.adsShow) {
                    if (MainActivity.mInterstitialAd != null) {
                        MainActivity.mInterstitialAd.show(getActivity());
                        Constants.adsCont = 1;
                        MainActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoLaoLottoFragment();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoLaoLottoFragment();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                MainActivity.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        Constants.adsCont = 1;
                        gotoLaoLottoFragment();
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                } else {
                    Constants.adsCont++;
                    gotoLaoLottoFragment();
                }
            });
            // Same flow, but it opens the Hanoi result screen; clicks here also count toward the
            // next ad for the other buttons.
            btnHanoiResult.setOnClickListener(clickedView -> {
                if (Constants.adsCont == Constants.adsShow) {
                    if (MainActivity.mInterstitialAd != null) {
                        MainActivity.mInterstitialAd.show(getActivity());
                        Constants.adsCont = 1;
                        MainActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoHanoiResultFragment();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoHanoiResultFragment();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                MainActivity.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        Constants.adsCont = 1;
                        gotoHanoiResultFragment();
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                } else {
                    Constants.adsCont++;
                    gotoHanoiResultFragment();
                }
            });
            // Same flow, but it opens the Hanoi lotto screen.
            btnHanoiLotto.setOnClickListener(clickedView -> {
                if (Constants.adsCont == Constants.adsShow) {
                    if (MainActivity.mInterstitialAd != null) {
                        MainActivity.mInterstitialAd.show(getActivity());
                        Constants.adsCont = 1;
                        MainActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoHanoiLottoFragment();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                InterstitialAd.load(getActivity(),
                                        getString(R.string.ads_interstitial_id),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAGADS, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAGADS, loadAdError.getMessage());
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                gotoHanoiLottoFragment();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                MainActivity.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        Constants.adsCont = 1;
                        gotoHanoiLottoFragment();
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                } else {
                    Constants.adsCont++;
                    gotoHanoiLottoFragment();
                }
            });
        }
    }

    /**
     * Opens the Hanoi lotto screen on top of this one. The three goto methods below differ only in
     * the fragment class and the string resource used as argument, tag and back-stack name.
     */
    final void gotoHanoiLottoFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentHanoiLotto fragmentHanoiLotto = new FragmentHanoiLotto();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The destination receives its display name under the "name" key, taken from the same
        // string that serves as its tag.
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.hanoi_lotto));
        fragmentHanoiLotto.setArguments(bundle);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Relies on this fragment having been added under the home string as its tag. Hiding it
        // rather than replacing it keeps its view and loaded results, so returning needs no new
        // request.
        transaction.hide(getFragmentManager().findFragmentByTag(getResources().getString(R.string.home)));
        // Added, not replaced, into the shared container. The tag lets the new screen be found by
        // name later.
        transaction.add(R.id.fragmentContainer, fragmentHanoiLotto, getString(R.string.hanoi_lotto));
        // Putting it on the back stack means that a back press pops it and shows the hidden home
        // fragment again.
        transaction.addToBackStack(getString(R.string.hanoi_lotto));
        transaction.commit();
    }

    /**
     * Same transaction as gotoHanoiLottoFragment, for the Hanoi result screen.
     */
    final void gotoHanoiResultFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentHanoiResult fragmentHanoiResult = new FragmentHanoiResult();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.hanoi_result));
        fragmentHanoiResult.setArguments(bundle);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(getFragmentManager().findFragmentByTag(getResources().getString(R.string.home)));
        transaction.add(R.id.fragmentContainer, fragmentHanoiResult, getString(R.string.hanoi_result));
        transaction.addToBackStack(getString(R.string.hanoi_result));
        transaction.commit();
    }

    /**
     * Same transaction, for the Lao lotto screen.
     */
    final void gotoLaoLottoFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentLaoLotto fragmentLaoLotto = new FragmentLaoLotto();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.lao_lotto));
        fragmentLaoLotto.setArguments(bundle);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(getFragmentManager().findFragmentByTag(getResources().getString(R.string.home)));
        transaction.add(R.id.fragmentContainer, fragmentLaoLotto, getString(R.string.lao_lotto));
        transaction.addToBackStack(getString(R.string.lao_lotto));
        transaction.commit();
    }

    /**
     * Same transaction, for the Lao result screen.
     */
    final void gotoLaoResultFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentLaoResult fragmentLaoResult = new FragmentLaoResult();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.lao_result));
        fragmentLaoResult.setArguments(bundle);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(getFragmentManager().findFragmentByTag(getResources().getString(R.string.home)));
        transaction.add(R.id.fragmentContainer, fragmentLaoResult, getString(R.string.lao_result));
        transaction.addToBackStack(getString(R.string.lao_result));
        transaction.commit();
    }

    private void startCallDataFromServer() {
        // Requests the "home" data set; the call object is stored so onDestroy can cancel it.
        call = apiServices.getSeverData("home");
        // enqueue runs the request in the background, and on Android, Retrofit delivers the
        // callbacks on the main thread, which is why they can update views directly.
        new Thread(() -> call.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                // The reply may come after the screen has been left, when it has nothing to show on.
                if (!isAdded()) {
                    return;
                }
                // isSuccessful covers every 2xx code, so the status check below narrows it to
                // exactly 200.
                if (response.isSuccessful()) {
                    // Success also requires status 200; other 2xx codes are treated as server
                    // errors.
                    if (response.code() == 200) {
                        // The body may still be null or partly empty; setDataToView checks that
                        // and also hides the progress bar.
                        setDataToView(response.body());
                    } else {
                        // A 2xx code other than 200 gets the same server-error dialog as a failed
                        // status.
                        progressBar.setVisibility(View.GONE);
                        showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error),
                                getString(R.string.error_server), getString(R.string.ok));
                    }
                    Log.d("123456", "Call ok");
                } else {
                    // Any non-2xx status ends here: the progress bar is hidden and the
                    // server-error dialog is shown.
                    Log.d("123456", "Call Error");
                    progressBar.setVisibility(View.GONE);
                    showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error),
                            getString(R.string.error_server), getString(R.string.ok));
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Called for network errors, conversion errors and cancellation; valueOf guards
                // against a null message.
                Log.e("ERROR", String.valueOf(t.getMessage()));
                progressBar.setVisibility(View.GONE);
                showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error),
                        getString(R.string.error_server), getString(R.string.ok));
            }

        })).start();
    }

    final void setDataToView(HomeData homeData) {
        // Hidden first, so it disappears whichever branch follows.
        progressBar.setVisibility(View.GONE);
        // Any of the three sections missing or empty shows the data-error dialog and leaves both
        // result cards hidden.
        if (homeData == null || homeData.getHead() == null || homeData.getLaoResult() == null || homeData.getHanoiResult() == null
                || homeData.getHead().isEmpty() || homeData.getLaoResult().isEmpty() || homeData.getHanoiResult().isEmpty()) {
            showDialogOneBotton(getResources().getDrawable(R.drawable.ic_data_error),
                    getString(R.string.data_error), getString(R.string.ok));
        } else {
            // Both cards become visible together, only on this branch.
            layoutItemLaoResult.setVisibility(View.VISIBLE);
            layoutItemHanoiResult.setVisibility(View.VISIBLE);
            // Only the first element of each list is shown.
            Head head = homeData.getHead().get(0);
            headTitle.setText(head.getMessTitle());
            headSubTitle.setText(head.getMessSubtitle());
            LaoResult item = homeData.getLaoResult().get(0);
            tvDateLao.setText(item.getDate());
            // A 6-character prize fills every field by dropping leading characters. For "123456":
            // 6 digits "123456", 5 "23456", 4 "3456", 3 "456", 2 "56".
            if (item.getPrize().length() == 6) {
                tv6Digit.setText(item.getPrize());
                tv5Digit.setText(item.getPrize().substring(1));
                tv4Digit.setText(item.getPrize().substring(2));
                tv3Digit.setText(item.getPrize().substring(3));
                tv2Digit.setText(item.getPrize().substring(4));
            } else {
                // Any other length shows "-" for six digits and treats the prize as the five-digit
                // value. For "23456": 5 "23456", 4 "3456", 3 "456", 2 "56".
                tv6Digit.setText("-");
                tv5Digit.setText(item.getPrize());
                tv4Digit.setText(item.getPrize().substring(1));
                tv3Digit.setText(item.getPrize().substring(2));
                tv2Digit.setText(item.getPrize().substring(3));
            }
            tvAnimal1.setText(item.getAnimal1());
            tvAnimal2.setText(item.getAnimal2());
            tvAnimal3.setText(item.getAnimal3());
            // As with the other lists, only the first Hanoi entry is used, for its date, upper
            // prize and lower prize.
            HanoiResult hanoiResult = homeData.getHanoiResult().get(0);
            tvDateHanoi.setText(hanoiResult.getDate());
            top3Digit.setText(hanoiResult.getPrizeUp());
            down2Digit.setText(hanoiResult.getPrizeDown());
        }
    }

    final void showDialogOneBotton(Drawable drawable, String contentString, String buttonString) {
        // A new dialog is built on each call, so repeated errors each open their own dialog.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        // Not cancelable, so back presses and outside taps do not close it; only the action button
        // does.
        dialog.setCancelable(false);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView icon = dialog.findViewById(R.id.icon);
        icon.setImageDrawable(drawable);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(contentString);
        Button btnAction = dialog.findViewById(R.id.btnAction);
        btnAction.setText(buttonString);
        // The button does more than close the dialog: it also sends a back press to the activity,
        // which leaves the current screen.
        btnAction.setOnClickListener(v -> {
            dialog.dismiss();
            // The activity may already be gone when the button is tapped, so the back press is
            // sent only if it still exists.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // The window's current attributes are copied first, so only width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Full width with height fitted to the content, in place of the dialog's default size.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The call is cancelled here, in onDestroy, not when the view goes away; the isAdded checks in
     * the callbacks cover replies that arrive in between.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still running when the screen goes is not needed any more.
        if (call != null) {
            // A cancelled call reports through onFailure, where isAdded stops it from touching
            // views once the fragment has been detached.
            call.cancel();
        }
    }

    /**
     * No menu resource is inflated, so the toolbar has no items of its own; only the navigation
     * button is handled.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the action bar uses for its navigation button, set up here
        // through setSupportActionBar on this fragment's toolbar.
        if (id == android.R.id.home) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).openNav();
                Log.d("55555", "toolbar item click");
            }
            // Returns true to mark the tap as handled even if the activity was gone and nothing
            // opened.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
