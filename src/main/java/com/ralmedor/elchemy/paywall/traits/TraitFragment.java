/*
 * Shows one trait as an icon, a name and a research-status line, styles them by the trait's state,
 * and opens the research menu when tapped. The trait comes from the constructor, from the
 * arguments read in onCreate, or from the saved state read in onViewCreated. onViewCreated then
 * finds the views, attaches the click listener and calls refresh. refresh must not run before
 * onViewCreated, because the view fields are only set there. refresh can also write the trait back
 * when a current research has ended.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.AlarmManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.ImageAlphaCompat;
import com.ralmedor.elchemy.R;

/**
 * Trait fragment that can be displayed in an array.
 *
 */
public class TraitFragment extends Fragment {
    /** Displayed trait */
    Trait trait;

    /**
     * Listener notified of research state changes.
     */
    TraitResearchListener listener;

    /** Alarm manager */
    private AlarmManager alarmManager;
    
    /** When set, the research state options are not offered on click */
    boolean allowResearch;

    public TraitFragment() {
    }

    /**
     * The inherited flag is stored as allowResearch; when it is true, TraitClickListener offers
     * only the researched and not-researched options.
     */
    public TraitFragment(Trait trait, TraitResearchListener listener,
				AlarmManager alarmManager, boolean inherited) {
        this.trait = trait;
        this.listener = listener;
        this.alarmManager = alarmManager;
        this.allowResearch = inherited;
    }

    /**
     * Updates the views to reflect the trait's research state.
     */
    final void refresh() {
        // Dim defaults come first so every call starts from the not-researched look, whatever
        // state an earlier refresh left behind; the branches below only override them.
        setIconAlpha(75);
        traitIcon.setBackgroundResource(R.drawable.ic_blank);
        traitName.setTextColor(this.getResources().getColor(R.color.white_gold_trans));
        researchStatus.setVisibility(View.GONE);

        if (trait != null) {
            traitIcon.setImageResource(trait.getLocationIcon());
            traitName.setText(trait.getName());

            if (trait.isResearched()) {
                resetState();
            } else if (trait.isCurrent()) {
                setIconAlpha(200);
                researchStatus.setVisibility(View.VISIBLE);
                researchStatus.setText(R.string.current_research);

                long endTime = trait.getEndTime();
                long now = System.currentTimeMillis();

                // An end time that has already passed means the research finished while the trait
                // was not shown, so the trait is stored as researched and drawn in that style.
                if (endTime > now) {
                    researchStatus.setText(trait.formatRemaining(endTime - now));
                } else {
                    trait.setState(TraitState.RESEARCHED);
                    trait.persist(getActivity());

                    resetState();
                }
            } else if (trait.isAvailable()) {
                // Alpha rises with progress: 75 for not researched, 125 for available, 200 for
                // current and 255 for researched.
                setIconAlpha(125);
                researchStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set the icon's alpha, falling back to the compat helper if needed.
     * @param alpha Value to set the icon's alpha to.
     */
    @SuppressWarnings("NewApi")
    private void setIconAlpha(int alpha) {
        // Level 15 and later try the ImageView method, but still fall back to the compat helper if
        // that method is absent at run time.
        if (Build.VERSION.SDK_INT >= 15) {
            // May be missing on some devices
            try {
                traitIcon.setImageAlpha(alpha);
            } catch (NoSuchMethodError ignored) {
                ImageAlphaCompat.setImageAlpha(traitIcon, alpha);
            }
        } else {
            ImageAlphaCompat.setImageAlpha(traitIcon, alpha);
        }
    }

    /**
     * Resets the icons and text to the base / researched state.
     */
    private void resetState() {
        setIconAlpha(255);
        researchStatus.setText("");
        traitIcon.setBackgroundResource(R.drawable.trait_bg);
        traitName.setTextColor(this.getResources().getColor(R.color.metallic_yellow));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A trait passed in the arguments replaces any trait given to the constructor.
        if (getArguments() != null) {
            trait = (Trait) getArguments().get(ARG_TRAIT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trait, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The trait is saved under the same key as the argument, so onViewCreated can restore it
        // when recreation leaves the field null.
        outState.putParcelable(ARG_TRAIT, trait);
    }

    View anchorView;
    private ImageView traitIcon;
    private TextView traitName;
    private TextView researchStatus;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is only read when neither the constructor nor the arguments supplied a
        // trait.
        if (trait == null && savedInstanceState != null) {
            trait = (Trait) savedInstanceState.getParcelable(ARG_TRAIT);
        }

        anchorView = view;
        traitIcon = (ImageView) anchorView.findViewById(R.id.trait_icon);
        traitName = (TextView) anchorView.findViewById(R.id.trait_name);
        researchStatus = (TextView) anchorView.findViewById(R.id.trait_research);

        anchorView.setOnClickListener(new TraitClickListener(this));

        refresh();
    }

    /** Argument:
     * Value of a TRAIT type */
    public static final String ARG_TRAIT = "com.ralmedor.elchemy.traits.TRAIT";
}
