package com.talrovia.myres.Utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.talrovia.myres.Activities.GetProfileActivity;
import com.talrovia.myres.Fragments.EditProfileFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for the birth date. It opens on today. The picked date, as "yyyy-MM-dd" with Latin
 * digits (the server's date form), goes to EditProfileFragment when the "num" argument is 1 and to
 * GetProfileActivity when it is 2.
 */
public class MyDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker counts months from 0.
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
        int num = requireArguments().getInt("num");
        if (num == 1) {
            EditProfileFragment.mketext(date);
        } else if (num == 2) {
            GetProfileActivity.mketextget(date);
        }
    }

}
