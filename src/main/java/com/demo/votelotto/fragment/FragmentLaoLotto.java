/*
 * Builds the same collapsing-header layout as the Hanoi screen, but with a grid, and, when online,
 * requests the lao-lotto entries from the lotto-today endpoint. The reply goes through the
 * Retrofit callback to setDataToView, or to showDialogOneBotton on failure. The fragment is the
 * adapter's listener, so a tapped cell comes back to onItemSelected, which hands the image address
 * and a title to ViewLottoActivity as the extras it reads. The call field links
 * startCallDataFromServer with onDestroy, which cancels it, and each callback checks isAdded
 * before using views or resources.
 */
package com.demo.votelotto.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.votelotto.R;
import com.demo.votelotto.ViewLottoActivity;
import com.demo.votelotto.adapter.AdapterLottoToday;
import com.demo.votelotto.manager.ApiServices;
import com.demo.votelotto.manager.RestClient;
import com.demo.votelotto.pojo.LottoToday;
import com.demo.votelotto.pojo.LottoTodayItem;
import com.demo.votelotto.utils.NetworkCheck;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that loads today's "lao-lotto" images from the server into a two-column grid and opens
 * a tapped image in ViewLottoActivity. Network or server failures show a one-button dialog that
 * leaves the screen.
 */
@SuppressWarnings("ALL")
public class FragmentLaoLotto extends Fragment implements AdapterLottoToday.RecyAdapterListener {

    View rootView;
    RecyclerView rvList;
    ImageView logoHead;
    TextView tvTitle;
    ProgressBar progressBar;
    ApiServices apiServices;
    /**
     * Null until a request starts; it stays null when offline, which is why onDestroy checks it.
     */
    Call<LottoToday> call;

    public FragmentLaoLotto() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // Needed for android.R.id.home from the toolbar to be passed to onOptionsItemSelected
        // here.
        setHasOptionsMenu(true);
        progressBar = rootView.findViewById(R.id.progress);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_home));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);

        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // True while the collapsed title is set, so the blank one is written once when the bar
            // starts to open, not on every scroll step.
            boolean isShow = true;
            // Marks the range as not yet measured; it is read on the first offset change, once
            // layout is done, and reused after.
            int scrollRange = -1;


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The sum is zero only when the bar is fully collapsed. With a 240 pixel range,
                // offset -240 shows lao_lotto and offset -239 does not.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(getString(R.string.lao_lotto));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });

        // One font, loaded once and shared by both title states.
        Typeface typeface = ResourcesCompat.getFont(requireContext(),R.font.myfont_bd);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        logoHead = rootView.findViewById(R.id.logoHead);
        logoHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_lao_big));

        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.lao_lotto);

        rvList = rootView.findViewById(R.id.recyclerViewList);
        // Two cells per row, filled left to right.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);

        return rootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Skips everything if the fragment has lost its host.
        if (getActivity() != null) {
            if (NetworkCheck.isConnect(getActivity())) {
                apiServices = RestClient.getApiService();
                startCallDataFromServer();
            } else {
                // With no network, no request is made and call stays null.
                progressBar.setVisibility(View.GONE);
                showDialogOneBotton(getResources().getDrawable(R.drawable.ic_network_error),
                        getString(R.string.network_error), getString(R.string.ok));
            }
        }


    }

    private void startCallDataFromServer() {
        // The argument names the section; the reply is read into LottoToday.
        call = apiServices.getLottoTodayData("lao-lotto");

        // The new thread only calls enqueue, which returns at once; callbacks run on the main
        // Looper set in RestClient.
        Thread thread = new Thread(() -> call.enqueue(new Callback<LottoToday>() {
            @Override
            public void onResponse(Call<LottoToday> call, Response<LottoToday> response) {
                // The reply may come after the screen has been left, when it has nothing to show on.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Success also requires status 200; other 2xx codes are treated as server
                    // errors.
                    if (response.code() == 200) {
                        // A 200 with a null body or no rows still ends in the data-error dialog
                        // inside setDataToView.
                        setDataToView(response.body());
                    } else {
                        progressBar.setVisibility(View.GONE);
                        showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error),
                                getString(R.string.error_server), getString(R.string.ok));
                    }
                    Log.d("123456", "Call ok");
                } else {
                    Log.d("123456", "Call Error");
                    progressBar.setVisibility(View.GONE);
                    // Codes outside 200 to 299, such as 404 or 500, land here.
                    showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error),
                            getString(R.string.error_server), getString(R.string.ok));
                }
            }

            @Override
            public void onFailure(Call<LottoToday> call, Throwable t) {
                // Also reached when the body can't be converted or the call is cancelled;
                // returning early avoids getResources on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                // String.valueOf turns a null message into the text null, which Log.e accepts.
                Log.e("ERROR", String.valueOf(t.getMessage()));
                progressBar.setVisibility(View.GONE);
                showDialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error),
                        getString(R.string.error_server), getString(R.string.ok));
            }
        }));
        thread.start();
    }

    /**
     * Hides the progress bar, then shows the laoLotto list of the response, or a data-error dialog
     * when there is none.
     */
    final void setDataToView(LottoToday lottoToday) {
        progressBar.setVisibility(View.GONE);

        // The checks run in order: null body, missing list, empty list. With a list of 0 items the
        // dialog shows and the grid stays empty.
        if (lottoToday != null && lottoToday.getLaoLotto() != null && lottoToday.getLaoLotto().size() > 0) {
            // this is passed as the listener, so taps reach onItemSelected.
            AdapterLottoToday adapter = new AdapterLottoToday(getActivity(), lottoToday.getLaoLotto(),this);
            rvList.setAdapter(adapter);
        } else {
            showDialogOneBotton(getResources().getDrawable(R.drawable.ic_data_error), getString(R.string.data_error), getString(R.string.ok));
        }
    }

    /**
     * Builds and shows a non-cancelable, full-width dialog. Its button is the only way to close
     * it; it dismisses the dialog and calls the activity's back handling. It reads getContext, so
     * call it only while attached, as the callbacks ensure.
     */
    final void showDialogOneBotton(Drawable icon, String message, String titleButton) {

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        dialog.setCancelable(false);
        // A transparent window background, so only the layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iconDialog = dialog.findViewById(R.id.icon);
        iconDialog.setImageDrawable(icon);
        TextView messageDialog = dialog.findViewById(R.id.message);
        messageDialog.setText(message);
        Button btnAction = dialog.findViewById(R.id.btnAction);
        btnAction.setText(titleButton);
        btnAction.setOnClickListener(view -> {
            dialog.dismiss();
            // The host can be gone by the time of the tap.
            if (getActivity() != null){
                getActivity().onBackPressed();
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the dialog's current attributes, so only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    public void onItemSelected(LottoTodayItem item) {
        // Taps after the host is gone are ignored.
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), ViewLottoActivity.class);
            intent.putExtra("image_url",item.getImg());
            intent.putExtra("title",getString(R.string.lao_lotto));
            startActivity(intent);
        }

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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's navigation tap arrives as android.R.id.home; true tells the menu system it
        // was handled.
        if (id == android.R.id.home) {
            if (getActivity() != null){
                getActivity().onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
