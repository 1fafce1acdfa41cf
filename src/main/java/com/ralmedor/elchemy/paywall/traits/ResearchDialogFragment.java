package com.ralmedor.elchemy.paywall.traits;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

import java.util.Calendar;

/**
 * Trait Research dialog.
 *
 */
public class ResearchDialogFragment extends DialogFragment {
    /** Action listener interface */
    ResearchDialogListener listener;

    /** Total Text view */
    private TextView totalText;
    /** Hours value text view */
    private TextView hoursText;
    /** Days value text view */
    private TextView daysText;

    /** Item name text view */
    private TextView itemNameText;
    /** Trait name text view */
    private TextView traitNameText;
    /** Item icon image view */
    private ImageView itemIcon;
    /** Trait icon image view */
    private ImageView traitIcon;
    /** Category image view */
    private ImageView headerBackground;

    /** Days slider view */
    SeekBar daysBar;
    /** Hours slider view */
    SeekBar hoursBar;
    /** Cancel button at the bottom */
    private View cancelButton;
    /** Complete button at the bottom */
    private View completeButton;

    /**
     * Constructor sets the dialog style and theme.
     */
    public ResearchDialogFragment() {
    	 // The same style resource is passed as both the style and the theme argument.
    	 setStyle(R.style.ElchemyDialogFragmentTheme, R.style.ElchemyDialogFragmentTheme);
    }

    /**
     * Sets the initial slider positions.
     *
     * @param prevResearchCount Degrees of existing research - which this dialog
	 * 							allows the user to extend
     * @param existingEndTime Time at which the existing research will complete, -1
     * 							if no research
     */
    private void initProgress(int prevResearchCount, long existingEndTime) {
    	int days = 0; // Progress size for days

    	if (existingEndTime > -1) {
            // Negative once the end time has passed; the loop below then adds no day steps.
            long remaining = existingEndTime - Calendar.getInstance().getTimeInMillis(); // Remaining time
            
            // Both operands are long, so the division already drops partial minutes before the
            // floor.
            long remainingMinutes = new Double(Math.floor(remaining / DateUtils.MINUTE_IN_MILLIS)).longValue();
            double hoursRemainder = remainingMinutes / 60.0; // Hours of the timespan, with their fraction
    		
            // Count the day steps, each step being twice the size of the previous one
            int divisor = 6;
            while (hoursRemainder >= divisor) {
            	days++;
            	hoursRemainder = hoursRemainder - divisor;
            	divisor  = divisor * 2;
            }
            daysBar.setProgress(days);

            // Obtained from hours remaining
            // Multiply by 4 to get number of quarter hours
            double quarterHours = hoursRemainder * 4;
            if (quarterHours > hoursBar.getMax()) {
                // Clamp to the slider maximum
                quarterHours = hoursBar.getMax();
            }
            // The fraction is dropped; 1.9 quarter hours becomes progress 1.
            hoursBar.setProgress(new Double(quarterHours).intValue());
		} else {
			hoursBar.setProgress(0);
			// prevResearchCount 0 gives progress 1, which daysForProgress shows as 0.25 days.
			daysBar.setProgress(prevResearchCount + 1); // Add 1 to get next degree of current research
		}

    	// The texts are set here directly because the seek bar listeners are only attached later,
    	// in initListeners.
    	updateDaysText(daysBar.getProgress());
    	updateHoursText(hoursBar.getProgress());
    }

    /**
     * Updates the hours text view.
     * @param progress Progress to use for the calculation
     */
    void updateHoursText(int progress) {
		// Hours remainder
    	StringBuilder buff = new StringBuilder();
		buff.append(hoursForProgress(progress));
		hoursText.setText(buff.toString());
    }

    /**
     * Updates the total text view from the current days and hours slider positions.
     */
    final void updateTotal() {
    	double daysProgress = daysForProgress(daysBar.getProgress());
    	double hoursProgress = hoursForProgress(hoursBar.getProgress());

    	Log.d("Elchemy", "Update Total days=" + daysProgress + ", hours=" + hoursProgress);

    	ResearchTime researchTime = new ResearchTime(this,
    			daysProgress, hoursProgress);

    	Log.d("Elchemy", "Update Total totalDays=" + researchTime.getTotalDays() + ", totalHours=" + researchTime.getTotalHours());

		StringBuilder builder = new StringBuilder();
		// The days part and its separator appear only for at least one whole day, e.g. "2 days,
		// 6.0 hours" or just "1.5 hours".
		if (researchTime.getTotalDays() > 0) {
			builder.append(researchTime.getTotalDays());
			builder.append(" ");
			builder.append(getString(R.string.days));
			builder.append(", ");
		}
		builder.append(researchTime.getTotalHours());
		builder.append(" ");
		builder.append(getString(R.string.hours));
    	Log.d("Elchemy", "Update Total toString = " + builder.toString());
    	totalText.setText(builder.toString());
    }

    /**
     * Updates the days text view from its progress.
     * @param progress Progress to use for calculating days value
     */
    final void updateDaysText(int progress) {
    	// Progress 1 gives "0.25 (6 hours)"; the hours figure drops any fraction of an hour.
    	double days = daysForProgress(progress);
    	daysText.setText(days + " (" + new Double(days * 24).intValue() +
    			" " + getString(R.string.hours) + ")");
    }

	/**
	 * Get days value of a progress.
	 * Note that 0 is considered to have a value of 0 days.
	 * @param progress The progress value to get days equivalent for
	 * @return The days value equivalent to the progress value
	 */
    final double daysForProgress(int progress) {
    	double d = 0.0;
    	if (progress > 0) {
			double exponent = progress - 3;
			d = Math.pow(2, exponent);
    	}
		return d;
    }

	/**
	 * Get hours value of a progress.
	 * 1 progress = 1/4 hour
	 * @param progress The progress value to get hours equivalent for
	 * @return The hours value equivalent to the progress value
	 */
    final double hoursForProgress(int progress) {
		// Progress 6 gives 1.5 hours.
		return (0.25 * progress);
    }

    /**
     * Assign the listener implementing events interface that will receive
     * the events (passed in by user).
     */
    public void setListener(ResearchDialogListener listener) {
    	this.listener = listener;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_research, container);

		assert view != null;

		// Total is set below to have both days and hours
		totalText = (TextView) view.findViewById(R.id.total_val);

		hoursText = (TextView) view.findViewById(R.id.hours_val);
		daysText = (TextView) view.findViewById(R.id.days_val);

		// Icons and names
		itemNameText = (TextView) view.findViewById(R.id.item_name);
		traitNameText = (TextView) view.findViewById(R.id.trait_name);
		itemIcon = (ImageView) view.findViewById(R.id.item_icon);
		traitIcon = (ImageView) view.findViewById(R.id.trait_icon);
		headerBackground = (ImageView) view.findViewById(R.id.list_header_bg);

		daysBar = (SeekBar) view.findViewById(R.id.days_bar);
		hoursBar = (SeekBar) view.findViewById(R.id.hours_bar);

		cancelButton = view.findViewById(R.id.btn_research_cancel);
		completeButton = view.findViewById(R.id.btn_research_complete);
        return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Saved state takes precedence over the arguments. If both are null, the getInt call below
		// throws.
		Bundle bundle = savedInstanceState;
		if (bundle == null) {
			bundle = getArguments();
		}

		// Set the slider positions
		initProgress(bundle.getInt(ARG_PREV_RESEARCH_COUNT, 0),
				bundle.getLong(ARG_EXISTING_END_TIME, -1));

		// Apply all the details passed in by arguments,
		// only set fields if passed in (prevents default background being removed if not set)
		int resourceID = bundle.getInt(ARG_CATEGORY_IMAGE, -1);
		if (resourceID > -1) {
			headerBackground.setImageResource(resourceID);
		}
		String itemName = bundle.getString(ARG_ITEM_NAME);
		if (itemName != null) {
			itemNameText.setText(itemName);
		}
		resourceID = bundle.getInt(ARG_ITEM_ICON, -1);
		if (resourceID > -1) {
			itemIcon.setImageResource(resourceID);
		}
        itemName = bundle.getString(ARG_TRAIT_NAME);
		if (itemName != null) {
			traitNameText.setText(itemName);
		}
        resourceID = bundle.getInt(ARG_TRAIT_ICON, -1);
		if (resourceID > -1) {
			traitIcon.setImageResource(resourceID);
		}

		// Events
		initListeners();

		// The total is computed once here and then again on every slider change.
		updateTotal();
	}

	/**
	 * Keeps the arguments with the saved state, which takes their place when the dialog is made
	 * again.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putAll(getArguments());
	}

	/**
	 * Initialise the click listeners on all views
	 */
	private void initListeners() {
		daysBar.setOnSeekBarChangeListener(new DaysSeekBarListener(this));
		hoursBar.setOnSeekBarChangeListener(new HoursSeekBarListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		completeButton.setOnClickListener(new CompleteClickListener(this));
	}

	/**
	 * Assign the listener implementing events interface that will receive
     * the events (passed in by target fragment).
	 */
	@Override
	public void setTargetFragment(Fragment fragment, int requestCode) {
		// The target is stored first; a fragment that is not a ResearchDialogListener then fails
		// with a descriptive ClassCastException.
		super.setTargetFragment(fragment, requestCode);
		try {
            listener = (ResearchDialogListener) fragment;
		} catch (ClassCastException e) {
			throw new ClassCastException(fragment.toString() +
                    " must implement ResearchDialogListener if used as a target fragment");
		}
	}

    /** Argument:
     * Number of research levels completed already (start from 0 if none) */
    public static final String ARG_PREV_RESEARCH_COUNT = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_PREV_RESEARCH_COUNT";
    /** Argument:
     * Time at which any existing research will be complete (-1 if none) */
    public static final String ARG_EXISTING_END_TIME = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_EXISTING_END_TIME";
    /** Argument:
     * ID of item's category image */
    public static final String ARG_CATEGORY_IMAGE = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_CATEGORY_IMAGE";
    /** Argument:
     * Resource ID of item's image */
    public static final String ARG_ITEM_ICON = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_ITEM_ICON";
    /** Argument:
     * Resource ID of trait's image */
    public static final String ARG_TRAIT_ICON = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_TRAIT_ICON";
    /** Argument:
     * Name of the item */
    public static final String ARG_ITEM_NAME = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_ITEM_NAME";
    /** Argument:
     * Name of the trait */
    public static final String ARG_TRAIT_NAME = "com.ralmedor.elchemy.traits.ResearchDialogFragment.ARG_TRAIT_NAME";
}
