/* Stand-in for nevermore oceans' LengthCondition: a small working replacement written from the app's calls. */
package com.nevermore.oceans.uits.content_check;

/** The value must have at least the given number of characters. */
public class LengthCondition extends Condition {

    private final int minLength;

    /** @param minLength the smallest allowed number of characters */
    public LengthCondition(int minLength) {
        super(null);
        this.minLength = minLength;
    }

    @Override
    String check(ContentBody<?> body) {
        String text = body.getText();
        int length = text == null ? 0 : text.length();
        return length >= minLength ? null : body.getName() + "不能少于" + minLength + "位";
    }
}
