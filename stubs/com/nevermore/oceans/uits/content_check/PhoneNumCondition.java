/* Stand-in for nevermore oceans' PhoneNumCondition: a small working replacement written from the app's calls. */
package com.nevermore.oceans.uits.content_check;

import java.util.regex.Pattern;

/** The value must be a mainland China mobile number: 11 digits starting with 1. */
public class PhoneNumCondition extends Condition {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public PhoneNumCondition() {
        super(null);
    }

    @Override
    String check(ContentBody<?> body) {
        String text = body.getText();
        return text != null && MOBILE.matcher(text.trim()).matches() ? null : "请输入正确的" + body.getName();
    }
}
