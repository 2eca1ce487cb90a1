/*
 * Each check returns whether the field passes; when it does not, the check puts the message on the
 * field and moves focus there. Calling several checks in a row leaves focus on the last field that
 * failed.
 */
package com.app.aspivendor.util;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Field checks: each shows its error on the field that fails.
 */
public class Validation {

    public static boolean isFieldNotEmpty(EditText field) {
        return check(field, field.getText().toString().trim().length() > 0, "This field is required");
    }

    public static boolean isPassMatch(EditText password, EditText confirm) {
        // Compares untrimmed text, so a trailing space makes the two passwords differ, and the
        // error goes on the confirm field.
        return check(confirm, password.getText().toString().equals(confirm.getText().toString()), "Passwords do not match");
    }

    public static boolean isValidMobile(EditText field) {
        // The trimmed text must be exactly ten digits, so "98765 43210" and "+919876543210" both
        // fail.
        return check(field, field.getText().toString().trim().matches("\\d{10}"), "Enter a 10 digit mobile number");
    }

    public static boolean isValidEmail(EditText field) {
        return check(field, Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches(), "Enter a valid e-mail");
    }

    private static boolean check(EditText field, boolean valid, String error) {
        if (!valid) {
            field.setError(error);
            field.requestFocus();
        }
        return valid;
    }
}
