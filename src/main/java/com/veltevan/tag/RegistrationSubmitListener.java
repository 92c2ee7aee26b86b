/*
 * Validates the registration form when submit is clicked, then runs a background check of whether
 * the mobile, nickname and email are taken, and on success opens the confirmation screen. Each
 * failed check clears the field where needed, writes a hint or label message and raises
 * errorCount. Only when there are no errors is a RegistrationTask run and awaited; its result,
 * held in form.checkResult, picks the outcome. Code 1 builds hashed and salted values through the
 * form's helpers, puts them with the entered values into a Bundle for registration_confirm and
 * finishes this form. Codes 2 to 5 mark the taken fields.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;

class RegistrationSubmitListener implements View.OnClickListener {
    final registration_form form;

    RegistrationSubmitListener(registration_form form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The button stays disabled while this click runs. The error branch and the branches for
        // result codes 0 and 2 to 5 turn it back on, while code 1 moves on to the confirmation
        // screen.
        form.createButton.setEnabled(false);
        // Resetting drops any code left by an earlier click, so when no check runs, the value 0
        // leads to the branch that only re-enables the button.
        form.checkResult = 0;
        // The label is cleared first so that any birthday message shown afterwards comes from this
        // click.
        form.birthdayLabel
                .setText("");
        // Only errorCount == 0 matters. A field that fails several checks, such as an empty mobile
        // that also fails the later phone checks, simply adds more than once.
        int errorCount = 0;
        // The three password checks form an else-if chain, so at most one hint is set. Length is
        // measured after trimming: "  abcde " has eight characters but trims to five and is
        // refused.
        if (form.passwordField.getText().toString().isEmpty()) {
            errorCount++;
            form.passwordField
                    .setHint("Please enter password");
        } else if (form.passwordField.getText().toString().trim().length()<6) {
            errorCount++;
            // Both fields are cleared on a length or mismatch error so they are retyped together;
            // an empty password leaves the confirmation as typed.
            form.passwordField.setText("");
            form.confirmPasswordField.setText("");
            form.passwordField
                    .setHint("6 or more characters!");
        } else if (!form
                .passwordField.getText().toString().trim()
                .contentEquals(
                        form.confirmPasswordField.getText().toString()
                                .trim())) {
            errorCount++;
            form.passwordField.setText("");
            form.confirmPasswordField.setText("");
            form.passwordField
                    .setHint("Passwords do not match!");
        }

        if (form.genderField.getText().toString().isEmpty()) {
        }

        if (form.mobileField.getText().toString().isEmpty()) {
            errorCount++;
            form.mobileField.setText("");
            form.mobileField
                    .setHint("Enter Mobile!");
        }

        // The nickname is trimmed before the test, so one made only of spaces counts as empty.
        if (form.nicknameField.getText().toString().trim().isEmpty()) {
            errorCount++;
            form.nicknameField.setText("");
            form.nicknameField.setHint("Please enter nick name!");
        }
        // The name admin is refused in any letter case, such as "Admin", with the same hint as an
        // empty nickname.
        if (form.nicknameField.getText().toString().equalsIgnoreCase("admin")){
            errorCount++;
            form.nicknameField.setText("");
            form.nicknameField.setHint("Please enter nick name!");
        }

        if (form.firstNameField.getText().toString().isEmpty()) {
            errorCount++;
            form.firstNameField.setHint("Please enter first name!");
        }

        if (form.lastNameField.getText().toString().isEmpty()) {
            errorCount++;
            form.lastNameField.setHint("Please enter last name!");
        }

        // If any birthday part is blank after trimming, day and month are cleared and the label
        // asks for all three; the year keeps its text. The next block needs all three parts
        // non-blank, so at most one of the two blocks runs.
        if (form
                .dayField.getText().toString().trim()
                .isEmpty()
                || form
                        .monthField.getText().toString().trim()
                        .isEmpty()
                || form
                        .yearField.getText().toString().trim()
                        .isEmpty()) {
            errorCount++;
            form.dayField.setText("");
            form.monthField.setText("");
            form.birthdayLabel
                    .setText("Please enter birth day, month and year!");
        }

        if (!form
                .dayField.getText().toString().trim()
                .isEmpty()
                && !form
                        .monthField.getText().toString().trim()
                        .isEmpty()
                && !form
                        .yearField.getText().toString().trim()
                        .isEmpty()) {
            // Text that is not a number in int range, such as "1a" or eleven digits, leaves the
            // value 0 here, which the range checks below refuse.
            int enteredDay = 0, enteredMonth = 0, enteredYear = 0;
            // Parsing stops at the first field that fails, so the fields after it keep 0 and are
            // flagged too: day "x" with month 5 and year 1990 reports Day, Month and Year.
            try {
                enteredDay = Integer
                        .parseInt(form
                                .dayField.getText().toString().trim());
                enteredMonth = Integer
                        .parseInt(form
                                .monthField.getText().toString().trim());
                enteredYear = Integer
                        .parseInt(form
                                .yearField.getText().toString().trim());
            } catch (NumberFormatException e) {
            }

            String wrongMonth = "";
            String wrongDay = "";
            String wrongYear = "";
            String wrongFormat = "";

            // Month must be 1 to 12 and day 1 to 31; month lengths are checked separately below.
            if (enteredMonth < 1 || enteredMonth > 12) {
                wrongMonth = "Month";
            }
            if (enteredDay < 1 || enteredDay > 31) {
                wrongDay = "Day";
            }
            // April, June, September and November have 30 days, so for example 31/6 gets "Day of
            // month is invalid".
            if ((enteredMonth == 4 || enteredMonth == 6
                    || enteredMonth == 9 || enteredMonth == 11)
                    && enteredDay == 31) {
                wrongFormat = "Day of month is invalid";
            }

            // Years from 1900 through the current year of the device clock are accepted, both ends
            // included.
            int maxYear = Calendar.getInstance().get(Calendar.YEAR);
            int minYear = 1900;

            if (enteredYear > maxYear || enteredYear < minYear) {
                wrongYear = "Year";
            }
            // Leap years follow the Gregorian rule: divisible by 4, except century years unless
            // divisible by 400. So 29/2/2000 is accepted, 29/2/1900 is refused, and day 30 or 31
            // in February is always refused.
            if (enteredMonth == 2) {
                boolean isLeap = false;
                if (enteredYear % 4 == 0) {
                    if (enteredYear % 100 != 0) {
                        isLeap = true;
                    } else {
                        isLeap = (enteredYear % 400 == 0);
                    }
                }
                if (enteredDay > 29
                        || (enteredDay == 29 && !isLeap)) {
                    wrongFormat = "Day of month is invalid";
                }
            }
            if (!wrongMonth.isEmpty() || !wrongDay.isEmpty()
                    || !wrongYear.isEmpty() || !wrongFormat.isEmpty()) {
                // The four parts are joined with single spaces whether or not they are empty: day
                // 0, month 13 and year 2000 give "Please enter correct Day Month  " with two
                // trailing spaces.
                String birthdayMessage = "Please enter correct " + wrongDay
                        + " " + wrongMonth + " " + wrongYear + " "
                        + wrongFormat;
                errorCount++;
                // On any date error all three fields are cleared, unlike the blank case above,
                // which keeps the year.
                form.dayField.setText("");
                form.monthField.setText("");
                form.yearField.setText("");
                form.birthdayLabel
                        .setText(birthdayMessage);
            }
        }

        // The email is tested after trimming with the form's isValidEmail, and a failure clears
        // the field.
        if (!form.isValidEmail(form.emailField
                .getText().toString().trim())) {
            errorCount++;
            form.emailField.setText("");
            form.emailField
                    .setHint("Please enter correct email address!");
        }

        // The static check on registration_form runs on the trimmed text, apart from the
        // libphonenumber parse below.
        if (!registration_form.isValidPhoneNumber(form.mobileField
                .getText().toString().trim())) {
            errorCount++;
            form.mobileField.setText("");
            form.mobileField.setHint("Enter Mobile No.");
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil
                    .getInstance();
            PhoneNumber numberProto;
            // The SIM's country from getSimCountry is the default region, which libphonenumber
            // uses for numbers written without a leading plus and country code.
            String simCountryISO = form.getSimCountry();
            numberProto = phoneUtil.parse(
                    form.mobileField.getText().toString().trim(),
                    simCountryISO);
            // mobileE164 is stored as soon as parsing succeeds and before the type check, so it is
            // set even when the number is then refused.
            form.mobileE164 = phoneUtil
                    .format(numberProto, PhoneNumberFormat.E164);
            // The number is refused only when it is valid but neither a MOBILE nor a
            // FIXED_LINE_OR_MOBILE type (as in North America). A number that parses but is
            // invalid is not counted as an error here.
            if (phoneUtil.isValidNumber(phoneUtil.parse(
                    form.mobileE164, simCountryISO))
                    && phoneUtil.getNumberType(numberProto) != PhoneNumberType.MOBILE
                    && phoneUtil.getNumberType(numberProto) != PhoneNumberType.FIXED_LINE_OR_MOBILE) {
                form.mobileField.setText("");
                form.mobileField.setHint("Enter valid Mobile!");
                errorCount++;
            }
        } catch (NumberParseException e) {
            // A parse failure, such as text with no digits, clears the field and counts an error,
            // leaving mobileE164 as it was.
            form.mobileField.setText("");
            form.mobileField.setHint("Enter Mobile!");
            errorCount++;
        }
        // get() blocks this UI thread until the background check finishes. If it is interrupted or
        // fails, checkResult stays 0, as set at the start of onClick.
        if (errorCount == 0) {
            // The task reads the form's fields itself; while this thread waits in get(), those
            // fields cannot change before it reads them.
            try {
                RegistrationTask registrationTask = new RegistrationTask(form);
                registrationTask.execute(new Integer[0]);
                form.checkResult = (Integer) registrationTask.get();
            } catch (InterruptedException ex) {
            } catch (ExecutionException ex1) {
            }

        } else {
            // With validation errors no check runs, and the button comes back at once.
            form.createButton.setEnabled(true);
        }

        // Outcome by code: 0 keeps the form open with the button enabled and 1 moves on to
        // confirmation. 2 marks the email, 3 the mobile and 4 the nickname as taken, and 5 marks
        // all three.
        if (form.checkResult == 0) {
            form.createButton.setEnabled(true);
        } else
        if (form.checkResult == 1) {
            // The username value is the country code text followed by the trimmed mobile; for
            // example, 44 and 7123 give 447123.
            String countryCodeContent = form.countryCodeField.getText()
                    .toString();
            String mobileContent = form.mobileField.getText().toString()
                    .trim();
            String mobileValue = countryCodeContent + mobileContent;
            String passwordValue = form.passwordField.getText().toString()
                    .trim();
            String lastNameValue = form.lastNameField.getText().toString()
                    .trim();
            String firstNameValue = form.firstNameField.getText().toString()
                    .trim();
            // Gender is optional and defaults to "D" when the field is empty.
            String genderValue = "D";
            if (!form.genderField.getText().toString()
                    .isEmpty()) {
                genderValue = form.genderField.getText()
                        .toString().trim();
            }
            String dayValue = form.dayField.getText().toString()
                    .trim();
            String monthValue = form.monthField.getText().toString()
                    .trim();
            String yearValue = form.yearField.getText().toString()
                    .trim();
            // Day, month and year are joined with slashes; for example, 5, 3 and 1990 give
            // "5/3/1990".
            String birthdayValue = form.dayField.getText()
                    .toString()
                    + "/"
                    + form.monthField.getText()
                    .toString()
                    + "/"
                    + form.yearField.getText().toString()
                    .trim();
            String emailValue = form.emailField.getText()
                    .toString().trim();
            String nicknameValue = form.nicknameField.getText()
                    .toString().trim();
            // The first letter is upper-cased, so "bob" becomes "Bob". Code 1 is only reached when
            // errorCount was 0, so the trimmed nickname has at least one character here.
            nicknameValue = nicknameValue.substring(0, 1).toUpperCase()
                    + nicknameValue.substring(1);
            String countryCodeValue = form.countryCodeField.getText()
                    .toString().trim();

            // The Android id, the password and the mobile value each get a sha256Hex value and
            // their own salt from a separate generateActivationHash call, and activationHashCode
            // comes from a fourth such call. If a helper throws one of the two caught exceptions,
            // its variable stays null and the flow carries on.
            String androidId = form.getAndroidId();
            String hashedAndroidId = null;
            try {
                hashedAndroidId = form.sha256Hex(androidId);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String saltAndroidId = null;
            try {
                saltAndroidId = form.generateActivationHash();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String hashedPassword = null;
            try {
                hashedPassword = form.sha256Hex(passwordValue);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String saltPassword = null;
            try {
                saltPassword = form.generateActivationHash();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String hashedUsername = null;
            try {
                hashedUsername = form.sha256Hex(mobileValue);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String saltUsername = null;
            try {
                saltUsername = form.generateActivationHash();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String activationHashCode = null;
            try {
                activationHashCode = form.generateActivationHash();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The salt goes before the hash; a null part becomes the text "null" through string
            // concatenation.
            String saltedHashUsername = saltUsername + hashedUsername;
            String saltedHashPassword = saltPassword + hashedPassword;
            String saltedHashAndroidId = saltAndroidId + hashedAndroidId;

            Intent intent = new Intent(form,
                    registration_confirm.class);

            // The bundle holds the raw field values, the salted pairs and the separate salts and
            // hashes; the receiving activity has to read them under these exact keys.
            Bundle basket = new Bundle();
            basket.putString("bD", dayValue);
            basket.putString("bM", monthValue);
            basket.putString("bY", yearValue);

            basket.putString("cc", countryCodeValue);
            basket.putString("nname", nicknameValue);
            basket.putString("mobile", mobileValue);

            basket.putString("password", passwordValue);
            basket.putString("fname", firstNameValue);
            basket.putString("lname", lastNameValue);
            basket.putString("gender", genderValue);
            basket.putString("bday", birthdayValue);
            basket.putString("email", emailValue);

            basket.putString("shun", saltedHashUsername);
            basket.putString("shp", saltedHashPassword);
            basket.putString("sp", saltPassword);

            basket.putString("actHashCode", activationHashCode);

            basket.putString("shme", saltedHashAndroidId);
            basket.putString("hun", hashedUsername);
            basket.putString("hp", hashedPassword);
            basket.putString("sme", saltAndroidId);
            basket.putString("hme", hashedAndroidId);
            basket.putString("sun", saltUsername);

            // mobileE164 is the E.164 form set by the libphonenumber step above.
            basket.putString("mobile_e164", form.mobileE164);

            intent.putExtras(basket);
            // Calling finish() after starting the confirmation screen removes this form from the
            // back stack, so Back from there does not return to it.
            form.startActivity(intent);
            form.finish();
        } else if (form.checkResult == 2) {
            // Codes 2 to 4 clear only the field that was taken, so the rest of the form stays
            // filled in for another try.
            form.emailField.setText("");
            form.emailField
                    .setHint("Email exists!");
            form.createButton.setEnabled(true);
        } else if (form.checkResult == 3) {
            form.mobileField.setText("");
            form.mobileField
                    .setHint("Mobile exists!");
            form.createButton.setEnabled(true);
        } else if (form.checkResult == 4) {
            form.nicknameField.setText("");
            form.nicknameField.setHint("Nickname exists!");
            form.createButton.setEnabled(true);
        } else if (form.checkResult == 5) {
            // Code 5 clears and marks the mobile, nickname and email together.
            form.mobileField.setText("");
            form.mobileField
                    .setHint("Mobile exists!");
            form.nicknameField.setText("");
            form.nicknameField.setHint("Nickname exists!");
            form.emailField.setText("");
            form.emailField
                    .setHint("Email exists!");
            form.createButton.setEnabled(true);
        }
    }
}
