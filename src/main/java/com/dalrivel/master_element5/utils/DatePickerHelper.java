/*
 * Turns an EditText into a tap-to-pick date field: a tap opens a DatePickerDialog at the field's
 * current date, and the picked date is written back in DATE_FORMAT.
 */
package com.dalrivel.master_element5.utils;

import android.app.DatePickerDialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Makes a date field open Android's date picker on a tap and take the chosen date as
 * "dd.MM.yyyy", the form the fragments' onDateSet write and the profile requests send.
 */
public class DatePickerHelper {

    private static final String DATE_FORMAT = "dd.MM.yyyy";

    public static void showDatePicker(FragmentManager fragmentManager, EditText editText) {
        // Not focusable, so a tap goes to the click listener instead of starting text entry.
        editText.setFocusable(false);
        editText.setOnClickListener(v -> {
            // Locale.US keeps the digits and separators of the written date independent of the
            // device language.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(editText.getText().toString().trim()));
            } catch (ParseException e) {
                // no date yet: the picker starts at today
            }
            new DatePickerDialog(editText.getContext(), (view, year, month, dayOfMonth) -> {
                Calendar picked = Calendar.getInstance();
                // Calendar months and DatePickerDialog months are both zero-based, so the picked
                // values pass through unchanged.
                picked.set(year, month, dayOfMonth);
                editText.setText(format.format(picked.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }
}
