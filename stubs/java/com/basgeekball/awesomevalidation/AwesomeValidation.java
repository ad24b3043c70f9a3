// Stand-in for the AwesomeValidation library (not served here): rules tied to EditText ids, checked
// by validate(), which marks each failing field with its error text and the colour set.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<Rule> rules = new ArrayList<>();
    // background tint of each field before it was first marked, put back when it passes again
    private final Map<EditText, ColorStateList> unmarkedTints = new HashMap<>();
    private int color = Color.RED;

    /** Only {@link ValidationStyle#COLORATION} exists here. */
    public AwesomeValidation(ValidationStyle style) {
    }

    /** The colour failing fields are tinted with. */
    public void setColor(int color) {
        this.color = color;
    }

    /** The whole text of the field must match the regular expression. */
    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    /** The whole text of the field must match the pattern. */
    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        rules.add(new Rule(activity, viewId, pattern, 0, errMsgId));
    }

    /** The text of the confirmation field must equal the text of the original field. */
    public void addValidation(Activity activity, int confirmationViewId, int originalViewId, int errMsgId) {
        rules.add(new Rule(activity, confirmationViewId, null, originalViewId, errMsgId));
    }

    /**
     * Checks every rule against the current text of its field. Each failing field gets the error
     * text of its first failing rule and the colour; fields that pass lose both. Returns false if
     * any rule fails.
     */
    public boolean validate() {
        Map<EditText, String> failures = new LinkedHashMap<>();
        List<EditText> checked = new ArrayList<>();
        for (Rule rule : rules) {
            EditText field = rule.activity.findViewById(rule.viewId);
            checked.add(field);
            String text = field.getText().toString();
            boolean valid;
            if (rule.pattern != null) {
                valid = rule.pattern.matcher(text).matches();
            } else {
                EditText original = rule.activity.findViewById(rule.originalViewId);
                valid = text.equals(original.getText().toString());
            }
            if (!valid && !failures.containsKey(field)) {
                failures.put(field, rule.activity.getString(rule.errMsgId));
            }
        }
        for (EditText field : checked) {
            String error = failures.get(field);
            if (error != null) {
                if (!unmarkedTints.containsKey(field)) {
                    unmarkedTints.put(field, field.getBackgroundTintList());
                }
                field.setBackgroundTintList(ColorStateList.valueOf(color));
                field.setError(error);
            } else if (unmarkedTints.containsKey(field)) {
                field.setBackgroundTintList(unmarkedTints.remove(field));
                field.setError(null);
            }
        }
        return failures.isEmpty();
    }

    private static class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int originalViewId;
        final int errMsgId;

        Rule(Activity activity, int viewId, Pattern pattern, int originalViewId, int errMsgId) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.originalViewId = originalViewId;
            this.errMsgId = errMsgId;
        }
    }
}
