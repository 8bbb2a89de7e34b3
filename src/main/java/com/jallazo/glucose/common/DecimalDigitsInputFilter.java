/*
 * Android input filter that rejects any edit whose resulting text is not a decimal within the
 * configured digit counts. Each edit is checked against the whole text it would produce, not just
 * the typed characters.
 */
package com.jallazo.glucose.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {
    private final Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero){
        // Allows a nonzero-led integer of up to digitsBeforeZero digits, a single 0, or no integer
        // part, followed by an optional point with up to digitsAfterZero digits. The empty
        // alternatives also allow empty text and a lone point. With 3 and 2, the inputs 12.34 and
        // .5 pass, while 01 and 1234 fail.
        mPattern=Pattern.compile("(([1-9]{1}[0-9]{0,"+(digitsBeforeZero-1)+"})?||[0]{1})((\\.[0-9]{0,"+digitsAfterZero+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String middleString=source.subSequence(start,end).toString();
        String beforeString=dest.subSequence(0,dstart).toString();
        String afterString=dest.subSequence(dend,dest.length()).toString();

        String finalString=beforeString+middleString+afterString;

        //"," is validated as the decimal separator "."
        finalString=finalString.replace(",",".");

        Matcher matcher=mPattern.matcher(finalString);

        if(!matcher.matches()){
            // An empty result drops the inserted text. A deletion has an empty source already, so
            // it goes through either way.
            return "";
        }
        //null keeps the input as it is
        return null;
    }
}
