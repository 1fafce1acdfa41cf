/*
 * Abstract base screen for researching item traits. Subclasses supply the item groups, an SQL
 * condition for counting, header and type images, and a usage stats key. onViewCreated finds the
 * views. onResume wires the subscription manager, spinner and listeners and shows the
 * researched-over-total count. onPause disposes the subscription manager and records how long the
 * screen was open. showTraitSlots fills eight slots with TraitFragments that share one
 * ResearchStarter, and showResearchDialog opens the timing dialog for one trait.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionCallback;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.datasource.ElchemyDbHelper;
import com.ralmedor.elchemy.itemmenu.FilterListView;
import com.ralmedor.elchemy.paywall.SubscribeClickListener;
import com.ralmedor.elchemy.paywall.SubscriptionManager;

import java.util.List;

public abstract class TraitResearchFragment extends Fragment implements FilterListView {
    AlarmManager alarmManager;
    Spinner itemSpinner;
    SubscriptionManager paywall;
    private ImageView headerBackground;
    private ImageView craftTypeImage;
    private TextView countLabel;
    int freeResearchRemaining;
    View loaderView;
    View noSubscriptionView;
    private View learnMoreView;
    private View startSubscriptionView;
    private long openedAt;

    /**
     * The FilterListView hooks in this class do nothing, and hasContent always reports false.
     */
    @Override
    public void expandAll() {

    }

    /**
     * Final; onViewCreated looks up view ids that exist in this layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trait_research, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // paywall is created in onResume, so this expects a preceding onResume.
        paywall.dispose();
        recordViewTime();
    }

    public void recordViewTime() {
        long now = System.currentTimeMillis();
        // Time since the latest onResume in milliseconds, added to the subclass's usage key.
        long timeViewed = now - openedAt;
        AlchemyDataCache.getInstance().addUsage(getActivity(), getTimeKey(), timeViewed);
    }

    protected abstract StatsKey getTimeKey();

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        //Hook up the paywall
        paywall = SubscriptionManager.getInstance(getActivity(), new TraitPaywallListener(TraitResearchFragment.this, activity));
        startSubscriptionView.setOnClickListener(new SubscribeClickListener(paywall, "com.ralmedor.elchemy.research_notifications"));

        activity.setTitle(getTitle());

        // Defaults to 1 when nothing is stored, so a first visit has one free research. The stored
        // long is narrowed to int.
        freeResearchRemaining = (int) AlchemyDataCache.getInstance().getUsageCount(activity, StatsKey.FREE_TRAIT_RESEARCH_REMAINING, 1L);

        //hook up learn more
        learnMoreView.setOnClickListener(new WhySubscriptionClickListener(this));

        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        openedAt = System.currentTimeMillis();

        // The adapter is rebuilt on each resume, so getItemGroups is called again every time.
        itemSpinner.setAdapter(new ItemGroupAdapter(getActivity(), getItemGroups()));
        itemSpinner.setOnTouchListener(new PerformClickTouchListener(TraitResearchFragment.this));
        itemSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        updateResearchCount();

    }


    protected abstract List<ItemGroup> getItemGroups();

    protected abstract String getWhereClause();

    /**
     * Runs two counts with the subclass condition, one for all rows and one for RESEARCHED rows,
     * and shows them as researched / total, for example 3 / 24. The condition is inserted into the
     * SQL text unchanged, so it must be a valid expression. The method opens its own helper
     * database and closes it at the end.
     */
    private void updateResearchCount() {
        SQLiteDatabase db = new ElchemyDbHelper(getActivity()).getReadableDatabase();
        long total = 0;

        Cursor cursor = db.rawQuery("select count(*) from trait where " + getWhereClause(), null);
        if (cursor != null && cursor.moveToFirst()) {
            Log.d("Elchemy", DatabaseUtils.dumpCursorToString(cursor));
            total = cursor.getLong(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        long researched = 0;
        // The enum's string form is its name, matching how Trait stores state.
        cursor = db.rawQuery("select count(*) from trait where " + getWhereClause() + " AND state='" + TraitState.RESEARCHED + "'", null);
        if (cursor != null && cursor.moveToFirst()) {
            researched = cursor.getLong(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        countLabel.setText(researched + " / " + total);
        db.close();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaderView = view.findViewById(R.id.sender_loader);
        noSubscriptionView = view.findViewById(R.id.no_subscription);

        learnMoreView = view.findViewById(R.id.subscription_learn_more);
        startSubscriptionView = view.findViewById(R.id.subscription_start);

        itemSpinner = (Spinner) view.findViewById(R.id.craft_item_type);
        headerBackground = (ImageView) view.findViewById(R.id.list_header_bg);
        craftTypeImage = (ImageView) view.findViewById(R.id.craft_type_img);
        countLabel = (TextView) view.findViewById(R.id.label_filter_text);
        // Subclass images are set once, when the view is created.
        craftTypeImage.setImageResource(getTypeImage());
        headerBackground.setImageResource(getHeaderImage());
    }

    protected abstract int getTypeImage();

    protected abstract int getHeaderImage();


    /**
     * Requires the group to hold at least eight traits; fewer makes traits.get throw
     * IndexOutOfBoundsException, and any beyond eight are not shown. All slots are replaced in one
     * transaction.
     */
    void showTraitSlots(ItemGroup itemGroup) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Trait> traits = itemGroup.getTraits();

        // The isSubscriptionsDisabled value is passed unchanged as hasSubscription to the starter
        // and to every slot.
        boolean hasSubscription = paywall.isSubscriptionsDisabled();

        ResearchStarter researchStarter = new ResearchStarter(this, hasSubscription);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.trait_1, new TraitFragment(traits.get(0), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_2, new TraitFragment(traits.get(1), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_3, new TraitFragment(traits.get(2), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_4, new TraitFragment(traits.get(3), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_5, new TraitFragment(traits.get(4), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_6, new TraitFragment(traits.get(5), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_7, new TraitFragment(traits.get(6), researchStarter, alarmManager, hasSubscription));
        ft.replace(R.id.trait_8, new TraitFragment(traits.get(7), researchStarter, alarmManager, hasSubscription));

        ft.commit();
    }

    /**
     * Passes the dialog the group and trait labels and icons, the trait's stored end time and a
     * count of the group's other traits that are researched or current. The handler receives the
     * trait, its earlier state and the group.
     */
    final void showResearchDialog(ItemGroup itemGroup, Trait trait, TraitState previousState) {
        FragmentActivity activity = getActivity();
        FragmentManager fm = activity.getSupportFragmentManager();

        ResearchDialogFragment dialog = new ResearchDialogFragment();


        int prevResearchCount = 0;
        Bundle parameters = new Bundle();
        parameters.putInt(ResearchDialogFragment.ARG_CATEGORY_IMAGE, getHeaderImage());
        parameters.putString(ResearchDialogFragment.ARG_ITEM_NAME, itemGroup.getLabel());
        parameters.putInt(ResearchDialogFragment.ARG_ITEM_ICON, itemGroup.getIconId());
        parameters.putString(ResearchDialogFragment.ARG_TRAIT_NAME, trait.getName());
        parameters.putInt(ResearchDialogFragment.ARG_TRAIT_ICON, trait.getLocationIcon());

        // For example, with two traits RESEARCHED and the chosen one CURRENT, the count is 2,
        // because the chosen trait is skipped by id.
        for (Trait t : itemGroup.getTraits()) {
            if (t.isResearched() || t.isCurrent()) {
                if (!t.equals(trait)) {
                    prevResearchCount++;
                }
            }
        }
        parameters.putInt(ResearchDialogFragment.ARG_PREV_RESEARCH_COUNT, prevResearchCount);
        parameters.putLong(ResearchDialogFragment.ARG_EXISTING_END_TIME, trait.getEndTime());
        dialog.setArguments(parameters);

        dialog.setListener(new ResearchTimeHandler(this, trait, previousState, activity, itemGroup));

        dialog.show(fm, "ResearchDialogFragment");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the subscription manager handles stop here; all others go to the default
        // handling.
        if (!paywall.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void collapseAll() {

    }

    @Override
    public void selectBean(ElchemyBean bean) {

    }

    @Override
    public void setFilter(ActionCallback a) {

    }
}
