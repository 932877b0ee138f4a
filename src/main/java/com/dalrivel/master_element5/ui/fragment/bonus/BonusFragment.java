/*
 * Shows the user's bonus cards and server-driven action buttons, with an auto-advancing ad pager
 * above them. loadData asks the presenter for bonus data after a short delay, and the presenter
 * answers through showBonus. showBonus clears four container layouts and rebuilds them from the
 * response: HTML top texts, cards, buttons whose position is "top", and the remaining buttons. A
 * button's click either swaps the result list for the card-number input, goes back, or collects a
 * value and passes it with the button to the presenter's sendAction. One Handler and the shared
 * runnable field advance the pager every 4000 ms; postAd restarts that countdown after each page
 * change, and onDestroy removes it.
 */
package com.dalrivel.master_element5.ui.fragment.bonus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.bonus.BonusData;
import com.dalrivel.master_element5.model.api.bonus.BonusDataResponse;
import com.dalrivel.master_element5.model.api.bonus.BonusResponse;
import com.dalrivel.master_element5.model.api.bonus.ButtonBonusCard;
import com.dalrivel.master_element5.model.api.bonus.ButtonsTopTextBonusCard;
import com.dalrivel.master_element5.model.api.bonus.CardStatusModel;
import com.dalrivel.master_element5.model.api.bonus.ViewsBtBonusCard;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.AdSliderAdapter;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.bonus.BonusFragmentPresenter;
import com.dalrivel.master_element5.ui.presenter.view.bonus.BonusFragmentView;
import com.dalrivel.master_element5.ui.views.CustomScroller;
import com.dalrivel.master_element5.ui.views.bonus.InputTypeBonusBtCard;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The fragment is its own BonusFragmentView. createPresenter returns the injected presenter, and
 * the presenter's results come back through showLoading, showBonus, showSuccessDialog and the two
 * showError overloads.
 */
public class BonusFragment extends BaseFragment<BonusFragmentView, BonusFragmentPresenter> implements BonusFragmentView {
    private final String TAG = BonusFragment.class.getSimpleName();

    Toolbar mToolbar;
    TextView mTitleToolbar;
    /**
     * Filled by getActivityComponent().inject in injectDependencies. createPresenter hands back
     * this same instance.
     */
    @Inject
    BonusFragmentPresenter mPresenter;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;
    ViewPager mViewPager;
    RelativeLayout mLoadingService;
    AlertDialog mAlertDialog;
    /**
     * showBonus empties and refills these four containers on each response. Their child counts
     * then decide whether the scroll area is shown.
     */
    LinearLayout ll_cards;
    LinearLayout ll_top_buttons;
    LinearLayout ll_buttons_top_texts;
    LinearLayout ll_buttons;

    /**
     * The manual card-number entry. showInputNumberCard shows it in place of
     * nsv_scroll_all_bonus_card, and clickSend reads the typed number from
     * fragment_bonus_number_card_edit_text.
     */
    LinearLayout ll_input_code_card;
    MaskedEditText fragment_bonus_number_card_edit_text;
    View nsv_scroll_all_bonus_card;
    TextView titleText, noActiveBonuses, activeBonuses, nextFireBonuses, nextActiveBonuses, amountBonuses, deadLineBonuses, tv_number_card;
    RelativeLayout rl_no_bonus_view, layoutShowBonus;
    View card_view;
    private DialogForWork dialogForWork;
    /**
     * Button type keys. The click handlers compare them with ButtonBonusCard.type, ignoring case.
     * clickSend also sets activate_vygodnaya_card as the type of the button it builds itself.
     */
    private String activate_cancel = "cancel";
    private String activate_vygodnaya_card = "activate_vygodnaya_card";
    private String not_my_card = "not_my_card";
    private String wrong_card_number = "wrong_card_number";




    /**
     * Pager state. handler and runnable drive the auto-advance. position holds the last page index
     * reported by onPageSelected.
     */
    private AdSliderAdapter adapter;
    private Handler handler;
    private Runnable runnable;
    private int position = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bonus;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void initViews() {
        initToolbar();
        setHasOptionsMenu(true);

        loadData();
        adapter = new AdSliderAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.setNumOfTabs();
        mViewPager.setEnabled(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BonusFragment.this.position = position;
                postAd();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        handler = new Handler();
        // post runs the first advance as soon as the main loop reaches it. Each run then re-posts
        // the runnable field 4000 ms later. The field is assigned before post receives it, so it
        // is set when run reads it.
        handler.post(runnable = new Runnable() {
            public void run() {
                setItemPage(true);
                handler.postDelayed(runnable, 4000);
            }
        });
        try {
            // Reflection replaces ViewPager's private mScroller field with a CustomScroller, so
            // page animations use that scroller. If the field is missing or cannot be accessed,
            // the stack trace is printed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            CustomScroller scroller = new CustomScroller(getActivity());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves one page forward or back from the pager's current item with a smooth scroll. The
     * target always comes from getCurrentItem, not from position. ViewPager clamps an index
     * outside the adapter's range, so going back from page 0 asks for -1 and stays on page 0.
     */
    private void setItemPage(boolean isNext) {
        if (position >= Integer.MAX_VALUE) {
            position = 0;
        }
        if (isNext) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        }
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    @Override
    public BonusFragmentPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }


    @Override
    public void onDestroy() {

        try {
            getPresenter().destroy();
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes pending posts of the current runnable. This ends the self-reposting loop, which
        // would otherwise keep calling setItemPage after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void initRes(View view) {

        mToolbar = view.findViewById(R.id.toolbar);
        mTitleToolbar = view.findViewById(R.id.toolbar_title_text_view);
        mViewPager = view.findViewById(R.id.view_pager_view_ad_link);
        mLoadingService = view.findViewById(R.id.create_loading_service);
        ll_cards = view.findViewById(R.id.ll_cards);
        ll_top_buttons = view.findViewById(R.id.ll_top_buttons);
        ll_buttons_top_texts = view.findViewById(R.id.ll_buttons_top_texts);
        ll_buttons = view.findViewById(R.id.ll_buttons);
        ll_input_code_card = view.findViewById(R.id.ll_input_code_card);
        fragment_bonus_number_card_edit_text = view.findViewById(R.id.fragment_bonus_number_card_edit_text);
        nsv_scroll_all_bonus_card = view.findViewById(R.id.nsv_scroll_all_bonus_card);

        // clickSend acts only on the bt_button_card id, so this listener submits the manual
        // card-number form.
        view.findViewById(R.id.bt_button_card).setOnClickListener(v -> clickSend(v));
        // Both arrow images go through expertDialog, which tells them apart by view id.
        view.findViewById(R.id.iv_pres_right_swipe).setOnClickListener(v -> expertDialog(v));
        view.findViewById(R.id.iv_pres_left_swipe).setOnClickListener(v -> expertDialog(v));
    }

    @Override
    protected void initToolbar() {
        // The empty title clears the Toolbar's own title. The visible title is set on the separate
        // toolbar title text view instead.
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_bonus);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            mLoadingService.setVisibility(View.VISIBLE);
        } else {
            mLoadingService.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccessDialog(BonusResponse response) {
        mPrefManager.setIsInWorking(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.card_is_added);
        builder.setMessage(R.string.show_your_bonuses);
        builder.setPositiveButton(getString(R.string.dialog_ok), (dialog, which) -> {
            getPresenter().returnToHome();
            // mAlertDialog is assigned before show, so the OK handler sees this dialog.
            mAlertDialog.dismiss();
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
        showBonus(response);
    }

    @Override
    public void showError(Throwable e) {
        ((HomeActivity) getActivity()).showError(e);
    }

    @Override
    public void showError(String e) {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_ERROR, "", e, "");
        dialogForWork.setOnCancelListener(dialog -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        dialogForWork.show();
    }

    @Override
    public void showBonus(BonusResponse resp) {

        BonusDataResponse data = resp.data;
        if (data == null) {
            return;
        }
        // The manual input is hidden and every container is cleared first, so a repeated response
        // replaces the rows instead of adding to them.
        ll_input_code_card.setVisibility(View.GONE);
        nsv_scroll_all_bonus_card.setVisibility(View.VISIBLE);
        ll_buttons_top_texts.removeAllViews();
        ll_top_buttons.removeAllViews();
        ll_cards.removeAllViews();
        ll_buttons.removeAllViews();

        if (data.buttons_top_texts != null && !data.buttons_top_texts.isEmpty()) {
            addButtonsTopTexts(data.buttons_top_texts);
        }
        if (data.cards != null && !data.cards.isEmpty()) {
            addCards(data.cards);
        }
        // Buttons are split by position. Only "top", in any case, goes to the top container; every
        // other value goes to the bottom one, and response order is kept within each. For
        // positions top, bottom, TOP, the first and third end up in ll_top_buttons. A null
        // position throws NullPointerException.
        if (data.buttons != null && !data.buttons.isEmpty()) {

            ArrayList<ButtonBonusCard> buttons_top = new ArrayList<>();
            ArrayList<ButtonBonusCard> buttons = new ArrayList<>();
            for (ButtonBonusCard button : data.buttons) {

                if (button.position.equalsIgnoreCase("top")) {

                    buttons_top.add(button);

                } else {
                    buttons.add(button);
                }
            }
            addButtonsTop(buttons_top);
            addButtons(buttons);
        }

        // A non-empty message opens a one-button dialog whose dismissal navigates back. The rows
        // built above are already in place when it shows.
        if (data.message != null && !data.message.isEmpty()) {
            dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", data.message, "");
            dialogForWork.setOnDismissListener(dialog -> {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            });
            dialogForWork.show();
        }
        // Makes the scroll area visible again when at least one container received a row. It was
        // already set visible near the start of this method.
        if (ll_buttons_top_texts.getChildCount() > 0
                || ll_cards.getChildCount() > 0
                || ll_top_buttons.getChildCount() > 0
                || ll_buttons.getChildCount() > 0) {
            nsv_scroll_all_bonus_card.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates one row_buttons_card per button into ll_top_buttons. It differs from addButtons in
     * three ways: it leaves the container's visibility alone, it left-aligns every title except
     * the fixed title paired with sign_mpl_term, and it has no activate_cancel branch.
     */
    private void addButtonsTop(ArrayList<ButtonBonusCard> buttons) {
        ll_top_buttons.removeAllViews();
        for (ButtonBonusCard button : buttons) {
            // The row is inflated with a null parent, so layout_ attributes on the row's root are
            // ignored and addView gives it default layout params.
            View buttoncard = getLayoutInflater().inflate(R.layout.row_buttons_card, null);
            TextView tv_top_texts = buttoncard.findViewById(R.id.tv_top_texts);
            RelativeLayout rl_bg_around_bonus = buttoncard.findViewById(R.id.rl_bg_around_bonus_bt);
            RelativeLayout rl_bg_body_bonus = buttoncard.findViewById(R.id.rl_bg_body_bonus_bt);
            TextView bt_button_card = buttoncard.findViewById(R.id.bt_button_card);

            // On API 24 and later, the separator flags divide block elements with single line
            // breaks instead of the legacy mode's blank lines. Older versions use the one-argument
            // fromHtml.
            if (button.top_text != null && !button.top_text.isEmpty()) {


                tv_top_texts.setVisibility(View.VISIBLE);
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(button.top_text, Html.FROM_HTML_MODE_LEGACY
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
                    );
                } else {
                    spanned = Html.fromHtml(button.top_text);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                // Each link whose URL ends in ".pdf" is replaced by a ClickableSpan over the same
                // range with the same flags. Tapping it passes the URL to the presenter's
                // showContractZashita instead of opening it as a link. The check is
                // case-sensitive, so "a.PDF" stays a plain URLSpan. The array is a snapshot, so
                // removing spans during the loop does not change what is iterated.
                URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    Log.d(TAG, "initViews: 111___111 span  " + span.getURL());
                    if (span.getURL().endsWith(".pdf")) {
                        Log.d(TAG, "initViews: 222___111 add span  " + span.getURL());

                        int startIndex = builder.getSpanStart(span);
                        int endIndex = builder.getSpanEnd(span);
                        int flags = builder.getSpanFlags(span);
                        ClickableSpan myActivityLauncher = new ClickableSpan() {
                            public void onClick(View view) {

                                Log.d(TAG, "onClick___111: makeLinkClickable span  " + span.getURL());
                                presenter.showContractZashita(span.getURL());

                            }
                        };
                        builder.setSpan(myActivityLauncher, startIndex, endIndex, flags);
                        builder.removeSpan(span);
                        Log.d(TAG, "initViews: 333___111  urls  " + urls.length);

                    }
                }
                // The remaining URLSpans are read again only to log how many are left.
                urls = builder.getSpans(0, spanned.length(), URLSpan.class);

                Log.d(TAG, "initViews: 444___111  urls  " + urls.length);

                tv_top_texts.setText(builder);
                // LinkMovementMethod is what makes both the replaced spans and the remaining
                // URLSpans respond to taps.
                tv_top_texts.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Colors arrive without a leading "#", which is added here, so "1A2B3C" is parsed as
            // "#1A2B3C". Color.parseColor throws IllegalArgumentException for text it cannot
            // parse. mutate gives this row its own drawable state, so the tint does not reach
            // other views that share the background.
            if (button.title_color != null && !button.title_color.isEmpty()) {
                DrawableCompat.setTint(DrawableCompat.wrap(rl_bg_around_bonus.getBackground().mutate()), Color.parseColor("#" + button.title_color));
                bt_button_card.setTextColor(Color.parseColor("#" + button.title_color));
            }
            if (button.title_bg_color != null && !button.title_bg_color.isEmpty()) {
                DrawableCompat.setTint(DrawableCompat.wrap(rl_bg_body_bonus.getBackground().mutate()), Color.parseColor("#" + button.title_bg_color));
            }
            ImageView iv_icon_bt = buttoncard.findViewById(R.id.iv_icon_bt);
            // A null image_bt throws here. An empty one hides the icon.
            if (!button.image_bt.isEmpty()) {
                Glide.with(this).load(button.image_bt).into(iv_icon_bt);
                iv_icon_bt.setVisibility(View.VISIBLE);
            } else {
                iv_icon_bt.setVisibility(View.GONE);
            }
            bt_button_card.setText(button.title);
            // Only the fixed title paired with type sign_mpl_term is centred. Every other title in
            // the top rows is left-aligned.
            if (button.title.equalsIgnoreCase("Согласен")
                    && button.type.equalsIgnoreCase("sign_mpl_term")) {
                bt_button_card.setGravity(Gravity.CENTER);
            } else {
                bt_button_card.setGravity(Gravity.LEFT);
            }


            // A one-element array lets the input listener write the latest typed text into a local
            // that the click lambda later reads. It starts as an empty string.
            String[] str_value = {""};
            if (button.getView() != null) {
                RelativeLayout ll_container_views = buttoncard.findViewById(R.id.ll_container_views);
                addViewToBt(button.getView(), ll_container_views, value -> {
                    str_value[0] = value;
                });
            }

            // Clicks are handled by button type. activate_vygodnaya_card opens the manual input.
            // not_my_card sends person_card_number, and wrong_card_number sends card_number. Any
            // other type sends the text typed into its input view, or an empty string when the
            // button has no view.
            bt_button_card.setOnClickListener(v1 -> {
                if (button.type.equalsIgnoreCase(activate_vygodnaya_card)) {
                    showInputNumberCard();
                } else {

                    // The button is disabled before sending. Within this handler, only a failed
                    // length check turns it back on.
                    bt_button_card.setEnabled(false);

                    String value = "";
                    if (button.type.equalsIgnoreCase(not_my_card)) {
                        value = button.person_card_number;
                        doSendAction(button, value);

                    } else if (button.type.equalsIgnoreCase(wrong_card_number)) {
                        value = button.card_number;
                        doSendAction(button, value);
                    } else {
                        if (button.getView() != null && str_value != null && str_value[0] != null) {

                            value = str_value[0];
                            // Spaces are stripped before the length check. "1234 5678 901" counts
                            // as 11 characters and is sent, while 10 characters shows the error
                            // and enables the button again.
                            value = value.replaceAll(" ", "");
                            if (value.isEmpty() || value.length() < 11) {
                                showErrorGillBonus();
                                bt_button_card.setEnabled(true);
                                return;
                            }
                            doSendAction(button, value);
                        } else {
                            doSendAction(button, value);
                        }
                    }
                }
            });
            ll_top_buttons.addView(buttoncard);

        }
    }

    /**
     * Every send path goes through here, so the keyboard is hidden before the presenter's
     * sendAction runs.
     */
    private void doSendAction(ButtonBonusCard button, String v) {
        hideKeyboard();
        presenter.sendAction(button, v);
    }

    /**
     * Builds the optional extra view for a button. Only a view_type that maps to INPUT_ENUM
     * creates an InputTypeBonusBtCard, which reports typed text through valueView; any other type
     * leaves the container empty.
     */
    private void addViewToBt(ViewsBtBonusCard view, RelativeLayout ll_container_views, InputTypeBonusBtCard.InputTextListener valueView) {
        ll_container_views.removeAllViews();
        View viewOne = null;
        if (view != null) {
            switch (ViewsBtBonusCard.ViewsBtBonusCardEnum.getEnumByString(view.view_type)) {
                case INPUT_ENUM:

                    viewOne = new InputTypeBonusBtCard(getActivity(), view, valueView);
                    break;

            }
        }

        if (viewOne != null) {
            ll_container_views.addView(viewOne);
        }


    }

    /**
     * Builds the bottom rows the same way addButtonsTop builds the top ones, with three
     * differences: the container is made visible for each row, title alignment also depends on the
     * icon, and activate_cancel navigates back.
     */
    private void addButtons(ArrayList<ButtonBonusCard> buttons) {
        ll_buttons.removeAllViews();
        for (ButtonBonusCard button : buttons) {
            ll_buttons.setVisibility(View.VISIBLE);
            View buttoncard = getLayoutInflater().inflate(R.layout.row_buttons_card, null);
            TextView tv_top_texts = buttoncard.findViewById(R.id.tv_top_texts);
            RelativeLayout rl_bg_around_bonus = buttoncard.findViewById(R.id.rl_bg_around_bonus_bt);
            RelativeLayout rl_bg_body_bonus = buttoncard.findViewById(R.id.rl_bg_body_bonus_bt);
            TextView bt_button_card = buttoncard.findViewById(R.id.bt_button_card);
            // The scrolling method is replaced on the next line by LinkMovementMethod, which is
            // set again once the HTML text is applied.
            tv_top_texts.setMovementMethod(new ScrollingMovementMethod());
            tv_top_texts.setMovementMethod(LinkMovementMethod.getInstance());
            if (button.top_text != null && !button.top_text.isEmpty()) {
                tv_top_texts.setVisibility(View.VISIBLE);
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(button.top_text, Html.FROM_HTML_MODE_LEGACY
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
                    );
                } else {
                    spanned = Html.fromHtml(button.top_text);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    Log.d(TAG, "initViews: 111___222 span  " + span.getURL());
                    if (span.getURL().endsWith(".pdf")) {
                        Log.d(TAG, "initViews: 222___222 add span  " + span.getURL());

                        int startIndex = builder.getSpanStart(span);
                        int endIndex = builder.getSpanEnd(span);
                        int flags = builder.getSpanFlags(span);
                        ClickableSpan myActivityLauncher = new ClickableSpan() {
                            public void onClick(View view) {

                                Log.d(TAG, "onClick___222: makeLinkClickable span  " + span.getURL());
                                presenter.showContractZashita(span.getURL());

                            }
                        };
                        builder.setSpan(myActivityLauncher, startIndex, endIndex, flags);
                        builder.removeSpan(span);
                        Log.d(TAG, "initViews: 333___222  urls  " + urls.length);

                    }
                }
                urls = builder.getSpans(0, spanned.length(), URLSpan.class);

                Log.d(TAG, "initViews: 444___222  urls  " + urls.length);

                tv_top_texts.setText(builder);
                tv_top_texts.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (button.title_color != null && !button.title_color.isEmpty()) {
                DrawableCompat.setTint(DrawableCompat.wrap(rl_bg_around_bonus.getBackground().mutate()), Color.parseColor("#" + button.title_color));
                bt_button_card.setTextColor(Color.parseColor("#" + button.title_color));
            }
            if (button.title_bg_color != null && !button.title_bg_color.isEmpty()) {
                DrawableCompat.setTint(DrawableCompat.wrap(rl_bg_body_bonus.getBackground().mutate()), Color.parseColor("#" + button.title_bg_color));
            }
            ImageView iv_icon_bt = buttoncard.findViewById(R.id.iv_icon_bt);
            if (!button.image_bt.isEmpty()) {
                Glide.with(this).load(button.image_bt).into(iv_icon_bt);
                iv_icon_bt.setVisibility(View.VISIBLE);
            } else {
                iv_icon_bt.setVisibility(View.GONE);
            }


            bt_button_card.setText(button.title);
            // Alignment rules: the fixed title paired with sign_mpl_term is centred. Otherwise a
            // non-empty icon left-aligns the title beside it, and a row with no icon is centred.
            if (button.title.equalsIgnoreCase("Согласен")
                    && button.type.equalsIgnoreCase("sign_mpl_term")) {
                bt_button_card.setGravity(Gravity.CENTER);
            } else if (button.image_bt != null && !button.image_bt.isEmpty()) {
                bt_button_card.setGravity(Gravity.LEFT);
            } else {
                bt_button_card.setGravity(Gravity.CENTER);
            }

            String[] str_value = {""};
            if (button.getView() != null) {
                RelativeLayout ll_container_views = buttoncard.findViewById(R.id.ll_container_views);
                addViewToBt(button.getView(), ll_container_views, value -> {
                    str_value[0] = value;
                });
            }

            bt_button_card.setOnClickListener(v1 -> {
                if (button.type.equalsIgnoreCase(activate_vygodnaya_card)) {
                    showInputNumberCard();
                } else if (button.type.equalsIgnoreCase(activate_cancel)) {
                    getActivity().onBackPressed();

                } else {
                    bt_button_card.setEnabled(false);
                    String value = "";
                    if (button.type.equalsIgnoreCase(not_my_card)) {
                        value = button.person_card_number;
                        doSendAction(button, value);

                    } else if (button.type.equalsIgnoreCase(wrong_card_number)) {
                        value = button.card_number;
                        doSendAction(button, value);
                    } else {
                        if (button.getView() != null && str_value != null && str_value[0] != null) {

                            value = str_value[0];
                            value = value.replaceAll(" ", "");
                            // This uses the same 11-character minimum after stripping spaces as
                            // the top rows. A rejected value enables the button again so the user
                            // can retry.
                            if (value.isEmpty() || value.length() < 11) {
                                showErrorGillBonus();
                                bt_button_card.setEnabled(true);
                                return;
                            }
                            doSendAction(button, value);
                        } else {
                            doSendAction(button, value);
                        }
                    }
                }
            });
            ll_buttons.addView(buttoncard);

        }
    }

    /**
     * Shows a fixed one-button message about an incomplete card number. Unlike showError(String),
     * it sets no cancel listener, so closing it keeps the user on this screen.
     */
    private void showErrorGillBonus() {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", "Введите полный номер карты", "");
        dialogForWork.show();
    }


    /**
     * Inflates one fragment_bonus_show_bonus view per BonusData into ll_cards and fills it from
     * the card's fields. The container is made visible only if at least one card is present.
     */
    private void addCards(ArrayList<BonusData> cards) {
        ll_cards.removeAllViews();
        for (BonusData card : cards) {
            ll_cards.setVisibility(View.VISIBLE);
            View bonuscard = getLayoutInflater().inflate(R.layout.fragment_bonus_show_bonus, null);
            TextView tv_number_card = bonuscard.findViewById(R.id.tv_number_card);
            TextView tv_status_card = bonuscard.findViewById(R.id.tv_status_card);
            ImageView шv_status_card = bonuscard.findViewById(R.id.шv_status_card);
            TextView tv_name_bonus_card = bonuscard.findViewById(R.id.tv_name_bonus_card);
            TextView fragment_bonus_value_no_active_bonus = bonuscard.findViewById(R.id.fragment_bonus_value_no_active_bonus);
            TextView fragment_bonus_value_active_bonus = bonuscard.findViewById(R.id.fragment_bonus_value_active_bonus);
            TextView fragment_bonus_value_warning_next_active_bonuses = bonuscard.findViewById(R.id.fragment_bonus_value_warning_next_active_bonuses);
            TextView fragment_bonus_value_amount_bonuses = bonuscard.findViewById(R.id.fragment_bonus_value_amount_bonuses);
            TextView fragment_bonus_value_warning_next_fire_bonuses = bonuscard.findViewById(R.id.fragment_bonus_value_warning_next_fire_bonuses);
            TextView fragment_bonus_value_blocked_bonus_text = bonuscard.findViewById(R.id.fragment_bonus_value_blocked_bonus_text);
            View ll_fragment_bonus_value_blocked_bonus_text = bonuscard.findViewById(R.id.ll_fragment_bonus_value_blocked_bonus_text);
            View iv_ic_bonus_warning = bonuscard.findViewById(R.id.iv_ic_bonus_warning);

            View view_block = bonuscard.findViewById(R.id.view_block);

            TextView fragment_bonus_value_dead_line_bonuses = bonuscard.findViewById(R.id.fragment_bonus_value_dead_line_bonuses);
            String blockedStr = card.blocked_bonuses;
            // The blocked-bonuses row shows only for a non-empty value other than "0". A "0" and
            // an empty value both hide it.
            if (blockedStr != null && !blockedStr.isEmpty() && !blockedStr.equalsIgnoreCase("0")) {
                ll_fragment_bonus_value_blocked_bonus_text.setVisibility(View.VISIBLE);
                fragment_bonus_value_blocked_bonus_text.setText(blockedStr);
            } else {
                ll_fragment_bonus_value_blocked_bonus_text.setVisibility(View.GONE);
            }

            // A null icon_href throws here. An empty one leaves the layout's default image in
            // place.
            if (!card.icon_href.isEmpty()) {
                ImageView iv_icon_bt = bonuscard.findViewById(R.id.iv_icon_bt);
                Glide.with(this).load(card.icon_href).into(iv_icon_bt);
            }
            tv_number_card.setText(card.card_number);
            tv_name_bonus_card.setText(card.card_title);
            CardStatusModel card_statusOBJ = card.card_status;
            // The block overlay starts hidden and is shown only when the status key is "Blocked",
            // ignoring case. Without a status object, the status text, color and icon keep their
            // layout defaults.
            view_block.setVisibility(View.GONE);
            if (card_statusOBJ != null) {
                if (card_statusOBJ.key.equalsIgnoreCase("Blocked")) {
                    view_block.setVisibility(View.VISIBLE);
                }
                tv_status_card.setText(card_statusOBJ.title);
                // The status color is accepted with or without a leading "#", so "00AA00" and
                // "#00AA00" give the same color.
                String color = card_statusOBJ.color;
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                tv_status_card.setTextColor(Color.parseColor(color));
                // Glide is tied to the activity here, while the other loads in this fragment use
                // the fragment itself.
                Glide.with(getActivity()).load(card_statusOBJ.icon_href).into(шv_status_card);
            }
            // Fields map to views by these calls, not by matching names. next_activation_date
            // fills the warning_next_active view, next_cancelling_sum fills the amount view, and
            // next_activation_sum fills the dead_line view below.
            fragment_bonus_value_active_bonus.setText(card.active_bonuses);
            fragment_bonus_value_no_active_bonus.setText(card.non_active_bonuses);
            fragment_bonus_value_warning_next_active_bonuses.setText(card.next_activation_date);
            fragment_bonus_value_amount_bonuses.setText(card.next_cancelling_sum);
            String next_canceling_date = card.next_canceling_date;
            // The warning icon follows whether a canceling date exists. The date text is set
            // either way, so a null or empty date leaves that text blank.
            if (next_canceling_date != null && !next_canceling_date.isEmpty()) {
                iv_ic_bonus_warning.setVisibility(View.VISIBLE);
            } else {
                iv_ic_bonus_warning.setVisibility(View.GONE);
            }
            fragment_bonus_value_warning_next_fire_bonuses.setText(next_canceling_date);
            fragment_bonus_value_dead_line_bonuses.setText(card.next_activation_sum);
            ll_cards.addView(bonuscard);

        }
    }

    /**
     * Adds one row_top_card per entry, converting ".pdf" links the same way as the button rows. An
     * entry with null or empty text still adds a row showing the layout's default text.
     */
    private void addButtonsTopTexts(ArrayList<ButtonsTopTextBonusCard> buttons_top_texts) {
        ll_buttons_top_texts.removeAllViews();
        for (ButtonsTopTextBonusCard card : buttons_top_texts) {
            ll_buttons_top_texts.setVisibility(View.VISIBLE);
            View bonuscard = getLayoutInflater().inflate(R.layout.row_top_card, null);
            TextView tv_number_card = bonuscard.findViewById(R.id.tv_top_text);
            if (card.text != null && !card.text.isEmpty()) {
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(card.text, Html.FROM_HTML_MODE_LEGACY
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE

                    );
                } else {
                    spanned = Html.fromHtml(card.text);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    Log.d(TAG, "initViews: 111___333 span  " + span.getURL());
                    if (span.getURL().endsWith(".pdf")) {
                        Log.d(TAG, "initViews: 222___333 add span  " + span.getURL());

                        int startIndex = builder.getSpanStart(span);
                        int endIndex = builder.getSpanEnd(span);
                        int flags = builder.getSpanFlags(span);
                        ClickableSpan myActivityLauncher = new ClickableSpan() {
                            public void onClick(View view) {
                                Log.d(TAG, "onClick___333: makeLinkClickable span  " + span.getURL());
                                presenter.showContractZashita(span.getURL());

                            }
                        };
                        builder.setSpan(myActivityLauncher, startIndex, endIndex, flags);
                        builder.removeSpan(span);
                        Log.d(TAG, "initViews: 333___333  urls  " + urls.length);

                    }
                }
                urls = builder.getSpans(0, spanned.length(), URLSpan.class);

                Log.d(TAG, "initViews: 444___333  urls  " + urls.length);

                tv_number_card.setText(builder);
                tv_number_card.setMovementMethod(LinkMovementMethod.getInstance());
            }


            ll_buttons_top_texts.addView(bonuscard);

        }
    }


    /**
     * With no connection, it shows a toast and hides the loader, and nothing retries later. With a
     * connection, it shows the loader and calls getBonus 500 ms later on a new Handler.
     */
    private void loadData() {

        if (mUtils.isNetworkConnected()) {
            mLoadingService.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> getPresenter().getBonus(), 500);
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_network_message), Toast.LENGTH_SHORT).show();
            mLoadingService.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the result list for the manual card-number input. showBonus reverses this on the next
     * response that has data.
     */
    private void showInputNumberCard() {
        ll_input_code_card.setVisibility(View.VISIBLE);
        nsv_scroll_all_bonus_card.setVisibility(View.GONE);
    }

    /**
     * Strips spaces and requires at least 12 characters. "1234 5678 901" gives 11 and is rejected
     * here, even though the same text passes the 11-character check of the row inputs. A valid
     * number is sent with a new ButtonBonusCard whose type is set to activate_vygodnaya_card.
     */
    public void clickSend(View v) {
        switch (v.getId()) {
            case R.id.bt_button_card:

                String value = fragment_bonus_number_card_edit_text.getText().toString().trim();
                value = value.replaceAll(" ", "");
                if (value.isEmpty() || value.length() < 12) {
                    showErrorGillBonus();
                    return;
                }
                ButtonBonusCard buttonBonusCard = new ButtonBonusCard();
                buttonBonusCard.type = activate_vygodnaya_card;
                doSendAction(buttonBonusCard, value);
                break;
        }
    }

    /**
     * Arrow taps need a connection; offline they show the shared no-internet dialog and the page
     * does not move. Otherwise the auto-advance countdown restarts before the pager moves one page
     * forward or back.
     */
    public void expertDialog(View view) {
        //Проверяем есть ли соединение с интернетом
        if (!mUtils.isNetworkConnected()) {
            Utils.showNoInternetDialog(getActivity());
            return;
        }
        postAd();
        switch (view.getId()) {
            case R.id.iv_pres_right_swipe:
                setItemPage(true);
                break;
            case R.id.iv_pres_left_swipe:
                setItemPage(false);
                break;

        }

    }

    /**
     * Cancels the pending auto-advance and schedules a new self-reposting runnable after 4000 ms.
     * The field is replaced, so later removeCallbacks calls in onDestroy and here target the new
     * runnable.
     */
    private void postAd() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable = () -> {
            setItemPage(true);
            handler.postDelayed(runnable, 4000);
        }, 4000);

    }

    /**
     * Takes the input service from the application context and uses the toolbar title's window
     * token, so the keyboard is hidden whichever view has focus. mTitleToolbar must already be
     * bound, or this throws NullPointerException.
     */
    private void hideKeyboard() {
        // Hide Keyboard
        InputMethodManager imm = (InputMethodManager) Element5Application.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTitleToolbar.getWindowToken(), 0);
    }

}
