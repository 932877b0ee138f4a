/*
 * Feeds a ViewPager from a private copy of the stored ads that changes only in setNumOfTabs; since
 * getItemPosition answers POSITION_NONE, every page is rebuilt after each such change. Each page
 * keeps its ad's title, image and link in its fragment arguments, so a page recreated by the
 * system still shows its ad.
 */
package com.dalrivel.master_element5.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.AdModel;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.utils.SettingsApp;

import java.util.ArrayList;

/**
 * Pages of the ad slider: the ads of the profile (SettingsApp.getAds), taken over by
 * setNumOfTabs. The pages go round: with ads there are Integer.MAX_VALUE of them and page n shows
 * ad n modulo their number, so the slider can always step on.
 */
public class AdSliderAdapter extends FragmentStatePagerAdapter {

    /**
     * Changes to the stored list reach the pager only when setNumOfTabs copies it again.
     */
    private final ArrayList<AdModel> mAds = new ArrayList<>();

    public AdSliderAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; neighbours held by the pager stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Takes the ads stored now and redraws the pages.
     */
    public void setNumOfTabs() {
        mAds.clear();
        ArrayList<AdModel> ads = SettingsApp.getInstance().getAds();
        // A null list is treated like an empty one and leaves the pager without pages.
        if (ads != null) {
            mAds.addAll(ads);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Never reached with no ads, as the count is then 0, so the modulo cannot divide by zero.
        // Example: with 3 ads, page 7 shows ad 7 % 3 = 1.
        return AdPageFragment.newInstance(mAds.get(position % mAds.size()));
    }

    @Override
    public int getCount() {
        return mAds.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as gone on notify, so none keeps showing an ad from the old list.
        return POSITION_NONE;
    }

    /**
     * One ad: its picture and title; a tap opens its link in the browser.
     */
    public static class AdPageFragment extends Fragment {

        private static final String KEY_TITLE = "ad_title";
        private static final String KEY_IMAGE = "ad_image";
        private static final String KEY_LINK = "ad_link";

        public static AdPageFragment newInstance(AdModel ad) {
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, ad.title);
            args.putString(KEY_IMAGE, ad.image);
            args.putString(KEY_LINK, ad.link);
            AdPageFragment fragment = new AdPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_ad_page, container, false);
            // Missing arguments give an empty Bundle, so every field reads null.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            String image = args.getString(KEY_IMAGE);
            String link = args.getString(KEY_LINK);
            ((TextView) view.findViewById(R.id.tv_ad_title)).setText(args.getString(KEY_TITLE));
            // A null or empty image leaves the image view as the layout has it.
            if (!TextUtils.isEmpty(image)) {
                Glide.with(this).load(image).into((ImageView) view.findViewById(R.id.iv_ad_image));
            }
            view.setOnClickListener(v -> {
                // A tap does nothing without a link, or when the page sits in an activity other
                // than HomeActivity.
                if (!TextUtils.isEmpty(link) && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).openUrl(link);
                }
            });
            return view;
        }
    }
}
