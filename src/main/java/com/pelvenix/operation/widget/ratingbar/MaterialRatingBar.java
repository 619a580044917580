/*
 * Sets up a small, read-only rating bar that always has five stars; both constructors end in the
 * two-argument one.
 */
package com.pelvenix.operation.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star rating of service providers and their work: five stars in half steps.
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // With a step of 0.5 a rating is rounded to the nearest half star, so 3.7 shows as 3.5;
        // the indicator flag means the rating can be set only in code, not by touch.
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
