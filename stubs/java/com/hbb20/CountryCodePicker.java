/*
 * Stand-in for the Country Code Picker (com.hbb20): the served 2.5.x no longer has the members
 * RegisterFragment calls (registerPhoneNumberTextView, isValid, enableHint), and no older one is
 * served. A text view that shows the chosen country's calling code, lets the user choose another
 * from a list and checks the registered phone field with libphonenumber.
 */
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public static class Country {
        private final String iso;
        private final String phoneCode;

        Country(String iso) {
            this.iso = iso.toLowerCase(Locale.ROOT);
            this.phoneCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso));
        }

        public String getIso() {
            return iso;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        private String getName() {
            return new Locale("", iso.toUpperCase(Locale.ROOT)).getDisplayCountry();
        }
    }

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private Country selected = new Country("US");
    private TextView phoneView;
    private boolean hintEnabled = true;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        // Only the TextView attributes are read here; the library's picker also reads its ccp_
        // attributes, such as the default country.
        super(context, attrs);
        setText("+" + selected.getPhoneCode());
        setOnClickListener(v -> choose());
    }

    private void choose() {
        // This lists libphonenumber's supported regions in a plain AlertDialog, without the
        // library's flags or search.
        List<String> regions = new ArrayList<>(util.getSupportedRegions());
        Collections.sort(regions);
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            Country country = new Country(regions.get(i));
            names[i] = country.getName() + " (+" + country.getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    apply(regions.get(which));
                    if (listener != null) listener.onCountrySelected(selected);
                })
                .show();
    }

    private void apply(String iso) {
        selected = new Country(iso.toUpperCase(Locale.ROOT));
        setText("+" + selected.getPhoneCode());
        showHint();
    }

    public void setDefaultCountryUsingNameCodeAndApply(String nameCode) {
        apply(nameCode);
    }

    public void enableHint(boolean enable) {
        hintEnabled = enable;
        showHint();
    }

    private void showHint() {
        Phonenumber.PhoneNumber example = util.getExampleNumberForType(
                selected.getIso().toUpperCase(Locale.ROOT), PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (hintEnabled && phoneView != null && example != null) {
            phoneView.setHint(String.valueOf(example.getNationalNumber()));
        }
    }

    public void registerPhoneNumberTextView(TextView textView) {
        // The view is only kept for hints and parsing here; the library's registration also
        // formats the number as it is typed.
        phoneView = textView;
        showHint();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    private Phonenumber.PhoneNumber parsed() throws NumberParseException {
        String number = phoneView == null ? "" : phoneView.getText().toString();
        return util.parse(number, selected.getIso().toUpperCase(Locale.ROOT));
    }

    public boolean isValid() {
        try {
            return util.isValidNumberForRegion(parsed(), selected.getIso().toUpperCase(Locale.ROOT));
        } catch (NumberParseException e) {
            return false;
        }
    }

    public String getFullNumberWithPlus() {
        try {
            return util.format(parsed(), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return "+" + selected.getPhoneCode();
        }
    }
}
