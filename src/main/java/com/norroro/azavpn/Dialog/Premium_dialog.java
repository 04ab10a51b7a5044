/*
 * Shows a three-page feature slider, three selectable plan buttons and buy, trial, restore and
 * close actions. The plan listener keeps exactly one plan view selected and sets plan to its
 * product id, which the buy listener reads at click time. Both purchase paths end in
 * onBillingResult, the only method that writes the paid state.
 */
package com.norroro.azavpn.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norroro.azavpn.databinding.PremiumBinding;
import com.norroro.azavpn.databinding.PremiumViewpagerBinding;
import com.norroro.azavpn.fragment.Home_Screen;

import store.billing.Store_Billing;

/**
 * Offers the premium plans. Buy and restore ask the app store's billing; only a paid answer stores
 * "payment_status" and sets Home_Screen.pay_done, otherwise the user stays unpaid.
 */
public class Premium_dialog extends Dialog {
    /**
     * Each row is one pager page, with the title at index 0 and the description at index 1; the
     * number of rows is the page count.
     */
    private static final String[][] PAGES = {
            {"Fast Servers", "Connect to premium servers in many countries."},
            {"No Ads", "Use the app without any advertising."},
            {"Secure", "Keep your traffic private on every network."}};
    private PremiumBinding binding;
    /**
     * Starts as the middle plan, matching the view that onCreate marks selected.
     */
    private String plan = "premium_mid";

    public Premium_dialog(Activity activity, int theme) {
        super(activity, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's root view as its key, so a page's key and its
                // view are the same object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot true adds the page to the container, which a PagerAdapter must do
                // itself; destroyItem removes that same view.
                PremiumViewpagerBinding page = PremiumViewpagerBinding.inflate(getLayoutInflater(), container, true);
                page.pagerTitleTxt.setText(PAGES[position][0]);
                page.pagerDescTxt.setText(PAGES[position][1]);
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.springDotsIndicator.setViewPager(binding.viewPager);

        // The chosen plan is marked as selected; its product id goes to the store on buy.
        binding.premiumMid.setSelected(true);
        View.OnClickListener choose = view -> {
            // For a click on premiumHigh, low and mid are set to false and high to true, and the
            // chained conditional falls through to "premium_high".
            binding.premiumLow.setSelected(view == binding.premiumLow);
            binding.premiumMid.setSelected(view == binding.premiumMid);
            binding.premiumHigh.setSelected(view == binding.premiumHigh);
            plan = view == binding.premiumLow ? "premium_low" : view == binding.premiumMid ? "premium_mid" : "premium_high";
        };
        binding.premiumLow.setOnClickListener(choose);
        binding.premiumMid.setOnClickListener(choose);
        binding.premiumHigh.setOnClickListener(choose);

        // The free trial button shares this listener, so it buys whichever plan is chosen at that
        // moment.
        View.OnClickListener buy = view -> Store_Billing.buy(plan, this::onBillingResult);
        binding.premium.setOnClickListener(buy);
        binding.freetrial.setOnClickListener(buy);
        binding.restore.setOnClickListener(view -> Store_Billing.restore(this::onBillingResult));
        binding.premiumCloseBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * On false the dialog stays open so the user can choose again or restore. On true the flag is
     * saved as well as set in memory, so a paid state survives a restart, where Home_Screen reads
     * "payment_status" back in onCreate.
     */
    private void onBillingResult(boolean paid) {
        if (!paid) {
            Toast.makeText(getContext(), "No purchase completed", Toast.LENGTH_SHORT).show();
            return;
        }
        getContext().getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putBoolean("payment_status", true).apply();
        Home_Screen.pay_done = true;
        dismiss();
    }
}
