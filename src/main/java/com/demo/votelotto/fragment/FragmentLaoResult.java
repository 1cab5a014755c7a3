/*
 * Shows the Lao result list. It builds a collapsing-toolbar screen with a list, then, if the
 * network check passes, asks the server for the "lao-result" query through ApiServices and fills
 * the list from the laoResult part of the HomeData reply. Each failure path hides the progress bar
 * and opens the same one-button dialog, whose button leaves the screen. Those paths are no
 * network, an unsuccessful or non-200 reply, a network failure, and a missing or empty list. The
 * call field is shared between the request and onDestroy, which cancels it.
 */
package com.demo.votelotto.fragment;

import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.votelotto.R;
import com.demo.votelotto.adapter.AdapterLaoResult;
import com.demo.votelotto.manager.ApiServices;
import com.demo.votelotto.manager.RestClient;
import com.demo.votelotto.pojo.HomeData;
import com.demo.votelotto.utils.NetworkCheck;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLaoResult extends Fragment {
    RecyclerView rvList;
    ImageView logoHead;
    TextView tvTitle;
    /**
     * Set only in onViewCreated when the device is connected; startCallDataFromServer reads it at
     * once, so it must run after that assignment.
     */
    ApiServices apiServices;
    /**
     * Kept so onDestroy can cancel the request; it stays null when the device was offline at
     * start, since no request is then made.
     */
    Call<HomeData> call;
    ProgressBar progressBar;

    View rootView;

    public FragmentLaoResult() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container,
                false);
        // Without this the fragment does not receive onOptionsItemSelected, which is where the
        // toolbar's navigation icon is handled.
        setHasOptionsMenu(true);
        progressBar = rootView.findViewById(R.id.progress);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_home));
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        CollapsingToolbarLayout collapsingToolbarLayout =
                rootView.findViewById(R.id.collapsingToolbarLayout);

        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        // Shows the title only when the bar is fully collapsed. verticalOffset runs from 0 when
        // expanded down to minus the total scroll range. With a range of 300, an offset of -300
        // sums to 0 and sets the title. An offset of -100 blanks it once and clears isShow, so
        // later partial offsets skip setTitle until the bar collapses again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            // -1 means not yet measured; the range is read on the first callback and reused after
            // that.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(getString(R.string.lao_result));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
        collapsingToolbarLayout.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.myfont_bd));
        collapsingToolbarLayout.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.myfont_bd));
        logoHead = rootView.findViewById(R.id.logoHead);
        logoHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_lao_big));
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.lao_result);
        rvList = rootView.findViewById(R.id.recyclerViewList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment is already detached, neither a request nor a dialog is started.
        if (getActivity() != null) {
            if (NetworkCheck.isConnect(getActivity())) {
                apiServices = RestClient.getApiService();
                // apiServices must already be set here, because startCallDataFromServer uses it
                // immediately.
                startCallDataFromServer();
            } else {
                progressBar.setVisibility(View.GONE);
                showDialogOneBotton(getResources().getDrawable(R.drawable.ic_network_error), getString(R.string.network_error), getString(R.string.ok));
            }
        }
    }

    private void startCallDataFromServer() {
        // Builds the request for the "lao-result" query and stores it in the field so onDestroy
        // can cancel it.
        call = apiServices.getSeverData("lao-result");
        // The new thread only calls enqueue, which returns at once. Retrofit runs the request in
        // the background and, on Android, delivers onResponse or onFailure on the main thread,
        // which is why they can change views.
        Thread t = new Thread(() -> call.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(@NonNull Call<HomeData> call, @NonNull Response<HomeData> response) {
                // The reply may come after the screen has been left, when it has nothing to show on.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Success also requires status 200; other 2xx codes are treated as server
                    // errors.
                    if (response.code() == 200) {
                        setDataToView(response.body());
                    } else {
                        progressBar.setVisibility(View.GONE);
                        showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                    }
                    Log.d("123456", "Call ok");
                } else {
                    Log.d("123456", "Call Error");
                    progressBar.setVisibility(View.GONE);
                    showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeData> call, @NonNull Throwable t) {
                // onDestroy cancels the call, and a cancelled Retrofit call ends in onFailure, so
                // this check also covers that path.
                if (!isAdded()) {
                    return;
                }
                Log.e("ERROR", String.valueOf(t.getMessage()));
                progressBar.setVisibility(View.GONE);
                showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
            }
        }));
        t.start();
    }

    /**
     * Hides the progress bar in every case, then binds an AdapterLaoResult only if the list has at
     * least one item. A null body, a missing lao_result key (left null by Gson) or an empty array
     * all get the data-error dialog instead.
     */
    final void setDataToView(HomeData homeData) {
        progressBar.setVisibility(View.GONE);
        if (homeData != null && homeData.getLaoResult() != null && homeData.getLaoResult().size() > 0) {
            AdapterLaoResult adapterLaoResult = new AdapterLaoResult(getActivity(), homeData.getLaoResult());
            rvList.setAdapter(adapterLaoResult);
        } else {
            showDialogOneBotton(getResources().getDrawable(R.drawable.ic_data_error), getString(R.string.data_error), getString(R.string.ok));
        }
    }

    /**
     * Builds a full-width dialog with no title bar and a transparent window background, so only
     * the dialog_one_button layout shows. Back presses and outside taps cannot dismiss it, so the
     * button is the only way out. The button dismisses the dialog and then presses back on the
     * activity, leaving this screen. getContext() must be non-null here; every caller first checks
     * getActivity() or isAdded().
     */
    final void showDialogOneBotton(Drawable iconRes, String title, String buttonName) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView icon = dialog.findViewById(R.id.icon);
        TextView message = dialog.findViewById(R.id.message);
        Button btnAction = dialog.findViewById(R.id.btnAction);
        icon.setImageDrawable(iconRes);
        message.setText(title);
        btnAction.setText(buttonName);
        btnAction.setOnClickListener(v -> {
            dialog.dismiss();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first so that only the size changes.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still running when the screen goes is not needed any more.
        if (call != null) {
            call.cancel();
        }
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar's navigation icon reports android.R.id.home once it is the support action
        // bar; returning true marks the click as handled.
        if (id == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
